/*
 * Click handler for the close button of WebAnnouncementDialog: a click reports confirm to the
 * dialog's listener and passes the dialog itself as the DialogInterface.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class WebAnnouncementCloseListener implements View.OnClickListener {
    final WebAnnouncementDialog dialog;

    WebAnnouncementCloseListener(WebAnnouncementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onConfirm(dialog);
    }
}
