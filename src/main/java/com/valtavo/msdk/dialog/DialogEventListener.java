/*
 * Callback for the one-key register flow. Confirming posts empty message 4066 to the SDK handler.
 * Cancelling shows the one-key register dialog again instead of leaving it closed.
 */
package com.valtavo.msdk.dialog;

import android.content.DialogInterface;

import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.callback.DialogCallback;

class DialogEventListener implements DialogCallback {
    final OneKeyRegisterDialog dialog;

    DialogEventListener(OneKeyRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(DialogInterface dialogInterface) {
        XiPuSDK.getInstance().getHandler().sendEmptyMessage(4066);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.show();
    }
}
