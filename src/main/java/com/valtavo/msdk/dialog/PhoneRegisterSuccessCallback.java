/*
 * Bridges the register-success dialog back to the register dialog's callback: a confirm on the
 * success dialog is forwarded with the success dialog as argument, skipped when that callback is
 * null, while cancel does nothing.
 */
package com.valtavo.msdk.dialog;

import android.content.DialogInterface;

import com.valtavo.msdk.callback.DialogCallback;

class PhoneRegisterSuccessCallback implements DialogCallback {
    final PhoneRegisterCallback registerCallback;

    PhoneRegisterSuccessCallback(PhoneRegisterCallback registerCallback) {
        this.registerCallback = registerCallback;
    }

    @Override
    public void onConfirm(DialogInterface dialog) {
        if (registerCallback.dialog.callback != null) {
            registerCallback.dialog.callback.onConfirm(dialog);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
