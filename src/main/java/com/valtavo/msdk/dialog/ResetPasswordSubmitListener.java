/*
 * On click, logs the press and passes the current text of the phone, code and password inputs,
 * read at click time, to submitReset on the reset password dialog.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

import app.util.log.LogUtils;

class ResetPasswordSubmitListener implements View.OnClickListener {
    final ResetPasswordDialog dialog;

    ResetPasswordSubmitListener(ResetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LogUtils.debug(ResetPasswordDialog.TAG, "mConfirm click");
        dialog.submitReset(dialog.phoneInput.getEditText(), dialog.codeInput.getEditText(), dialog.passwordInput.getEditText());
    }
}
