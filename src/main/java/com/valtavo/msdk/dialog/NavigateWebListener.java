/*
 * Adapts web view events for RedBagNavigateDialog. A close request dismisses the dialog, and
 * hiding a custom view calls its closeDialog. Intent requests are started for result on
 * XiPuUtil.mActivity, so results return to that activity and not to the dialog. Custom views,
 * URLs, titles, back, downloads and page loads are ignored.
 */
package com.valtavo.msdk.dialog;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;

import com.valtavo.msdk.callback.WebCallback;
import com.valtavo.msdk.util.XiPuUtil;

class NavigateWebListener implements WebCallback {
    final RedBagNavigateDialog dialog;

    NavigateWebListener(RedBagNavigateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

    }

    @Override
    public void onCloseWebView() {
        dialog.dismiss();
    }

    @Override
    public void onHideCustomView() {
        dialog.closeDialog();
    }

    @Override
    public void onIntentRequested(Intent intent, int requestCode) {
        XiPuUtil.mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onOpenUrl(String url) {

    }

    @Override
    public void onPageTitle(String title) {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void onDownload(String url) {

    }

    @Override
    public void onLoadUrl(String url) {

    }
}
