package com.valtavo.msdk.dialog;

import android.content.DialogInterface;

import com.valtavo.msdk.callback.DialogCallback;

class PhoneRegisterSuccessCallback implements DialogCallback {
    final PhoneRegisterCallback loginCallback;

    PhoneRegisterSuccessCallback(PhoneRegisterCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onConfirm(DialogInterface dialog) {
        if (loginCallback.dialog.callback != null) {
            loginCallback.dialog.callback.onConfirm(dialog);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
