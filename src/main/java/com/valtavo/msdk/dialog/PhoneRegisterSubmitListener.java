/*
 * On click, reads the phone, code and password fields of the RegisterDialog at that moment and
 * passes them, in that order, to its register method.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class PhoneRegisterSubmitListener implements View.OnClickListener {
    final RegisterDialog dialog;

    PhoneRegisterSubmitListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.register(dialog.phoneInput.getEditText(),
                dialog.codeInput.getEditText(),
                dialog.passwordInput.getEditText());
    }
}
