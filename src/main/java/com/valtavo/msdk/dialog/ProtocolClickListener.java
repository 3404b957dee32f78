/*
 * Opens a web view dialog that shows the config model's agreement value under the xp_protocol2
 * title; it does nothing when ParamUtil has no config model.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;

class ProtocolClickListener implements View.OnClickListener {
    final UsernameRegisterDialog owner;

    ProtocolClickListener(UsernameRegisterDialog dialog){
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        if (ParamUtil.getConfigModel()!=null){
            new WebViewDialog(XiPuUtil.mActivity,
                    owner.activity.getString(XiPuUtil.selectFindRes(owner.activity,"string","xp_protocol2")),
                    ParamUtil.getConfigModel().getAgreement())
                    .show();
        }
    }
}
