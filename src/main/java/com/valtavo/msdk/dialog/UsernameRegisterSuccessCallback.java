/*
 * Relays the confirm of a dialog to the callback held by a UsernameRegisterCallback's dialog,
 * passing the same DialogInterface on. The owner is fixed at construction, and its dialog's
 * callback is looked up again on each confirm.
 */
package com.valtavo.msdk.dialog;

import android.content.DialogInterface;

import com.valtavo.msdk.callback.DialogCallback;

class UsernameRegisterSuccessCallback implements DialogCallback {

    /**
     * Only the owner reference is kept, so a callback set on owner.dialog after construction still
     * gets the confirm.
     */
    final UsernameRegisterCallback owner;

    UsernameRegisterSuccessCallback(UsernameRegisterCallback callback){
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
