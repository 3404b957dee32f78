/*
 * Handles the reply to a random account request and reports to the given ResultCallback. It calls
 * onResult with a username and password when the payload has both keys, and onMessage with the
 * payload or an error message otherwise. A parsing failure shows a toast: the server's own message
 * for SOServertReturnErrorException, the xp_tip_server_error resource for anything else.
 * onFinished dismisses the shared loading dialog.
 */
package com.valtavo.msdk.util;

import android.app.Activity;
import android.text.TextUtils;

import app.util.log.LogUtils;
import app.util.toast.ToastUtils;

import com.valtavo.msdk.callback.ResultCallback;
import com.valtavo.startobj.util.http.ResponseParser;
import com.valtavo.startobj.util.http.SOCallBack;
import com.valtavo.startobj.util.http.SOServertReturnErrorException;

import org.json.JSONObject;

class RandomAccountCallback implements SOCallBack.RequestCallback<String> {
    RandomAccountCallback(PayApi payApi, ResultCallback callback, Activity callactivity) {
        this.payApi = payApi;
        this.callback = callback;
        this.callactivity = callactivity;
    }

    final PayApi payApi;
    final ResultCallback callback;
    final Activity callactivity;
    @Override
    public void onSuccess(String s) {
        try {
            String[] array = ResponseParser.parse(s);
            // There is no length check here; an empty parse result throws on this line and is
            // handled by the catch, which still reports through onMessage.
            JSONObject jsonObject = new JSONObject(array[1]);
            LogUtils.debug(XiPuUtil.TAG, "随机账号:" + jsonObject.optString("username"));
            // If either key is absent, onMessage is called with the payload.
            if (jsonObject.has("username") && jsonObject
                    .has("password")) {
                String username = "";
                String password = "";
                // Each value is copied only when its string form is non-empty; otherwise it stays
                // an empty string, so onResult can receive empty credentials.
                if (!TextUtils.isEmpty(jsonObject.get("username").toString())) {
                    username = jsonObject.get("username").toString();
                }
                if (!TextUtils.isEmpty(jsonObject.get("password").toString())) {
                    password = jsonObject.get("password").toString();
                }
                callback.onResult(username, password);
            } else {
                callback.onMessage(array[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(PayApi.TAG, "createRandomAccount() Exception: " + e.getMessage());
            if (e instanceof SOServertReturnErrorException) {
                ToastUtils.showShort(e.getMessage());
            } else {
                ToastUtils.showShort(callactivity
                        .getString(XiPuUtil.selectFindRes(callactivity, "string", "xp_tip_server_error")));
            }
            // The catch still notifies the caller, so parsing failures, HTTP errors and code
            // errors all end in onMessage. The message passed can be null.
            callback.onMessage(e.getMessage());
        }
    }

    @Override
    public void onHttpError(Throwable throwable, boolean b) {
        ToastUtils.showShort("createRandomAccount onHttpError: " + throwable.getMessage());
        callback.onMessage(throwable.getMessage());
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException e) {
        ToastUtils.showShort("createRandomAccount onCodeError: " + e.getMessage());
        callback.onMessage(e.getMessage());
    }

    @Override
    public void onFinished() {
        // Closes the dialogs through SharedDialogs on the UI thread.
        SharedDialogs.getInstance().dismissLoadingOnUiThread();
    }
}
