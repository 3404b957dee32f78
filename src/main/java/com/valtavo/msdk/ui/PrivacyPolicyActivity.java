/*
 * Policy consent page, built in code: a title, a web view with the policy address, and refuse and
 * agree buttons, all read from ParamUtil's policy model. The web view is created in initViews and
 * loaded in bindEvents, so initViews must run first. Agreeing records that the policy need not be
 * shown again and may open WelcomeActivity. Refusing resets the policy state and closes every
 * activity. Back is swallowed, so one of the two buttons has to be chosen.
 */
package com.valtavo.msdk.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtavo.msdk.custom.view.BaseWebView;
import com.valtavo.msdk.model.PolicyModel;
import com.valtavo.msdk.util.ActivityStack;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SharedPrefsHelper;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

/**
 * 隐私政策页：同意后记录并继续初始化，不同意则退出应用
 */
public class PrivacyPolicyActivity extends BaseActivity {

    private BaseWebView webView;
    private TextView agreeView;
    private TextView refuseView;

    @Override
    public void initViews() {
        // Read once for the title; bindEvents reads the model again for the address.
        PolicyModel policy = ParamUtil.getPolicyModel();
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(this);
        titleView.setText(policy.getTitle());
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        rootLayout.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DeviceUtil.dpToPx(this, 48)));

        webView = new BaseWebView(this);
        // Height 0 with weight 1 gives the web view all the space left between the 48dp title and
        // the 48dp button bar.
        rootLayout.addView(webView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Refuse sits on the left and agree on the right; with equal weights of 1, each gets half
        // the width.
        refuseView = createButton("xp_rule_no_agree", Color.parseColor("#999999"));
        agreeView = createButton("xp_rule_agree", Color.parseColor("#FF5A5A"));
        buttonLayout.addView(refuseView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        buttonLayout.addView(agreeView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        rootLayout.addView(buttonLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DeviceUtil.dpToPx(this, 48)));
        setContentView(rootLayout);
    }

    /**
     * Text is looked up by resource name, and the activity is the click listener, so onClick tells
     * the two buttons apart by identity.
     */
    private TextView createButton(String textName, int color) {
        TextView button = new TextView(this);
        button.setText(getString(XiPuUtil.selectFindRes(this, "string", textName)));
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(color);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void bindEvents() {
        // Uses webView from initViews, so this must run after it. The current URL is set before
        // loading.
        String url = ParamUtil.getPolicyModel().getUrl();
        webView.setCurrentUrl(url);
        webView.loadUrl(url);
    }

    @Override
    public void loadContent() {
    }

    @Override
    public void onClick(View v) {
        if (v == agreeView) {
            // Stored so that the policy page is not shown again on later starts.
            SharedPrefsHelper.setShowPolicy(this, false);
            // With splash on, init goes on once the splash is destroyed; otherwise the game
            // activity's onResume goes on at once.
            if (ParamUtil.isUseSplash()) {
                startActivity(new Intent(this, WelcomeActivity.class));
            }
            finish();
        } else if (v == refuseView) {
            // Without consent the app closes, the game activity included, and the process is left
            // as a first start finds it: the next start fetches the policy and asks again.
            ParamUtil.setPolicyModel(null);
            ParamUtil.setIsGetPolicySuc(false);
            ActivityStack.getInstance().finishAll();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back would let the game activity resume and init go on without consent.
    }

    /**
     * The web view is destroyed and nulled, so a second release call does nothing.
     */
    @Override
    public void release() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
