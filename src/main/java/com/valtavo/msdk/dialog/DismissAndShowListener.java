package com.valtavo.msdk.dialog;

import android.view.View;

class DismissAndShowListener implements View.OnClickListener {
    final LoginDialog owner;

    DismissAndShowListener(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        owner.showForgetPwdDialog();
    }
}
