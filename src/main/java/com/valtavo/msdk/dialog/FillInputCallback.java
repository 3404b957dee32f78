/*
 * Fills the register dialog's username and password from a result, then focuses the password; on a
 * message both fields are cleared and the text is ignored.
 */
package com.valtavo.msdk.dialog;

class FillInputCallback implements com.valtavo.msdk.callback.ResultCallback {
    final UsernameRegisterDialog owner;

    FillInputCallback(UsernameRegisterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String name, String pwd) {
        owner.usernameLayout.setEditText(name);
        owner.passwordLayout.setEditText(pwd);
        owner.passwordLayout.requestFocus();
    }

    @Override
    public void onMessage(String msg) {
        owner.passwordLayout.setEditText("");
        owner.usernameLayout.setEditText("");
    }
}
