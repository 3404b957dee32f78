package com.valtavo.msdk.dialog;

import android.view.View;

import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SharedPrefsHelper;

class DismissCallbackClickListener implements View.OnClickListener {
    final BindPhoneDialog owner;

    DismissCallbackClickListener(BindPhoneDialog owner) {
        this.owner = owner;
    }

    /**
     * Dismisses first, stores the skip time (the bind reminder waits 7 days from it), then
     * reports onConfirm with the dialog. With a null callback it only dismisses.
     */
    @Override
    public void onClick(View view) {
        owner.dismiss();
        SharedPrefsHelper.saveBindPhoneRemindTime(owner.activity, ParamUtil.getUserModel().getUsername(), System.currentTimeMillis());
        if (owner.callback != null) {
            owner.callback.onConfirm(owner);
        }
    }
}
