package com.valtavo.msdk.ui;

import android.content.DialogInterface;

import com.valtavo.msdk.callback.DialogCallback;

/**
 * Buttons of the "install the UnionPay plugin?" dialog. ConfirmDialog does not dismiss itself.
 */
class UnpayDialogListener implements DialogCallback {

    final BrowserActivity activity;

    UnpayDialogListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }

    @Override
    public void onConfirm(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
