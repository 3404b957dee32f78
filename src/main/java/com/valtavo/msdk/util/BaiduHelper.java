/*
 * Wraps the BaiduAction tracking library. init reads the user action set id and secret key from
 * the app's manifest meta-data and starts the library, and register, login and purchase log the
 * matching actions. Every entry point first checks ParamUtil.isUseBaiDu(). register and login also
 * need the current user model's is_report flag, while purchase takes that flag as a parameter. The
 * logging methods pass no context or keys, so they rely on those given to BaiduAction.init.
 */
package com.valtavo.msdk.util;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.util.log.LogUtils;

import com.baidu.mobads.action.BaiduAction;

import org.json.JSONObject;

public class BaiduHelper {
    private static BaiduHelper instance;
    private Context context;
    private static final String TAG = "com.valtavo.msdk.util.b";

    public BaiduHelper() {
    }

    public static BaiduHelper getInstance() {
        if (instance == null) {
            synchronized (BaiduHelper.class) {
                if (instance == null) {
                    instance = new BaiduHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the xp_baidu_appsecretkey meta-data value as a string, or the initial empty string
     * when the meta-data bundle or the key is missing: a missing key yields null, and its toString
     * throws inside the try, which logs the error.
     */
    public String getSecretKey(Context context) {
        String secretkey = "";
        try {
            secretkey = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.get("xp_baidu_appsecretkey").toString();
        } catch (Exception e) {
            LogUtils.error(TAG, "获取baidu_SecretKey出错 " + e.getMessage());
        }
        if (TextUtils.isEmpty(secretkey)) {
            LogUtils.debug(TAG, "--------xp_baidu_appsecretkey NULL---------");
        }
        return secretkey;
    }

    /**
     * Reads xp_baidu_useractionsetid with getInt and widens it to long; Bundle.getInt returns 0
     * for a missing key, and a missing bundle is caught and logged, so both cases give 0.
     */
    public long getUserActionId(Context context) {
        long useractionid = 0;
        try {
            useractionid = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA)
                    .metaData.getInt("xp_baidu_useractionsetid");
        } catch (Exception e) {
            LogUtils.error(TAG, "获取baidu_user action id出错 " + e.getMessage());
        }
        return useractionid;
    }

    public void grantPermissions() {
        if (ParamUtil.isUseBaiDu()) {
            LogUtils.debug(TAG, "baidu grantPermissions: ");
            // Reports READ_PHONE_STATE to BaiduAction as granted (0 is
            // PackageManager.PERMISSION_GRANTED) with request code 0, without any system
            // permission request taking place here.
            BaiduAction.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE}, new
                    int[]{0});
        }
    }

    public void register() {
        if (ParamUtil.isUseBaiDu() && ParamUtil.getUserModel().is_report()) {
            LogUtils.debug(TAG, "baiduRegister: ");
            BaiduAction.logAction("REGISTER");
        }
    }

    public void login() {
        if (ParamUtil.isUseBaiDu() && ParamUtil.getUserModel().is_report()) {
            LogUtils.debug(TAG, "baiduLogin: ");
            BaiduAction.logAction("LOGIN");
        }
    }

    public void purchase(boolean is_report, int price) {
        LogUtils.debug(TAG, "baiduPurchase() isUseBaiDu: " + ParamUtil.isUseBaiDu() + "; isReport: " + is_report);
        if (ParamUtil.isUseBaiDu() && is_report) {
            try {
                JSONObject purchaseObj = new JSONObject();
                // price goes through unchanged as purchase_money. If put throws, logAction is
                // never reached and the exception is only printed.
                purchaseObj.put("purchase_money", price);
                BaiduAction.logAction("PURCHASE", purchaseObj);
                LogUtils.debug(TAG, "baiduPurchase() " + price);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void init(Application app) {
        if (ParamUtil.isUseBaiDu()) {
            try {
                LogUtils.debug(TAG, "baiduInit: ");
                // The application context is stored rather than the activity, so the singleton
                // does not hold a screen in memory.
                context = app.getApplicationContext();
                BaiduAction.init(context, getUserActionId(context), getSecretKey(context));
                BaiduAction.setActivateInterval(context, 7);
                BaiduAction.setPrintLog(true);
                BaiduAction.setPrivacyStatus(1);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error(TAG, "baiduInitFailed: " + e.getMessage());
            }
        }
    }
}
