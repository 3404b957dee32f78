package com.valtavo.msdk.dialog;

import android.view.View;

class DismissCallbackClickListener implements View.OnClickListener {
    final BindPhoneDialog owner;

    DismissCallbackClickListener(BindPhoneDialog owner) {
        this.owner = owner;
    }

    /**
     * Dismisses first, then reports onConfirm with the dialog. With a null callback it only
     * dismisses.
     */
    @Override
    public void onClick(View p1) {
        owner.dismiss();
        if (owner.callback != null) {
            owner.callback.onConfirm(owner);
        }
    }
}
