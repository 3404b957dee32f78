/*
 * Forwards clicks to the reset dialog's sendVerifyCode, passing the phone input's EditText itself
 * rather than its text.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class SendCodeListener implements View.OnClickListener {
    final ResetPasswordDialog dialog;

    SendCodeListener(ResetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.sendVerifyCode(dialog.phoneInput.getEditText());
    }
}
