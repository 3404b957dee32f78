/*
 * Click listener that starts a login attempt on the owning LoginDialog on every click.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final LoginDialog loginDialog;

    ActionClickListener(LoginDialog holder) {
        loginDialog = holder;
    }

    @Override
    public void onClick(View v) {
        loginDialog.attemptLogin();
    }
}
