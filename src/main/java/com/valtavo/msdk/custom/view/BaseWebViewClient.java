/*
 * Connects a BaseWebView's page events to shared dialogs and logging. A loading dialog opens when
 * a page starts and closes when the page finishes or an SSL error arrives. On an SSL error the
 * error handler goes to a dialog. Each URL load is first offered to the owning view's handleUrl,
 * and only unclaimed URLs reach the default WebViewClient behaviour.
 */
package com.valtavo.msdk.custom.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.log.LogUtils;
import com.valtavo.msdk.util.SharedDialogs;

class BaseWebViewClient extends WebViewClient {
    /**
     * The owning view, which supplies the context for every dialog and the handleUrl hook used by
     * both shouldOverrideUrlLoading variants.
     */
    final BaseWebView webView;

    BaseWebViewClient(BaseWebView view) {
        this.webView = view;
    }

    //webView开始加载页面
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtils.debug(BaseWebView.TAG, "onPageStarted() " + url);
        // Shown on each page start and closed again by onPageFinished or onReceivedSslError.
        SharedDialogs.getInstance().showLoadingDialog(webView.context, true, 0L);
    }

    //webView网页加载完成
    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtils.debug(BaseWebView.TAG, " onPageFinished()");
        SharedDialogs.getInstance().dismissLoadingOnUiThread();
    }

    //webView加载网页资源出现错误
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtils.debug(BaseWebView.TAG, "onReceivedError()" + errorCode + "//" + description + "//" + failingUrl);
    }
    //只有API 23 及以上版本的系统才会回调
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        LogUtils.debug(BaseWebView.TAG, "onReceivedError()");
        // Converts the request-based error into the legacy signature, so both error callbacks log
        // through one method.
        this.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
    }

    //SSL错误处理
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogUtils.debug(BaseWebView.TAG, "onReceivedSslError() ");
        // The loading dialog is dismissed first, so the SSL dialog does not sit alongside it. The
        // handler is passed on, so the response to the SSL error is left to that dialog.
        SharedDialogs.getInstance().dismissLoadingOnUiThread();
        SharedDialogs.getInstance().showSslErrorDialog(webView.context, handler);
    }

    // 由BaseWebView处理的链接返回true，否则交给默认处理
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells WebView the URL was consumed and must not be loaded here. Otherwise
        // the superclass decides.
        if (webView.handleUrl(view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Same delegation as the String variant, for the request-based callback.
        String url = request.getUrl().toString();
        if (webView.handleUrl(view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
