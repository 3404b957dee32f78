/*
 * Click handler for the login dialog that closes it and then asks that same dialog to open the
 * forgot-password dialog.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class ForgetPasswordLinkListener implements View.OnClickListener {
    final LoginDialog owner;

    ForgetPasswordLinkListener(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        owner.showForgetPwdDialog();
    }
}
