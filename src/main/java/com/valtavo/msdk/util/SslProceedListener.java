/*
 * Answers the dialog shown for a WebView SSL error. Confirm closes the dialog and lets the load
 * continue through SslErrorHandler.proceed, and cancel closes it and stops the load through
 * SslErrorHandler.cancel.
 */
package com.valtavo.msdk.util;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.valtavo.msdk.callback.DialogCallback;

/**
 * ssl错误的确认监听
 */
class SslProceedListener implements DialogCallback {
    final SharedDialogs owner;
    final SslErrorHandler handler;

    SslProceedListener(SharedDialogs owner, SslErrorHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onConfirm(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        handler.proceed();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        handler.cancel();
    }
}
