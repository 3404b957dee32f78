/*
 * Result callback for the activation request that HioReporter.reportActivate sends through
 * HttpClient. It only logs the outcome under HioReporter's tag and ignores both the response body
 * and the boolean passed with HTTP errors.
 */
package com.valtavo.msdk.util;

import com.valtavo.startobj.util.http.SOCallBack;

import app.util.log.LogUtils;

class HioActivateCallback implements SOCallBack.RequestCallback<String> {
    final HioReporter reporter;

    HioActivateCallback(HioReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onSuccess(String str) {
        LogUtils.debug(HioReporter.TAG, "hioActivate() onSuccess");
    }

    /**
     * Nothing is released when the request finishes.
     */
    @Override
    public void onFinished() {
    }

    @Override
    public void onHttpError(Throwable th, boolean z) {
        LogUtils.error(HioReporter.TAG, "hioActivate() onHttpError() " + th.getMessage());
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException codeErrorException) {
        LogUtils.error(HioReporter.TAG, "hioActivate() onCodeError() " + codeErrorException.getMessage());
    }
}
