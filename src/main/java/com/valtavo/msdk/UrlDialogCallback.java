/*
 * Dialog callback whose confirm opens url in an ACTION_VIEW intent from XiPuUtil's activity. When
 * loginFlag is "1", confirm also dismisses the dialog and continues login. Cancel only dismisses
 * the dialog.
 */
package com.valtavo.msdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valtavo.msdk.callback.DialogCallback;
import com.valtavo.msdk.util.XiPuUtil;

class UrlDialogCallback implements DialogCallback {

    private final XiPuSdkCore sdk;
    private final String url;
    private final String loginFlag;

    UrlDialogCallback(XiPuSdkCore sdk, String url, String loginFlag) {
        this.sdk = sdk;
        this.url = url;
        this.loginFlag = loginFlag;
    }

    @Override
    public void onConfirm(DialogInterface dialogInterface) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            XiPuUtil.mActivity.startActivity(intent);
        }
        // Any other loginFlag, including null, leaves the dialog open after the url is opened.
        if ("1".equals(loginFlag)) {
            dialogInterface.dismiss();
            sdk.loginCallBack();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
