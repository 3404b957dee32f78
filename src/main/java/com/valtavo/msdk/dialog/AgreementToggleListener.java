/*
 * Toggles the registration dialog's agreement checkbox on click by flipping its own selected
 * state; the clicked view is not consulted.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class AgreementToggleListener implements View.OnClickListener {
    final UsernameRegisterDialog owner;

    AgreementToggleListener(UsernameRegisterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        //是否同意协议点击
        owner.ruleCheckBox.setSelected(!owner.ruleCheckBox.isSelected());

    }
}
