/*
 * Wraps a caller's DialogCallback for the password change dialog that
 * SharedDialogs.showPasswordChangeDialog builds. Confirm runs the caller's confirm action first
 * and then closes the dialog, while cancel only closes it.
 */
package com.valtavo.msdk.util;

import android.content.DialogInterface;

import com.valtavo.msdk.callback.DialogCallback;

class ChainedDialogListener implements DialogCallback {
    final SharedDialogs dialogManager;
    final DialogCallback listener;

    ChainedDialogListener(SharedDialogs dialogManager, DialogCallback listener) {
        this.dialogManager = dialogManager;
        this.listener = listener;
    }

    @Override
    public void onConfirm(DialogInterface dialogInterface) {
        // A null listener is allowed, and confirm then only dismisses.
        if (this.listener != null) {
            this.listener.onConfirm(dialogInterface);
        }
        dialogInterface.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
