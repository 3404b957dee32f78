/*
 * Forwards a tap on the announcement's close button to the callback's onConfirm, and does not
 * dismiss the dialog itself.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class AnnouncementCloseListener implements View.OnClickListener {
    final AnnouncementDialog dialog;

    AnnouncementCloseListener(AnnouncementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.callback.onConfirm(dialog);
    }
}
