/*
 * On cancel, dismisses the register dialog first, then reports onCancel with that dialog if its
 * callback is set.
 */
package com.valtavo.msdk.dialog;

class RegisterCancelCallback implements com.valtavo.msdk.callback.CancelCallback {
    final UsernameRegisterDialog owner;

    RegisterCancelCallback(UsernameRegisterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.dismiss();
        if (owner.callback != null) {
            owner.callback.onCancel(owner);
        }
    }
}
