/*
 * Toggles the registration dialog's agreement check by setting it to the opposite of the clicked
 * view's selected state.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class AgreementCheckListener implements View.OnClickListener {
    final RegisterDialog dialog;

    AgreementCheckListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.protocolCheck.setSelected(!v.isSelected());
    }
}
