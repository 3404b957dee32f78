package com.valtavo.msdk.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final WebAnnouncementDialog dialog;

    CloseClickListener(WebAnnouncementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onConfirm(dialog);
    }
}
