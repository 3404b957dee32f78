/*
 * On click, passes the phone and code inputs' current text to the bind dialog's submit step.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class DualInputSubmitListener implements View.OnClickListener {
    final BindPhoneDialog owner;

    DualInputSubmitListener(BindPhoneDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.submitBind(owner.phoneInput.getEditText(), owner.codeInput.getEditText());
    }
}
