package com.valtavo.msdk.dialog;

import com.valtavo.msdk.callback.CancelCallback;
import com.valtavo.msdk.util.DialogManager2;

class CancelListener implements CancelCallback {
    final LoginDialog owner;

    CancelListener(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    @Override
    public void onCancel() {
        owner.dismiss();
        DialogManager2.getInstance().showInfoDialog(owner.activity);
    }
}
