package com.valtavo.msdk.custom.view;

/**
 * Puts the page back at the scroll position recorded before the reload.
 */
class ReloadRunnable implements Runnable {
    final BaseWebView webView;

    ReloadRunnable(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.scrollTo(webView.oldScrollX, webView.oldScrollY);
    }
}
