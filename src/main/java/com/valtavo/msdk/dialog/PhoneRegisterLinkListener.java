/*
 * Click handler that closes the login dialog and then asks it to open the phone register dialog,
 * in that order.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class PhoneRegisterLinkListener implements View.OnClickListener {
    final LoginDialog owner;

    PhoneRegisterLinkListener(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        owner.showPhoneRegisterDialog();
    }
}
