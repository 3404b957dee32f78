/*
 * Runnable that sets ParamUtil's splash-destroy flag, logs the event, and then finishes the
 * WelcomeActivity passed to its constructor, in that order.
 */
package com.valtavo.msdk.ui;

import android.util.Log;

import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;

/**
 * 用于开屏清理资源的Runnable
 *
 */
class SplashDestroyTask implements Runnable {

    final WelcomeActivity activity;

    SplashDestroyTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ParamUtil.setIsUseSplashDestroy(true);
        Log.d(XiPuUtil.TAG, "splash destroy");
        activity.finish();
    }
}
