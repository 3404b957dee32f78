package com.valtavo.msdk.dialog;

import android.content.DialogInterface;

import com.valtavo.msdk.callback.DialogCallback;

class DialogDismissCallback implements DialogCallback {

    final UsernameRegisterCallback owner;

    DialogDismissCallback(UsernameRegisterCallback callback){
        owner = callback;
    }

    @Override
    public void onConfirm(DialogInterface dialog) {
        // Forwards confirm to owner.dialog's callback when one is set. Cancel is ignored.
        if (owner.dialog.callback != null){
            owner.dialog.callback.onConfirm(dialog);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
