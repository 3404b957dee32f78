package com.valtavo.msdk.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;

import com.valtavo.msdk.callback.WebCallback;

/**
 * kwsdk:// requests of the pay and browser pages.
 */
class XiPuWebClient implements WebCallback {

    final BrowserActivity activity;

    XiPuWebClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
    }

    @Override
    public void onCloseWebView() {
        // switch_account: the SDK has logged out already.
        activity.finish();
    }

    @Override
    public void onDownload(String url) {
        // unpay_plugin
        activity.showInstallDialog(1);
    }

    @Override
    public void onHideCustomView() {
        // close_window and close_window_pay_*
        activity.finishWithOrder();
    }

    @Override
    public void onIntentRequested(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onLoadUrl(String url) {
    }

    @Override
    public void onOpenUrl(String url) {
    }

    @Override
    public void onPageTitle(String title) {
        // unpay: UnionPay needs its plugin; the dialog shows only when it is missing.
        activity.showInstallDialog(1);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
    }
}
