/*
 * Handles the reply to a pay-order request. When the payload carries an out_trade_no, it opens
 * BrowserActivity with that number, the pay URL from the stored ConfigModel and the original
 * request parameters. HTTP and code errors are logged and shown as toasts built from the
 * xp_tip_server_error string resource. onFinished dismisses the shared loading dialog through
 * SharedDialogs.
 */
package com.valtavo.msdk.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.util.log.LogUtils;
import app.util.toast.ToastUtils;

import com.valtavo.msdk.json.SafeJsonObject;
import com.valtavo.msdk.ui.BrowserActivity;
import com.valtavo.startobj.util.http.ResponseParser;
import com.valtavo.startobj.util.http.SOCallBack;

import java.util.HashMap;

class PayOrderCallback implements SOCallBack.RequestCallback<String> {
    PayOrderCallback(PayApi payApi, Activity activity, HashMap paramsMap) {
        this.payApi = payApi;
        this.activity = activity;
        this.paramsMap = paramsMap;
    }

    final PayApi payApi;
    final Activity activity;
    final HashMap paramsMap;

    @Override
    public void onSuccess(String s) {
        try {
            String[] array = ResponseParser.parse(s);
            if (array.length == 0) return;
            // An empty payload or the literal text null counts as no order, so the method returns
            // and nothing is launched.
            if (TextUtils.isEmpty(array[1]) || "null".equals(array[1])) return;
            SafeJsonObject safeJsonObject = new SafeJsonObject(array[1]);
            // Without out_trade_no, nothing is launched and no message is shown.
            if (safeJsonObject.has("out_trade_no")) {
                String out_trade_no = safeJsonObject.getString("out_trade_no");

                Intent intent = new Intent(activity, BrowserActivity.class);
                intent.putExtra("out_trade_no", out_trade_no);
                // The url extra is added only when ConfigCallback has stored a ConfigModel;
                // otherwise BrowserActivity gets no url extra.
                if (ParamUtil.getConfigModel() != null)
                    intent.putExtra("url", ParamUtil.getConfigModel().getPay_url());
                // HashMap is Serializable, so the request parameters can travel as a single extra.
                intent.putExtra("paramsMap", paramsMap);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.error(PayApi.TAG, "makePayOrder() Exception : " + e.getMessage());
            // A toast appears only when the exception has a message; an exception without one is
            // only logged.
            if (!TextUtils.isEmpty(e.getMessage()))
                ToastUtils.showShort(e.getMessage());
        }
    }

    @Override
    public void onHttpError(Throwable throwable, boolean b) {
        LogUtils.error(PayApi.TAG, "makePayOrder() onHttpError() : " + throwable.getMessage());
        ToastUtils.showShort(activity
                .getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_server_error")) + "(" + throwable
                .getMessage() + ")");
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException e) {
        LogUtils.error(PayApi.TAG, "makePayOrder() onCodeError() : " + e.getMessage());
        ToastUtils.showShort(activity
                .getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_server_error")) + "(" + e.getMessage() + ")");
    }

    @Override
    public void onFinished() {
        LogUtils.debug(PayApi.TAG, "makePayOrder() onFinished()");
        // Closes the dialogs through SharedDialogs on the UI thread.
        SharedDialogs.getInstance().dismissLoadingOnUiThread();
    }
}
