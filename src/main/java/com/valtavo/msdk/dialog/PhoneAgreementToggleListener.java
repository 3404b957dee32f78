/*
 * Flips the selected state of the register dialog's protocol check view on each click, so two
 * clicks return it to where it started.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class PhoneAgreementToggleListener implements View.OnClickListener {
    final RegisterDialog dialog;

    PhoneAgreementToggleListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.protocolCheck.setSelected(!dialog.protocolCheck.isSelected());
    }
}
