package com.valtavo.msdk.dialog;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final MessageDialog2 dialog;

    NegativeClickListener(MessageDialog2 messageDialog2) {
        dialog=messageDialog2;
    }

    @Override
    public void onClick(View view) {
        if (dialog.callback != null) {
            dialog.callback.onConfirm(dialog);
        }
    }
}
