package com.valtavo.msdk.dialog;

import android.view.View;

class AgreementToggleListener2 implements View.OnClickListener {
    final RegisterDialog dialog;

    AgreementToggleListener2(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.protocolCheck.setSelected(!dialog.protocolCheck.isSelected());
    }
}
