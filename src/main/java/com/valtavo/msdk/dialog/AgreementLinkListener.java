/*
 * Opens the user agreement in a WebViewDialog, with a title from the xp_protocol2 string and the
 * URL from the config model. Clicks do nothing while getConfigModel returns null.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;

class AgreementLinkListener implements View.OnClickListener {
    final RegisterDialog dialog;

    AgreementLinkListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ParamUtil.getConfigModel() != null) {
            WebViewDialog webViewDialog = new WebViewDialog(XiPuUtil.mActivity, dialog.activity.getString(XiPuUtil.selectFindRes(dialog.activity, "string", "xp_protocol2")), ParamUtil.getConfigModel().getAgreement());
            webViewDialog.show();
        }
    }
}
