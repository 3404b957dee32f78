/*
 * Shows the splash layout and, for the "yw" and "rw" SDK types, replaces the default image with
 * one of their own. loadContent then queues SplashDestroyTask on the main looper to run after a
 * fixed delay. release cancels that task if it has not run yet.
 */
package com.valtavo.msdk.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;

/**
 * 开屏页：显示开屏图，延时后由SplashDestroyTask标记开屏结束并关闭本页
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * The delay in milliseconds, so SplashDestroyTask runs two seconds after loadContent.
     */
    private static final long SPLASH_DELAY = 2000;

    private Handler handler;

    @Override
    public void initViews() {
        setContentView(XiPuUtil.selectFindRes(this, "layout", "xp_activity_welcome"));
        // The layout shows xp_welcome; the yw and rw builds have their own splash image.
        if ("yw".equals(ParamUtil.getSdkType()) || "rw".equals(ParamUtil.getSdkType())) {
            ImageView logo = findViewById(XiPuUtil.selectFindRes(this, "id", "xp_layout_welcome_logo"));
            // The image is looked up by name, so type "yw" loads mipmap xp_welcome_yw, and that
            // resource must exist in the build.
            logo.setImageResource(XiPuUtil.selectFindRes(this, "mipmap", "xp_welcome_" + ParamUtil.getSdkType()));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void bindEvents() {
    }

    @Override
    public void loadContent() {
        // The Handler is bound to the main looper, so SplashDestroyTask runs on the UI thread.
        handler = new Handler(getMainLooper());
        handler.postDelayed(new SplashDestroyTask(this), SPLASH_DELAY);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void release() {
        if (handler != null) {
            // A null token clears every pending callback on this handler, including
            // SplashDestroyTask. Nulling the field makes a second release do nothing.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
