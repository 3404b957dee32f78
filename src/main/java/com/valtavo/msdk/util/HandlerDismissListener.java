/*
 * Callback that SharedDialogs.showExitDialog attaches when it first builds the exit dialog.
 * Because that dialog is cached, the handler from the first call stays in use for all later calls.
 */
package com.valtavo.msdk.util;

import android.content.DialogInterface;
import android.os.Handler;

import com.valtavo.msdk.callback.DialogCallback;

/**
 * Exit dialog callback. Both buttons dismiss, and only confirm notifies the handler.
 */
class HandlerDismissListener implements DialogCallback {
    final SharedDialogs dialogManager;
    final Handler handler;

    HandlerDismissListener(SharedDialogs dialogManager, Handler handler) {
        this.dialogManager = dialogManager;
        this.handler = handler;
    }

    @Override
    public void onConfirm(DialogInterface dialogInterface) {
        // The dialog closes even when handler is null. Empty message 4004 is sent only after the
        // dismissal.
        dialogInterface.dismiss();
        if (this.handler != null) {
            this.handler.sendEmptyMessage(4004);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
