package com.valtavo.msdk.dialog;

import android.view.View;

import com.valtavo.msdk.util.DialogManager2;

class OtherLoginClickListener implements View.OnClickListener {
    final OneKeyRegisterDialog dialog;

    OtherLoginClickListener(OneKeyRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        DialogManager2.getInstance().showProgressDialog(dialog.activity);
    }
}
