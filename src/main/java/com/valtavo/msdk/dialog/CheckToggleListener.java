package com.valtavo.msdk.dialog;

import android.view.View;

class CheckToggleListener implements View.OnClickListener {
    final RegisterDialog2 owner;

    CheckToggleListener(RegisterDialog2 owner) {
        this.owner = owner;
    }

    /**
     * Sets the box to the opposite of the clicked view's selected state.
     */
    @Override
    public void onClick(View view) {
        owner.ruleCheckBox.setSelected(!view.isSelected());
    }
}
