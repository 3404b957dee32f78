/*
 * Takes the value from an input dialog and shows the login dialog again whether the user confirms
 * or cancels. Confirming also sets the value as the username.
 */
package com.valtavo.msdk.dialog;

import android.content.DialogInterface;

import com.valtavo.msdk.callback.DialogInputCallback;

class InputDialogCallback implements DialogInputCallback {
    final LoginDialog owner;

    InputDialogCallback(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    @Override
    public void onInputConfirm(DialogInterface dialog, String value) {
        owner.usernameLayout.setEditText(value);
        // Clears the password and moves focus to it, so no earlier password stays next to the new
        // username.
        owner.passwordLayout.setEditText("");
        owner.passwordLayout.requestFocus();
        owner.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.show();
    }
}
