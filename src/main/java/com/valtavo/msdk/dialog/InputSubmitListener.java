/*
 * On click, asks the bind dialog to request a verification code for the phone input's text.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class InputSubmitListener implements View.OnClickListener {
    final BindPhoneDialog owner;

    InputSubmitListener(BindPhoneDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.requestCode(owner.phoneInput.getEditText());
    }
}
