/*
 * Cancel handler for the reset password dialog: dismisses it, then calls the dialog's callback
 * onCancel with the dialog, unless the callback is null.
 */
package com.valtavo.msdk.dialog;

import com.valtavo.msdk.callback.CancelCallback;

class ResetPasswordCancelListener implements CancelCallback {
    final ResetPasswordDialog dialog;

    ResetPasswordCancelListener(ResetPasswordDialog dialog) {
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
