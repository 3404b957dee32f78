package com.valtavo.msdk.dialog;

import android.view.View;

class ConfirmClickListener3 implements View.OnClickListener {
    final DeleteAccountDialog owner;

    ConfirmClickListener3(DeleteAccountDialog deleteAccountDialog){
        owner = deleteAccountDialog;
    }

    @Override
    public void onClick(View view) {
        // Dismisses first, then notifies the callback. With a null callback, confirm is only a
        // dismiss.
        owner.dismiss();
        if (owner.callback != null){
            owner.callback.onConfirm(owner);
        }
    }
}
