/*
 * Handles the reply to the config request. The second element of the parsed payload becomes a
 * ConfigModel through fastjson and is stored through ParamUtil. When its hio_report flag is set,
 * it also triggers a HioReporter activation report. Failures are logged and shown as a short
 * toast. onFinished posts message 4005 to the handler given at construction, when there is one, so
 * the owner can continue once the request is done.
 */
package com.valtavo.msdk.util;

import android.os.Handler;

import app.util.log.LogUtils;
import app.util.toast.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.valtavo.msdk.model.ConfigModel;
import com.valtavo.startobj.util.http.ResponseParser;
import com.valtavo.startobj.util.http.SOCallBack;

class ConfigCallback implements SOCallBack.RequestCallback<String> {
    ConfigCallback(PayApi payApi, Handler handler) {
        this.payApi = payApi;
        this.handler = handler;
    }
    final PayApi payApi;
    final Handler handler;
    @Override
    public void onSuccess(String s) {
        try {
            LogUtils.debug(PayApi.TAG, "obtainConfig() onSuccess: " + s);
            // ResponseParser.parse splits the raw response; an empty result ends handling here,
            // and no model is stored.
            String[] array = ResponseParser.parse(s);
            if (array.length == 0) {
                return;
            }
            ConfigModel model = JSON.parseObject(array[1], ConfigModel.class);

            //hio_report 为 true 时上报 hio
            if (model != null && model.isHio_report()) {
                 HioReporter.getInstance().reportActivate();
            }

            // PayOrderCallback later reads the stored model back through
            // ParamUtil.getConfigModel() to get the pay URL.
            ParamUtil.setConfigModel(model);

            LogUtils.debug(PayApi.TAG, model.toString());

        } catch (Exception e) {
            LogUtils.error(PayApi.TAG, e.getMessage());
            ToastUtils.showShort("获取Config失败:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpError(Throwable throwable, boolean b) {
        LogUtils.error(PayApi.TAG, throwable.getMessage());
        ToastUtils.showShort("获取ConfigHttpError:" + throwable.getMessage());
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException e) {
        LogUtils.error(PayApi.TAG, e.getMessage());
        ToastUtils.showShort("获取ConfigCodeError:" + e.getMessage());
    }

    @Override
    public void onFinished() {
        if (handler != null) {
            handler.sendEmptyMessage(4005);
        }
    }
}
