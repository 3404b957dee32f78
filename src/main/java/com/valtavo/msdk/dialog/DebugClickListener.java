/*
 * Click handler that shows the login dialog's account list only on clicks where
 * XiPuUtil.countDeveloperTap returns true. It does nothing when that layout is null.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

import com.valtavo.msdk.callback.ClickCallback;
import com.valtavo.msdk.util.XiPuUtil;

class DebugClickListener implements ClickCallback {
    final LoginDialog owner;

    DebugClickListener(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    @Override
    public void onClick(View v) {
        if (XiPuUtil.countDeveloperTap()) {
            if (owner.accountListLayout != null) owner.accountListLayout.setVisibility(View.VISIBLE);
        }
    }
}
