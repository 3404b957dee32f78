/*
 * Response handler for PayApi.reportJrtt that logs each outcome with the report type and closes
 * the shared loading dialog when the request finishes.
 */
package com.valtavo.msdk.util;

import app.util.log.LogUtils;

import com.valtavo.startobj.util.http.SOCallBack;

class JrttReportCallback implements SOCallBack.RequestCallback<String> {

    final PayApi payApi;
    /**
     * Either "register" or "pay", chosen by PayApi.reportJrtt from the target URL, and used only
     * in the log messages.
     */
    final String reportType;

    JrttReportCallback(PayApi payApi, String reportType) {
        this.payApi = payApi;
        this.reportType = reportType;
    }

    @Override
    public void onSuccess(String s) {
        LogUtils.debug(PayApi.TAG, "reportJrtt() " + reportType + " onSuccess");
    }

    @Override
    public void onHttpError(Throwable throwable, boolean isOnCallback) {
        // Errors are logged only, with no retry and no message to the user.
        LogUtils.error(PayApi.TAG, "reportJrtt() " + reportType + " onHttpError(" + throwable.getMessage() + ")");
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException e) {
        LogUtils.error(PayApi.TAG, "reportJrtt() " + reportType + " onCodeError(" + e.getMessage() + ")");
    }

    @Override
    public void onFinished() {
        SharedDialogs.getInstance().dismissLoadingOnUiThread();
    }
}
