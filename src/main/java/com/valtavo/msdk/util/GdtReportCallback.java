/*
 * Response handler for the GDT register report that only logs the outcome and, when the request
 * ends, closes the shared loading dialog.
 */
package com.valtavo.msdk.util;

import app.util.log.LogUtils;

import com.valtavo.startobj.util.http.SOCallBack;

class GdtReportCallback implements SOCallBack.RequestCallback<String> {

    final PayApi payApi;

    GdtReportCallback(PayApi payApi) {
        this.payApi = payApi;
    }

    @Override
    public void onSuccess(String s) {
        LogUtils.debug(PayApi.TAG, "reportGDT() register onSuccess");
    }

    @Override
    public void onHttpError(Throwable throwable, boolean isOnCallback) {
        // Network failures and non-success codes are only logged; nothing is retried or shown to
        // the user.
        LogUtils.error(PayApi.TAG, "reportGDT() register onHttpError(" + throwable.getMessage() + ")");
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException e) {
        LogUtils.error(PayApi.TAG, "reportGDT() register onCodeError(" + e.getMessage() + ")");
    }

    @Override
    public void onFinished() {
        SharedDialogs.getInstance().dismissLoadingOnUiThread();
    }
}
