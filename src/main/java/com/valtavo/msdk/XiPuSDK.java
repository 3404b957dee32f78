/*
 * Provides the single instance of the core SDK, created lazily with double-checked locking, and
 * three orientation constants mapped to ActivityInfo values.
 */
package com.valtavo.msdk;

import android.content.pm.ActivityInfo;

/**
 * SDK 入口单例
 */
public class XiPuSDK extends XiPuSdkCore {

    private static final String TAG = "com.valtavo.msdk.XiPuSDK";

    private static volatile XiPuSDK kwSDK = null;

    private XiPuSDK() {

    }

    /**
     * The volatile field and the second null check inside the lock mean that threads calling at
     * the same time create only one instance. A thread reading the field outside the lock also
     * sees a fully built object.
     */
    public static XiPuSDK getInstance() {
        //保证异步处理安全操作
        if (kwSDK == null) {
            synchronized (XiPuSDK.class) {
                if (kwSDK == null) {
                    kwSDK = new XiPuSDK();
                }
            }
        }
        return kwSDK;
    }

    /**
     * 默认不限制
     */
    public static final int SCREEN_FREEDOM = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * 横屏
     */
    public static final int SCREEN_LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

    /**
     * 竖屏
     */
    public static final int SCREEN_PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
}
