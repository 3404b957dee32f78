/*
 * Forwards game events (login, level up, register, role creation and purchase) to AppLog's
 * GameReportHelper. Register and purchase also post a record to a backend log endpoint through
 * PayApi. initAppLog configures AppLog with the aid and channel from ParamUtil. The event methods
 * require ParamUtil.isUseJrtt and the user model's is_report flag. The exception is reportPayment,
 * which uses its isReport argument instead of that flag.
 */
package com.valtavo.msdk.util;

import android.app.Activity;
import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.valtavo.msdk.model.RequestModel;

import java.util.HashMap;

import app.util.log.LogUtils;

public class JrttReporter {
    private static JrttReporter instance;
    private static final String TAG = "com.valtavo.msdk.util.s";

    public static JrttReporter getInstance() {
        if (instance == null) {
            synchronized (JrttReporter.class) {
                if (instance == null) {
                    instance = new JrttReporter();
                }
            }
        }
        return instance;
    }

    public void reportLogin(RequestModel requestModel) {
        // Needs a non-null user model whenever isUseJrtt is true, since it is dereferenced in the
        // condition.
        if (ParamUtil.isUseJrtt() && ParamUtil.getUserModel().is_report()) {
            // The role_name param must be a String, or the cast throws ClassCastException.
            GameReportHelper.onEventLogin((String) requestModel.getParams().get("role_name"), true);
            LogUtils.debug(TAG, "jrttLoginRole() success");
        }
    }

    public void reportLevelUp(RequestModel requestModel) {
        if (ParamUtil.isUseJrtt() && ParamUtil.getUserModel().is_report()) {
            // role_level must be a decimal integer string, so "12" gives 12. A non-numeric or null
            // value throws NumberFormatException, which is not caught here.
            GameReportHelper.onEventUpdateLevel(Integer.parseInt((String) requestModel.getParams().get("role_level")));
            LogUtils.debug(TAG, "jrttUpgradeRole() success");
        }
    }

    public void reportRegister(Context context) {
        if (ParamUtil.isUseJrtt() && ParamUtil.getUserModel().is_report()) {
            LogUtils.debug(TAG, "jrttRegister()");
            GameReportHelper.onEventRegister("examplesdk", true);
            HashMap hashMap = new HashMap();
            hashMap.put("app_id", ParamUtil.getAppID());
            hashMap.put("channel", ParamUtil.getChannel());
            hashMap.put("open_id", ParamUtil.getUserModel().getOpenid());
            hashMap.put("imei", ParamUtil.getCommonParams(context).get("imei"));
            hashMap.put("jrtt_appname", ParamUtil.getJrttAppName());
            hashMap.put("jrtt_channel", ParamUtil.getJrttChannel());
            hashMap.put("jrtt_aid", "" + ParamUtil.getJrttAid());
            // The context argument is used only for the imei lookup, and the post goes through
            // XiPuUtil.mActivity.
            PayApi.getInstance().reportJrtt(XiPuUtil.mActivity, hashMap, "https://rd.report-host.example/jrtt/jrtt_register_log.php");
        }
    }

    public void initAppLog(Context context) {
        // Initialization checks only isUseJrtt, not the user's is_report flag, unlike the event
        // methods.
        if (ParamUtil.isUseJrtt()) {
            LogUtils.debug(TAG, "initRangersAppLog()");
            try {
                InitConfig initConfig = new InitConfig("" + ParamUtil.getJrttAid(), ParamUtil.getJrttChannel());
                initConfig.setUriConfig(0);
                // AppLog's own log lines are routed to RangersLogger, which writes them to logcat.
                initConfig.setLogger(new RangersLogger(this));
                initConfig.setEnablePlay(true);
                AppLog.init(context, initConfig);
                LogUtils.debug(TAG, "initRangersAppLog() success");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error(TAG, "initRangersAppLog() Exception: " + e.getMessage());
            }
        }
    }

    public void reportCreateRole(RequestModel requestModel) {
        if (ParamUtil.isUseJrtt() && ParamUtil.getUserModel().is_report()) {
            GameReportHelper.onEventCreateGameRole((String) requestModel.getParams().get("role_name"));
            LogUtils.debug(TAG, "jrttCreateRole() success");
        }
    }

    public void reportPayment(Activity activity, String orderNo, boolean isReport, int amount) {
        // The try covers the SDK event and the PayApi post, so any exception from the report is
        // logged instead of reaching the caller.
        try {
            LogUtils.debug(TAG, "jrttPayInfo() isUseJrtt: " + ParamUtil.isUseJrtt() + "; is_report: " + isReport);
            if (ParamUtil.isUseJrtt() && isReport) {
                // amount / 100 is integer division, so fractions are dropped: 1999 becomes 19 and
                // 50 becomes 0.
                GameReportHelper.onEventPurchase("type", "钻石", "1", 1, "examplesdk", "人民币", true, amount / 100);
                HashMap hashMap = new HashMap();
                hashMap.put("app_id", ParamUtil.getAppID());
                hashMap.put("channel", ParamUtil.getChannel());
                hashMap.put("open_id", ParamUtil.getUserModel().getOpenid());
                hashMap.put("imei", ParamUtil.getCommonParams(activity).get("imei"));
                hashMap.put("jrtt_appname", ParamUtil.getJrttAppName());
                hashMap.put("jrtt_channel", ParamUtil.getJrttChannel());
                hashMap.put("jrtt_aid", "" + ParamUtil.getJrttAid());
                // orderNo is sent as out_trade_no. The activity argument supplies both the imei
                // lookup and the PayApi context.
                hashMap.put("out_trade_no", orderNo);
                PayApi.getInstance().reportJrtt(activity, hashMap, "https://rd.report-host.example/jrtt/jrtt_trade_log.php");
                LogUtils.debug(TAG, "jrttPayInfo() " + (amount / 100));
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "jrttPayInfo() Exception: " + e.getMessage());
        }
    }
}
