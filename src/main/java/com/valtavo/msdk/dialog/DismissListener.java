/*
 * Stops the bind dialog's verification countdown whenever the dialog is dismissed, whatever closed
 * it.
 */
package com.valtavo.msdk.dialog;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final BindPhoneDialog owner;

    DismissListener(BindPhoneDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.cancelCountDown();
    }
}
