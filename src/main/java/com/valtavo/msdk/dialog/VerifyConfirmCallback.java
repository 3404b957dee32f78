/*
 * Confirm handler for the dialog shown after a successful reset. It passes the reset dialog's
 * phone EditText to that dialog's callback when one is set, then dismisses the confirm dialog
 * either way. Cancel does nothing.
 */
package com.valtavo.msdk.dialog;

import android.content.DialogInterface;

import com.valtavo.msdk.callback.DialogCallback;

class VerifyConfirmCallback implements DialogCallback {
    final BindCallback bindCallback;

    VerifyConfirmCallback(BindCallback bindCallback) {
        this.bindCallback = bindCallback;
    }

    @Override
    public void onConfirm(DialogInterface dialog) {
        if (bindCallback.dialog.callback != null) {
            bindCallback.dialog.callback.onInputConfirm(bindCallback.dialog, bindCallback.dialog.phoneInput.getEditText());
        }
        dialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
