package com.valtavo.msdk.dialog;

import android.view.View;

class DismissAndNextListener implements View.OnClickListener {
    final LoginDialog owner;

    DismissAndNextListener(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        owner.showPhoneRegisterDialog();
    }
}
