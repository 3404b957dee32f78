/*
 * Cancel handler for the login dialog: it dismisses the dialog first, then opens the one-key
 * register dialog for the same activity.
 */
package com.valtavo.msdk.dialog;

import com.valtavo.msdk.callback.CancelCallback;
import com.valtavo.msdk.util.SharedDialogs;

class CancelListener implements CancelCallback {
    final LoginDialog owner;

    CancelListener(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    @Override
    public void onCancel() {
        owner.dismiss();
        SharedDialogs.getInstance().showOneKeyRegisterDialog(owner.activity);
    }
}
