package com.valtavo.msdk.dialog;

import android.view.View;

class ConfirmClickListener2 implements View.OnClickListener {
    final OneKeyRegisterDialog dialog;

    ConfirmClickListener2(OneKeyRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.showOneKeyRegisterDialog2();
    }
}
