/*
 * Dismisses the owning delete-account dialog and then reports onConfirm with it when a callback is
 * set; the dismissal happens even when there is no callback.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener {
    final DeleteAccountDialog owner;

    DeleteConfirmClickListener(DeleteAccountDialog deleteAccountDialog){
        owner = deleteAccountDialog;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
        if (owner.callback != null){
            owner.callback.onConfirm(owner);
        }
    }
}
