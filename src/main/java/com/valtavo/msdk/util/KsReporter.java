/*
 * Wraps TurboAgent reporting behind a lazily created singleton. Each event method first checks
 * canReport() and ParamUtil.isUseKS(), and drops the event silently if either fails. canReport()
 * needs the app id, name and channel from the application's meta-data to be non-empty. init builds
 * a TurboConfig from the same meta-data values and uses the initialized flag to set TurboAgent up
 * only once. onPay scales the amount before passing it on.
 */
package com.valtavo.msdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.util.log.LogUtils;

import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

public class KsReporter {

    private static final String TAG = "com.valtavo.msdk.util.u";
    private static KsReporter instance;
    /**
     * Set only after TurboAgent.init returns without throwing, and read only by init.
     */
    private boolean initialized;

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static KsReporter getInstance() {
        if (instance == null) {
            synchronized (KsReporter.class) {
                if (instance == null) {
                    instance = new KsReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the meta-data through XiPuUtil.mActivity, not a passed Context. If that field is null,
     * the lookup throws inside the getters' try blocks, they return empty strings, and this
     * returns false.
     */
    private boolean canReport() {
        if (TextUtils.isEmpty(getAppId(XiPuUtil.mActivity)) ||
                TextUtils.isEmpty(getAppName(XiPuUtil.mActivity)) ||
                TextUtils.isEmpty(getChannel(XiPuUtil.mActivity))) {
            LogUtils.debug(TAG, "canReport() KS参数有空，无法正常上报");
            return false;
        }
        return true;
    }

    /**
     * 读取 meta-data 中的 xp_ks_appid
     */
    public String getAppId(Context context) {
        // Starts empty so that a null context, a missing meta-data bundle or an absent key yields
        // an empty string; each of these throws inside the try and is caught.
        String id = "";
        try {
            id = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("xp_ks_appid").toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug(TAG, "未配置 xp_ks_appid");
        }
        if (TextUtils.isEmpty(id)) {
            LogUtils.debug(TAG, "ks id NULL");
        }
        return id;
    }

    /**
     * 读取 meta-data 中的 xp_ks_appname
     */
    public String getAppName(Context context) {
        // Same fallback as getAppId: any failed lookup returns an empty string.
        String name = "";
        try {
            name = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("xp_ks_appname").toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "未配置 xp_ks_appname");
        }
        if (TextUtils.isEmpty(name)) {
            LogUtils.debug(TAG, "ks name NULL");
        }
        return name;
    }

    /**
     * 读取 meta-data 中的 xp_ks_channel
     */
    public String getChannel(Context context) {
        // Same fallback as getAppId: any failed lookup returns an empty string.
        String channel = "";
        try {
            channel = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("xp_ks_channel").toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "未配置 xp_ks_channel");
        }
        if (TextUtils.isEmpty(channel)) {
            LogUtils.debug(TAG, "ks channel NULL");
        }
        return channel;
    }

    /**
     * Does nothing unless canReport() and the KS switch both pass. A failed init leaves
     * initialized false, so a later call tries again.
     */
    public void init(Context context) {
        if (!canReport() || !ParamUtil.isUseKS()) {
            return;
        }
        try {
            //仅初始化一次
            if (!initialized) {
                // The three values are read again from the passed context, while canReport() read
                // them through XiPuUtil.mActivity.
                TurboConfig config = TurboConfig.TurboConfigBuilder.create(context)
                        .setAppId(getAppId(context))
                        .setAppName(getAppName(context))
                        .setAppChannel(getChannel(context))
                        .setEnableDebug(true).setOAIDProxy(new OaidProvider(this))
                        .build();
                TurboAgent.init(config);
                initialized = true;
                LogUtils.debug(TAG, "initKSConfig() success");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "initKSConfig() Exception: " + e.getMessage());
        }
    }

    /**
     * The event methods share one pattern: gate on canReport() and ParamUtil.isUseKS(), then
     * forward to TurboAgent. None of them checks initialized.
     */
    public void onRegister() {
        if (canReport() && ParamUtil.isUseKS()) {
            TurboAgent.onRegister();
            LogUtils.debug(TAG, "ks onRegister()");
        }
    }

    public void onAppActive() {
        if (canReport() && ParamUtil.isUseKS()) {
            TurboAgent.onAppActive();
            LogUtils.debug(TAG, "ks onAppActive()");
        }
    }

    public void onNextDayStay() {
        if (canReport() && ParamUtil.isUseKS()) {
            TurboAgent.onNextDayStay();
            LogUtils.debug(TAG, "ks onNextDayStay() success");
        }
    }

    public void onGameCreateRole(String roleName) {
        if (canReport() && ParamUtil.isUseKS()) {
            // A null or empty role name is replaced by the literal role_name, so TurboAgent always
            // receives a value.
            if (TextUtils.isEmpty(roleName)) {
                roleName = "role_name";
            }
            TurboAgent.onGameCreateRole(roleName);
            LogUtils.debug(TAG, "ks onGameCreateRole() success " + roleName);
        }
    }

    public void onGameUpgradeRole(int level) {
        if (canReport() && ParamUtil.isUseKS()) {
            TurboAgent.onGameUpgradeRole(level);
            LogUtils.debug(TAG, "ks onGameUpgradeRole() success " + level);
        }
    }

    /**
     * 生命周期，回调 resume
     */
    public void onPageResume(Activity activity) {
        if (canReport() && ParamUtil.isUseKS()) {
            TurboAgent.onPageResume(activity);
        }
    }

    /**
     * 生命周期，回调 pause
     */
    public void onPagePause(Activity activity) {
        if (canReport() && ParamUtil.isUseKS()) {
            TurboAgent.onPagePause(activity);
        }
    }

    /**
     * onPay
     *
     * @param isReport 是否上报
     * @param totalFee 总金额，单位：分
     */
    public void onPay(boolean isReport, double totalFee) {
        // Any exception from the gates or from TurboAgent.onPay is logged and swallowed, so it
        // does not propagate to the payment caller.
        try {
            LogUtils.debug(XiPuUtil.TAG, "onPay() isUseKS: " + ParamUtil.isUseKS() + "; isReport: " + isReport);
            if (canReport() && ParamUtil.isUseKS()) {
                if (isReport) {
                    // totalFee is in fen per the parameter note, so dividing by 100 gives whole
                    // units: 1250 becomes 12.5.
                    double payMoney = totalFee / 100;
                    TurboAgent.onPay(payMoney);
                    LogUtils.debug(TAG, "onPay() " + payMoney);
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "onPay() Exception " + e.getMessage());
        }
    }
}
