package com.valtavo.msdk.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final MessageDialog2 owner;

    CancelClickListener(MessageDialog2 msgDialog){
        owner = msgDialog;
    }

    @Override
    public void onClick(View view) {
        // Only notifies the callback; this listener does not dismiss the dialog.
        if (owner.callback != null){
            owner.callback.onCancel(owner);
        }
    }
}
