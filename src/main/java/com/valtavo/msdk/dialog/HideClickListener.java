/*
 * Click listener that hides the login dialog's account list layout and skips the call when that
 * layout is null.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class HideClickListener implements View.OnClickListener {
    final LoginDialog owner;

    HideClickListener(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.accountListLayout != null) owner.accountListLayout.setVisibility(View.GONE);
    }
}
