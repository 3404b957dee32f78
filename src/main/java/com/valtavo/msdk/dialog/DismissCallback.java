/*
 * Callback from another dialog back to the login dialog: confirming refreshes its account popup,
 * and cancelling shows the login dialog again.
 */
package com.valtavo.msdk.dialog;

import android.content.DialogInterface;

import com.valtavo.msdk.callback.DialogCallback;

class DismissCallback implements DialogCallback {
    final LoginDialog owner;

    DismissCallback(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    @Override
    public void onConfirm(DialogInterface dialog) {
        owner.refreshAccountPopup();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.show();
    }
}
