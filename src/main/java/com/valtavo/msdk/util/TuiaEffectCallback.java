/*
 * Handles the response of PayApi.reportTuiaEffect. When the record code shows success and the
 * response carries an a_oId, that id is saved, so later reports send it instead of the user agent
 * and IP. Errors are logged and shown as toasts, and the shared loading dialog is closed when the
 * request ends.
 */
package com.valtavo.msdk.util;

import android.app.Activity;
import android.text.TextUtils;

import app.util.log.LogUtils;
import app.util.toast.ToastUtils;

import com.valtavo.msdk.json.SafeJsonObject;
import com.valtavo.startobj.util.http.SOCallBack;

import org.json.JSONObject;

class TuiaEffectCallback implements SOCallBack.RequestCallback<String> {

    final PayApi payApi;
    final Activity activity;

    TuiaEffectCallback(PayApi payApi, Activity activity) {
        this.payApi = payApi;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject jo = new SafeJsonObject(s);
            // Only the exact record value "0000000" counts as success; any other value or a
            // missing field saves nothing.
            if (jo.has("record") && "0000000".equals(jo.getString("record"))) {
                if (jo.has("a_oId")) {
                    // saveTuiaId skips an empty a_oId, which keeps the id already stored.
                    SharedPrefsHelper.saveTuiaId(activity, jo.getString("a_oId"));
                }
            }
        } catch (Exception e) {
            LogUtils.error(PayApi.TAG, "tuiaApi() Exception : " + e.getMessage());
            // Parse errors show their message as a toast only when it is not empty.
            if (!TextUtils.isEmpty(e.getMessage())) {
                ToastUtils.showShort(e.getMessage());
            }
        }
    }

    @Override
    public void onHttpError(Throwable throwable, boolean isOnCallback) {
        LogUtils.error(PayApi.TAG, "tuiaApi() onHttpError : " + throwable.getMessage());
        ToastUtils.showShort(activity.getString(
                XiPuUtil.selectFindRes(activity, "string", "xp_tip_server_error"))
                + "(" + throwable.getMessage() + ")");
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException e) {
        LogUtils.error(PayApi.TAG, "tuiaApi() onCodeError : " + e.getMessage());
        ToastUtils.showShort(activity.getString(
                XiPuUtil.selectFindRes(activity, "string", "xp_tip_server_error"))
                + "(" + e.getMessage() + ")");
    }

    @Override
    public void onFinished() {
        SharedDialogs.getInstance().dismissLoadingOnUiThread();
    }
}
