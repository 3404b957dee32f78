/*
 * Turns the reply to an upgrade check into handler messages. A payload with a non-empty
 * downloadUrl becomes message 4001 carrying an UpgradeModel, and one without becomes 4003.
 * Parsing, HTTP and code errors become 4002. Each message is sent only when a handler was given,
 * and onFinished does nothing.
 */
package com.valtavo.msdk.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.util.log.LogUtils;

import com.valtavo.msdk.json.SafeJsonObject;
import com.valtavo.msdk.model.UpgradeModel;
import com.valtavo.startobj.util.http.ResponseParser;
import com.valtavo.startobj.util.http.SOCallBack;

class UpgradeCallback implements SOCallBack.RequestCallback<String> {
    UpgradeCallback(PayApi payApi, Handler handler) {
        this.payApi = payApi;
        this.handler = handler;
    }
    final PayApi payApi;
    final Handler handler;

    @Override
    public void onSuccess(String s) {
        try {

            String[] array = ResponseParser.parse(s);
            // An empty parse result returns without sending any message, so the handler hears
            // nothing for this reply.
            if (array.length == 0) {
                return;
            }
            SafeJsonObject safeJsonObject = new SafeJsonObject(array[1]);
            String title = safeJsonObject.getStringOrDefault("title");
            String description = safeJsonObject.getStringOrDefault("description");
            String downloadUrl = safeJsonObject.getStringOrDefault("downloadUrl");
            UpgradeModel model = new UpgradeModel(title, description, downloadUrl);

            // Only downloadUrl decides which message is sent; title and description are carried
            // along even when empty.
            if (!TextUtils.isEmpty(model.getDownloadUrl())) {
                Message message = new Message();
                message.obj = model;
                message.what = 4001;
                if (handler != null) handler.sendMessage(message);
            } else if (handler != null) {
                handler.sendEmptyMessage(4003);
            }
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text null before logging.
            Log.e(XiPuUtil.TAG, String.valueOf(e.getMessage()));
            if (handler != null) handler.sendEmptyMessage(4002);
        }
    }

    @Override
    public void onHttpError(Throwable throwable, boolean b) {
        LogUtils.error(PayApi.TAG, "upgrade() onHttpError: " + throwable.getMessage());
        if (handler != null) {
            handler.sendEmptyMessage(4002);
        }
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException e) {
        LogUtils.error(PayApi.TAG, "upgrade() onCodeError: " + e.getMessage());
        if (handler != null) {
            handler.sendEmptyMessage(4002);
        }
    }

    @Override
    public void onFinished() {

    }
}
