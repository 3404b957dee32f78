/*
 * Opens the privacy policy in a WebViewDialog, with a title from the xp_policy string and the URL
 * from the config model. Clicks do nothing while getConfigModel returns null.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;

class PolicyLinkListener implements View.OnClickListener {
    final RegisterDialog dialog;

    PolicyLinkListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ParamUtil.getConfigModel() != null) {
            WebViewDialog webViewDialog = new WebViewDialog(XiPuUtil.mActivity, dialog.activity.getString(XiPuUtil.selectFindRes(dialog.activity, "string", "xp_policy")), ParamUtil.getConfigModel().getPolicy());
            webViewDialog.show();
        }
    }
}
