/*
 * Lazy singleton in front of UcSdk. Each public call first checks ParamUtil.isUseUC() and does
 * nothing when it is false. The three role reports share reportRole and differ only in the event
 * name; each reads role_name and role_level from the request params. reportPayment also needs
 * isReport. It passes the amount to UcSdk and then posts an order record through
 * PayApi.reportUcTrade, and it catches any exception so a failed report never reaches the caller.
 */
package com.valtavo.msdk.util;

import android.app.Activity;
import android.app.Application;

import com.valtavo.stub.uc.UcSdk;
import com.valtavo.msdk.model.RequestModel;

import java.util.HashMap;

import app.util.log.LogUtils;

/**
 * Reports app and game events to UC's ad attribution SDK. Every call does nothing unless UC is
 * enabled (ParamUtil.isUseUC()); payments are also posted to the report server.
 */
public class UcReporter {
    private static UcReporter instance;
    private static final String TAG = "com.valtavo.msdk.util.UcReporter";

    public static UcReporter getInstance() {
        if (instance == null) {
            synchronized (UcReporter.class) {
                if (instance == null) {
                    instance = new UcReporter();
                }
            }
        }
        return instance;
    }

    public void init(Application app) {
        if (ParamUtil.isUseUC()) {
            // Passes the UC app id, name and channel from ParamUtil. Events reported before this
            // call have no initialised SDK behind them.
            UcSdk.init(app, ParamUtil.getUCAppId(), ParamUtil.getUCAppName(), ParamUtil.getUCAppChannel());
            LogUtils.debug(TAG, "ucInit()");
        }
    }

    /** Runs once permissions are settled. */
    public void init() {
        if (ParamUtil.isUseUC()) {
            UcSdk.onLaunchApp();
        }
    }

    public void onExit() {
        if (ParamUtil.isUseUC()) {
            UcSdk.onExitApp();
        }
    }

    public void reportLogin() {
        if (ParamUtil.isUseUC()) {
            UcSdk.onRegister(true);
            LogUtils.debug(TAG, "ucRegister()");
        }
    }

    public void reportCreateRole(RequestModel requestModel) {
        reportRole("createRole", requestModel);
    }

    public void reportUpgradeRole(RequestModel requestModel) {
        reportRole("upgradeRole", requestModel);
    }

    public void reportLoginRole(RequestModel requestModel) {
        reportRole("loginRole", requestModel);
    }

    private void reportRole(String event, RequestModel requestModel) {
        if (ParamUtil.isUseUC()) {
            // role_name and role_level must be Strings in the params map, because they are cast
            // directly. reportRole has no catch, so a failure here reaches the caller.
            UcSdk.onRole(event, (String) requestModel.getParams().get("role_name"),
                    (String) requestModel.getParams().get("role_level"));
            LogUtils.debug(TAG, "uc " + event + "() success");
        }
    }

    public void reportPayment(Activity activity, String orderNo, boolean isReport, int amount) {
        try {
            // The flags are logged before the check, so even a disabled call leaves a debug line.
            LogUtils.debug(TAG, "ucPayInfo() isUseUC: " + ParamUtil.isUseUC() + "; is_report: " + isReport);
            // Both UC and isReport must be true. For example, amount 648 reaches the SDK as 6.48f.
            if (ParamUtil.isUseUC() && isReport) {
                // amount is in fen; the SDK takes yuan.
                UcSdk.onPay(amount / 100f, true);
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("app_id", ParamUtil.getAppID());
                hashMap.put("channel", ParamUtil.getChannel());
                // If no user model is set, this line throws and the catch below logs it. By then
                // UcSdk.onPay has already run, but the server report is skipped.
                hashMap.put("open_id", ParamUtil.getUserModel().getOpenid());
                hashMap.put("imei", ParamUtil.getCommonParams(activity).get("imei"));
                hashMap.put("uc_appname", ParamUtil.getUCAppName());
                hashMap.put("uc_channel", ParamUtil.getUCAppChannel());
                // Concatenating with "" turns the id into a String for the map.
                hashMap.put("uc_appid", "" + ParamUtil.getUCAppId());
                hashMap.put("out_trade_no", orderNo);
                PayApi.getInstance().reportUcTrade(activity, hashMap);
            }
        } catch (Exception e) {
            // Only the message is logged; the stack trace is dropped.
            LogUtils.error(TAG, "ucPayInfo() Exception: " + e.getMessage());
        }
    }
}
