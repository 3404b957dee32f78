/*
 * Handles the reply to the policy request. The second element of the parsed payload becomes a
 * PolicyModel through fastjson and is stored through ParamUtil. Errors are only logged, with no
 * toast. onFinished posts message 4011 to the handler given at construction, when there is one.
 */
package com.valtavo.msdk.util;

import android.os.Handler;

import app.util.log.LogUtils;

import com.alibaba.fastjson.JSON;
import com.valtavo.msdk.model.PolicyModel;
import com.valtavo.startobj.util.http.ResponseParser;
import com.valtavo.startobj.util.http.SOCallBack;

class PolicyCallback implements SOCallBack.RequestCallback<String>{

    PolicyCallback(PayApi payApi, Handler handler) {
        this.payApi = payApi;
        this.handler = handler;
    }
    final PayApi payApi;
    final Handler handler;
    @Override
    public void onSuccess(String s) {
        try {
            LogUtils.debug(PayApi.TAG, "obtainPolicy() onSuccess: " + s);
            String[] array = ResponseParser.parse(s);
            // An empty parse result returns without touching the stored PolicyModel, so any
            // earlier one stays in place.
            if (array.length == 0) {
                return;
            }
            PolicyModel model = JSON.parseObject(array[1], PolicyModel.class);
            ParamUtil.setPolicyModel(model);
        } catch (Exception e) {
            LogUtils.error(PayApi.TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpError(Throwable throwable, boolean b) {
        LogUtils.error(PayApi.TAG, throwable.getMessage());
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException e) {
        LogUtils.error(PayApi.TAG, e.getMessage());
    }

    @Override
    public void onFinished() {
        if (handler != null) {
            handler.sendEmptyMessage(4011);
        }
    }
}
