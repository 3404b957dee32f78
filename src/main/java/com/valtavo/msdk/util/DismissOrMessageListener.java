/*
 * Confirm callback for SharedDialogs.showConfirmDialog whose action is chosen by mode. Mode 0
 * dismisses the dialog, and any other mode leaves it open and posts empty message 4008 to the
 * handler.
 */
package com.valtavo.msdk.util;

import android.content.DialogInterface;
import android.os.Handler;

import com.valtavo.msdk.callback.DialogCallback;

class DismissOrMessageListener implements DialogCallback {
    final SharedDialogs dialogManager;
    final int mode;
    final Handler handler;

    DismissOrMessageListener(SharedDialogs dialogManager, int mode, Handler handler) {
        this.dialogManager = dialogManager;
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public void onConfirm(DialogInterface dialogInterface) {
        // With a non-zero mode and a null handler, confirm does nothing and the dialog stays
        // shown.
        if (this.mode == 0) {
            dialogInterface.dismiss();
            return;
        } else if (this.handler != null) {
            this.handler.sendEmptyMessage(4008);
            return;
        } else {
            return;
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
