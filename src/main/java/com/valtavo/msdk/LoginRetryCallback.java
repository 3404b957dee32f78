/*
 * On confirm it dismisses the dialog, then calls the core's loginCallBack. The cancel action does
 * nothing at all.
 */
package com.valtavo.msdk;

import android.content.DialogInterface;

import com.valtavo.msdk.callback.DialogCallback;

class LoginRetryCallback implements DialogCallback {

    private final XiPuSdkCore sdk;

    LoginRetryCallback(XiPuSdkCore sdk) { this.sdk = sdk; }

    @Override
    public void onConfirm(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        sdk.loginCallBack();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
