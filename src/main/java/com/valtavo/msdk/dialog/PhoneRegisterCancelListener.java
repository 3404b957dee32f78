/*
 * Cancel handler for the register dialog: dismisses it first, then reports the cancel to its
 * callback, skipping that step when the callback is null.
 */
package com.valtavo.msdk.dialog;

import com.valtavo.msdk.callback.CancelCallback;

class PhoneRegisterCancelListener implements CancelCallback {
    final RegisterDialog dialog;

    PhoneRegisterCancelListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onCancel(dialog);
        }
    }
}
