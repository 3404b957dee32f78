/*
 * Runs once when the application starts. It sets up logging, toasts and the preferences context,
 * then loads config through ParamUtil. Only after that does it start the crash reporter and the
 * optional third-party SDKs, which read the channel and the use switches from ParamUtil. The OAID
 * lookup is skipped when the current media type is use_uc. GDT, UC and Baidu each start only when
 * their own ParamUtil switch is on.
 */
package com.valtavo.msdk;

import android.app.Application;

import app.util.log.LogUtils;
import app.util.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.valtavo.msdk.util.BaiduHelper;
import com.valtavo.msdk.util.GdtReporter;
import com.valtavo.msdk.util.OaidHelper;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SharedPrefsHelper;
import com.valtavo.msdk.util.UcReporter;

/**
 * MSDK的 Application类 初始化部分第三方sdk
 */
public class XiPuSDKApplication extends Application {

    private static final String applicationTag = XiPuSDKApplication.class.getName();

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtils.setEnabled(true);
        LogUtils.setSdkTagEnabled(true);
        ToastUtils.init(this);
        SharedPrefsHelper.setAppContext(this);

        //读取配置
        ParamUtil.loadConfig(this);

        //崩溃
        initCrashReport();

        //调用通信院SDK获取oaid
        if (!ParamUtil.getCurrentMediaType().equals("use_uc")) {
            LogUtils.debug(applicationTag, "调用通信院SDK获取oaid");
            initOaid();
        }

        //初始化广点SDK
        initGDT();

        //初始化UCSDK
        initUC();

        //初始化百度
        initBaiDu();
    }

    private void initCrashReport() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // The channel comes from ParamUtil after loadConfig has run. The version string is fixed
        // in code.
        strategy.setAppChannel(ParamUtil.getChannel());
        strategy.setAppVersion("96");
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true, strategy);
    }

    private void initGDT() {
        if (ParamUtil.isUseGDT()) {
            GdtReporter.getInstance().init(this);
        }
    }

    private void initOaid() {
        // OAID 调用SDK 获取设备唯一标识符
        try {
            OaidHelper helper = new OaidHelper();
            helper.getDeviceOaid(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(applicationTag, "initOaid() Exception: " + e.getMessage());
        }
    }

    private void initUC() {
        if (ParamUtil.isUseUC()) {
            UcReporter.getInstance().init(this);
        }
    }

    private void initBaiDu() {
        if (ParamUtil.isUseBaiDu()) {
            BaiduHelper.getInstance().init(this);
        }
    }
}
