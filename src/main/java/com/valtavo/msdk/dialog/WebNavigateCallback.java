package com.valtavo.msdk.dialog;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;

import com.valtavo.msdk.callback.WebCallback;
import com.valtavo.msdk.util.XiPuUtil;

/**
 * Connects the navigate dialog's web view events to the dialog: hiding a custom view or a close
 * request dismisses it, intent requests start from XiPuUtil's stored activity, and the remaining
 * events are ignored.
 */
class WebNavigateCallback implements WebCallback {
    final NavigateDialog owner;

    WebNavigateCallback(NavigateDialog owner) {
        this.owner = owner;
    }

    /**
     * Custom views are not shown; only their hiding is acted on.
     */
    @Override
    public void onShowCustomView(View mCustomView,
                                 WebChromeClient.CustomViewCallback mCustomViewCallback) {
    }

    @Override
    public void onOpenUrl(String url) {

    }

    @Override
    public void onPageTitle(String title) {

    }

    @Override
    public void onHideCustomView() {
        owner.close();
    }

    @Override
    public void onCloseWebView() {
        owner.dismiss();
    }

    @Override
    public void onIntentRequested(Intent intent, int requestCode) {
        // Results for this request arrive at that stored activity, not at the dialog.
        XiPuUtil.mActivity.startActivityForResult(intent,
                requestCode);
    }

    @Override
    public void onBack() {
    }

    @Override
    public void onLoadUrl(String url) {

    }

    @Override
    public void onDownload(String downloadUrl) {
    }
}
