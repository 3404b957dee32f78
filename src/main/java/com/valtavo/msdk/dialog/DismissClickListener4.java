package com.valtavo.msdk.dialog;

import android.view.View;

class DismissClickListener4 implements View.OnClickListener {
    final DeleteAccountDialog owner;

    DismissClickListener4(DeleteAccountDialog deleteAccountDialog){
        owner = deleteAccountDialog;
    }

    @Override
    public void onClick(View view) {
        // Closes the delete-account dialog without calling its callback.
        owner.dismiss();
    }
}
