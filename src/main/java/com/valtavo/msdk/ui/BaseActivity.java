/*
 * Base activity that adds itself to ActivityStack when created, runs the subclass setup hooks in a
 * fixed order, and cleans up when paused and destroyed.
 */
package com.valtavo.msdk.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import app.util.toast.ToastUtils;

import com.valtavo.msdk.util.ActivityStack;

/**
 * Activity基类
 *
 */
abstract class BaseActivity extends Activity implements ActivityInitializer, View.OnClickListener {

    private String className = BaseActivity.class.getSimpleName();

    @Override
    public Resources getResources() {
        // Every call overwrites the resources' configuration with defaults before returning it, so
        // values such as font scale are reset each time resources are read.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(BaseActivity.this);

        // Views are built before data is loaded and events are bound, so initData and bindEvents
        // can use them.
        initViews();
        initData(savedInstanceState);
        bindEvents();
        loadContent();
    }

    @Override
    protected void onDestroy() {
        // Errors from release or from the stack removal are swallowed so that super.onDestroy
        // below still runs.
        try {
            release();
            ActivityStack.getInstance().remove(BaseActivity.this);
        } catch (Exception e) {
            // do nothing
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        ToastUtils.cancel();
        super.onPause();
    }

}
