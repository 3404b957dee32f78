/*
 * Response handler for PayApi.reportUcTrade that only logs success or failure and closes the
 * shared loading dialog when the request ends.
 */
package com.valtavo.msdk.util;

import app.util.log.LogUtils;

import com.valtavo.startobj.util.http.SOCallBack;

class UcReportCallback implements SOCallBack.RequestCallback<String> {

    final PayApi payApi;

    UcReportCallback(PayApi payApi) {
        this.payApi = payApi;
    }

    @Override
    public void onSuccess(String s) {
        LogUtils.debug(PayApi.TAG, "reportUC() pay onSuccess");
    }

    @Override
    public void onHttpError(Throwable throwable, boolean isOnCallback) {
        // Failures are logged only; the report is not retried and the user sees nothing.
        LogUtils.error(PayApi.TAG, "reportUC() pay onHttpError(" + throwable.getMessage() + ")");
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException e) {
        LogUtils.error(PayApi.TAG, "reportUC() pay onCodeError(" + e.getMessage() + ")");
    }

    @Override
    public void onFinished() {
        SharedDialogs.getInstance().dismissLoadingOnUiThread();
    }
}
