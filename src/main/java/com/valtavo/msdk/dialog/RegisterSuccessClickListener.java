/*
 * On confirm, dismisses the registration-success dialog first. It then notifies the callback only
 * if one was given.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class RegisterSuccessClickListener implements View.OnClickListener {
    final RegisterSuccessDialog dialog;

    RegisterSuccessClickListener(RegisterSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onConfirm(dialog);
        }
    }
}
