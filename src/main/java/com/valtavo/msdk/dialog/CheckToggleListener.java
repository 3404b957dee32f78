/*
 * Sets the agreement checkbox to the opposite of the clicked view's selected state, so clicking
 * the checkbox flips it.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class CheckToggleListener implements View.OnClickListener {
    final UsernameRegisterDialog owner;

    CheckToggleListener(UsernameRegisterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.ruleCheckBox.setSelected(!view.isSelected());
    }
}
