/*
 * Reads GDT settings from the app manifest's meta-data and forwards start, register and purchase
 * events to GDTAction. reportRegister also posts a register record through PayApi. init hands
 * GDTAction.init the action set id and secret key read by the two lookup methods. Each lookup logs
 * and returns an empty string instead of failing when the meta-data is missing. reportPayment is
 * gated on ParamUtil.isUseGDT and the caller's flag, while reportRegister has no gate.
 */
package com.valtavo.msdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qq.gdt.action.GDTAction;

import java.util.HashMap;

import org.json.JSONObject;

import app.util.log.LogUtils;

public class GdtReporter {
    private static GdtReporter instance;
    private static final String TAG = "com.valtavo.msdk.util.m";

    /**
     * Lazily creates the shared instance and checks again inside the class lock, so concurrent
     * first calls construct only one object.
     */
    public static GdtReporter getInstance() {
        if (instance == null) {
            synchronized (GdtReporter.class) {
                if (instance == null) {
                    instance = new GdtReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Any meta-data value type is accepted because toString is applied. An empty result is logged
     * a second time at error level but still returned, so callers get "" rather than null.
     */
    public String getAppSecretKey(Context context) {
        String str = "";
        try {
            // Without GET_META_DATA metaData is null. A missing bundle
            // or key throws here, and the exception is logged, leaving "".
            str = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("xp_gdt_appsecretkey").toString();
        } catch (Exception e) {
            LogUtils.error(TAG, "getAppSecretKey() Exception: " + e.getMessage());
        }
        if (TextUtils.isEmpty(str)) {
            LogUtils.error(TAG, "getAppSecretKey() is null");
        }
        return str;
    }

    /**
     * Same lookup as getAppSecretKey but for the xp_gdt_useractionsetid key: a missing bundle or
     * key is caught and logged, and "" is returned.
     */
    public String getUserActionSetId(Context context) {
        String str = "";
        try {
            str = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("xp_gdt_useractionsetid").toString();
        } catch (Exception e) {
            LogUtils.error(TAG, "getUserActionSetID() Exception: " + e.getMessage());
        }
        if (TextUtils.isEmpty(str)) {
            LogUtils.error(TAG, "getUserActionSetID() is null");
        }
        return str;
    }

    public void init(Context context) {
        // Goes through getInstance rather than this, which is the same object for the singleton.
        // Empty values from failed lookups reach GDTAction.init unchanged.
        GDTAction.init(context, getInstance().getUserActionSetId(context), getInstance().getAppSecretKey(context));
    }

    /**
     * Unlike reportPayment, this does not check ParamUtil.isUseGDT. It logs START_APP then
     * REGISTER and posts the register record each time it is called.
     */
    public void reportRegister(Context context) {
        GDTAction.logAction("START_APP");
        GDTAction.logAction("REGISTER");
        HashMap hashMap = new HashMap();
        hashMap.put("app_id", ParamUtil.getAppID());
        hashMap.put("channel", ParamUtil.getChannel());
        hashMap.put("open_id", ParamUtil.getUserModel().getOpenid());
        // The imei and android_id values come from the common device parameters built for this
        // context.
        hashMap.put("imei", ParamUtil.getCommonParams(context).get("imei"));
        hashMap.put("androidid", ParamUtil.getCommonParams(context).get("android_id"));
        hashMap.put("oaid", ParamUtil.getOaid());
        // The post goes through the shared XiPuUtil.mActivity, not the context argument.
        PayApi.getInstance().reportGdtRegister(XiPuUtil.mActivity, hashMap);
        LogUtils.debug(TAG, "GDT REGISTER & START_APP");
    }

    public void reportPayment(Boolean isReport, int amount) {
        LogUtils.debug(TAG, "gdtPayInfo()  isUseGDT: " + ParamUtil.isUseGDT() + "; is_report: " + isReport);
        // A null isReport throws NullPointerException outside the try, but only when isUseGDT is
        // true, because && short-circuits.
        if (ParamUtil.isUseGDT() && isReport.booleanValue()) {
            try {
                JSONObject params = new JSONObject();
                // amount is passed unscaled as the value field, so 600 stays 600. JSON or SDK
                // exceptions are caught and logged.
                params.put("value", amount);
                GDTAction.logAction("PURCHASE", params);
                LogUtils.debug(TAG, "gdtPayInfo() " + amount);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error(TAG, "gdtPayInfo() Exception: " + e.getMessage());
            }
        }
    }
}
