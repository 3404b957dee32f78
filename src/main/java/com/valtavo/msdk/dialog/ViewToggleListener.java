/*
 * View callback that toggles the login dialog's account popup on each click. A visible popup
 * becomes gone and any other state becomes visible. Nothing happens when the layout is null.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

import com.valtavo.msdk.callback.ViewCallback;

class ViewToggleListener implements ViewCallback {
    final LoginDialog owner;

    ViewToggleListener(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    @Override
    public void onViewClick(View v) {
        if (owner.accountPopupLayout != null) {
            owner.accountPopupLayout.setVisibility(owner.accountPopupLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
