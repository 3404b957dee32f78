/*
 * Hooks a web view host reports to its owner: going back, closing, loading or opening a URL,
 * downloads, page titles, fullscreen custom views and intents started with a request code.
 */
package com.valtavo.msdk.callback;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;

public interface WebCallback {
    void onBack();

    void onCloseWebView();

    void onDownload(String url);

    void onHideCustomView();

    void onIntentRequested(Intent intent, int requestCode);

    void onLoadUrl(String url);

    void onOpenUrl(String url);

    void onPageTitle(String title);

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback);
}
