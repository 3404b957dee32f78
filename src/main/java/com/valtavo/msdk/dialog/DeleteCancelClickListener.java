/*
 * Closes the owning delete-account dialog on click without notifying its callback.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class DeleteCancelClickListener implements View.OnClickListener {
    final DeleteAccountDialog owner;

    DeleteCancelClickListener(DeleteAccountDialog deleteAccountDialog){
        owner = deleteAccountDialog;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
