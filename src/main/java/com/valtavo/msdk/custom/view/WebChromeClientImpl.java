package com.valtavo.msdk.custom.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * File chooser and full-screen views of a BaseWebView, handed to its WebCallback. The chooser
 * result comes back through BaseWebView.onActivityResult with request code 111.
 */
class WebChromeClientImpl extends WebChromeClient {
    final BaseWebView webView;

    WebChromeClientImpl(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (webView.webCallback == null) {
            return false;
        }
        if (webView.uploadMessageArray != null) {
            webView.uploadMessageArray.onReceiveValue(null);
        }
        webView.uploadMessageArray = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        webView.webCallback.onIntentRequested(Intent.createChooser(intent, null), 111);
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (webView.webCallback != null) {
            webView.webCallback.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        // onBack, not onHideCustomView: the hosts close the page on the latter (close_window).
        if (webView.webCallback != null) {
            webView.webCallback.onBack();
        }
    }
}
