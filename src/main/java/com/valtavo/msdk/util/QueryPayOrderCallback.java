/*
 * Handles the response of PayApi.queryPayOrder and turns it into a pay success or failure on the
 * callback held by XiPuUtil. On success, it also passes the report flag and amount to each ad
 * reporter and sends a tuia report with subtype "6". Every error path reports failure with an
 * empty message.
 */
package com.valtavo.msdk.util;

import android.text.TextUtils;

import app.util.log.LogUtils;
import app.util.toast.ToastUtils;

import com.valtavo.startobj.util.http.ResponseParser;
import com.valtavo.startobj.util.http.SOCallBack;

import org.json.JSONObject;

class QueryPayOrderCallback implements SOCallBack.RequestCallback<String> {

    final PayApi payApi;
    /**
     * Order number from the query, passed to the reporters that take one.
     */
    final String orderNo;

    QueryPayOrderCallback(PayApi payApi, String orderNo) {
        this.payApi = payApi;
        this.orderNo = orderNo;
    }

    @Override
    public void onSuccess(String s) {
        LogUtils.debug(PayApi.TAG, "onSuccess() " + s);
        try {
            // ResponseParser splits the raw body, and element 1 is parsed as the JSON payload.
            String[] resultArray = ResponseParser.parse(s);
            JSONObject json = new JSONObject(resultArray[1]);
            if (json.has("status")) {
                int status = json.getInt("status");
                // Any status of 2 or more counts as paid; for example, 2 succeeds while 0 or 1
                // fails.
                if (status >= 2) {
                    XiPuUtil.getCallback().paySuccess();

                    boolean isReport = false;
                    if (json.has("is_report")) {
                        int iReport = json.getInt("is_report");
                        // Only the exact value 1 turns reporting on; an absent field or any other
                        // value leaves it false.
                        if (iReport == 1) {
                            isReport = true;
                        }
                    }

                    int reportAmount = 0;
                    if (json.has("report_amount")) {
                        // report_amount defaults to 0 when absent and is passed unchanged to each
                        // reporter.
                        reportAmount = json.getInt("report_amount");
                    }
                    GdtReporter.getInstance().reportPayment(isReport, reportAmount);
                    JrttReporter.getInstance().reportPayment(XiPuUtil.mActivity, orderNo, isReport, reportAmount);
                    UcReporter.getInstance().reportPayment(XiPuUtil.mActivity, orderNo, isReport, reportAmount);
                    HioReporter.getInstance().reportPayment(orderNo, reportAmount);
                    // 快手广告
                    KsReporter.getInstance().onPay(isReport, reportAmount);
                    // 百度广告
                    BaiduHelper.getInstance().purchase(isReport, reportAmount);
                    payApi.reportTuiaEffect(XiPuUtil.mActivity, "6");
                } else {
                    XiPuUtil.getCallback().payFailure("");
                }
            } else {
                XiPuUtil.getCallback().payFailure("");
            }
        } catch (Exception e) {

            // Any exception in this method shows its message as a toast when the message is not
            // empty, then fails the payment.
            if (!TextUtils.isEmpty(e.getMessage())) {
                ToastUtils.showShort(e.getMessage());
            }
            XiPuUtil.getCallback().payFailure("");
        }
    }

    @Override
    public void onHttpError(Throwable throwable, boolean isOnCallback) {
        LogUtils.error(PayApi.TAG, "queryPayOrder() onHttpError() : " + throwable.getMessage());
        // HTTP errors and code errors both show the server error text with the error message in
        // parentheses, then fail the payment.
        ToastUtils.showShort(XiPuUtil.mActivity.getString(
                XiPuUtil.selectFindRes(XiPuUtil.mActivity, "string", "xp_tip_server_error"))
                + "(" + throwable.getMessage() + ")");
        XiPuUtil.getCallback().payFailure("");
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException e) {
        LogUtils.error(PayApi.TAG, "queryPayOrder() onCodeError() : " + e.getMessage());
        ToastUtils.showShort(XiPuUtil.mActivity.getString(
                XiPuUtil.selectFindRes(XiPuUtil.mActivity, "string", "xp_tip_server_error"))
                + "(" + e.getMessage() + ")");
        XiPuUtil.getCallback().payFailure("");
    }

    @Override
    public void onFinished() {
        LogUtils.debug(PayApi.TAG, "queryPayOrder() onFinished()");
        // Closes the loading dialog that queryPayOrder showed before sending.
        SharedDialogs.getInstance().dismissLoadingOnUiThread();
    }

}
