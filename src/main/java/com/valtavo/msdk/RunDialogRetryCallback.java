/*
 * Confirm calls the core's runDialog and does not dismiss the dialog. The cancel action is left
 * empty.
 */
package com.valtavo.msdk;

import android.content.DialogInterface;

import com.valtavo.msdk.callback.DialogCallback;

class RunDialogRetryCallback implements DialogCallback {

    private final XiPuSdkCore sdk;

    RunDialogRetryCallback(XiPuSdkCore sdk) { this.sdk = sdk; }

    @Override
    public void onConfirm(DialogInterface dialogInterface) {
        sdk.runDialog();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
