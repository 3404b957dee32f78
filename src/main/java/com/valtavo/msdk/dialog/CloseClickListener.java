package com.valtavo.msdk.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final AnnouncementDialog2 dialog;

    CloseClickListener(AnnouncementDialog2 announcementDialog2) {
        dialog = announcementDialog2;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onConfirm(dialog);
    }
}
