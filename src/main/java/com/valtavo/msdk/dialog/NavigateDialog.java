/*
 * Shows a full-screen, left-aligned panel whose web view loads a page from the ball configuration,
 * with an empty area beside it that closes the panel when tapped. onCreate inflates the layout,
 * then initViews finds the views, sizes them from the screen and config, builds the URL and starts
 * loading; listeners and window settings follow. The URL gets the common parameters, app id and
 * access token appended as a query, or falls back to a bundled error page when no open URL is
 * configured. WebNavigateCallback lets the page close the dialog.
 */
package com.valtavo.msdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.valtavo.msdk.callback.WebCallback;
import com.valtavo.msdk.custom.view.BaseWebView;
import com.valtavo.msdk.model.ConfigModel;
import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;
import com.valtavo.startobj.util.http.HttpRequest;
import app.util.log.LogUtils;

import java.util.HashMap;

public class NavigateDialog extends Dialog {

    private final static String TAG = "com.valtavo.msdk.a.b.ea";
    private BaseWebView webView;
    private LinearLayout insideLayout;
    private LinearLayout outsideLayout;
    private Context context;
    /**
     * Built once during onCreate and reused by reloadUrl.
     */
    private String url;

    public NavigateDialog(@NonNull Context context) {
        super(context, XiPuUtil.selectFindRes(context, "style", "xp_NavigateDialog"));
        this.context = context;
    }

    private void bindListeners() {
        //点击外部分
        outsideLayout.setOnClickListener(new NavigateOutsideClickListener(this));
    }

    private void buildUrl() {
        ConfigModel configModel = ParamUtil.getConfigModel();
        if (configModel != null && configModel.getBall_config() != null &&
                !TextUtils.isEmpty(configModel.getBall_config().getOpen_Url())) {
            url = configModel.getBall_config().getOpen_Url();
            HashMap<String,String> params = new HashMap<>();
            // Common parameters go in first, so app_id and accesstoken override any same-named
            // common entries.
            params.putAll(ParamUtil.getCommonParams(context));
            params.put("app_id",ParamUtil.getAppID());
            params.put("accesstoken",ParamUtil.getAccessToken());
            if (!TextUtils.isEmpty(url)) {
                HttpRequest request = new HttpRequest(url, params);
                String query = request.getQueryString();
                // The join character depends on an existing query: a URL that already holds '?'
                // gets '&' before the new pairs, otherwise '?'.
                url += (url.contains("?") ? "&" : "?") + query;
            } else {
                url = "file:///android_asset/xp_error.html";
            }
        } else {
            url = "file:///android_asset/xp_error.html";
        }
    }

    private void initViews() {
        outsideLayout = (LinearLayout) findViewById(XiPuUtil.selectFindRes(context, "id", "xp_navigate_outinside"));
        insideLayout = (LinearLayout) findViewById(XiPuUtil.selectFindRes(context, "id", "xp_navigate_out_inside_view"));
        webView = (BaseWebView) findViewById(XiPuUtil.selectFindRes(context, "id", "xp_navigate_webview"));
        //设置布局大小
        int screenWidth = DeviceUtil.getScreenWidth(context);
        int screenHeight = DeviceUtil.getScreenHeight(context);
        int insideViewSize = 0;
        // The inside strip is based on a fifth of the shorter screen side: 1080 px gives a strip
        // 216 px tall and 54 px wide.
        if (screenWidth > screenHeight) {
            insideViewSize = screenHeight / 5;
        } else {
            insideViewSize = screenWidth / 5;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(insideViewSize / 4, insideViewSize);
        insideLayout.setLayoutParams(params);
        insideLayout.setAlpha(0.8f);
        //根据配置设置布局大小
        ConfigModel configModel = ParamUtil.getConfigModel();
        if (configModel != null && configModel.getBall_config() != null) {
            LinearLayout.LayoutParams insideViewParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            // Web view and outer area split the row by weight, webview_scale and 1 minus it, e.g.
            // 0.7 gives 70% web view and 30% tap-to-close area.
            insideViewParams.weight = configModel.getBall_config().getWebview_scale();
            webView.setLayoutParams(insideViewParams);
            LinearLayout.LayoutParams outsideViewParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            outsideViewParams.weight = 1 - configModel.getBall_config().getWebview_scale();
            outsideLayout.setLayoutParams(outsideViewParams);
        }
        // The URL must be built before loading, and both need the views looked up above.
        buildUrl();
        loadWebPage();
    }

    private void loadWebPage() {
        WebCallback callback = new WebNavigateCallback(this);
        webView.setWebCallback(callback);
        // the query carries the access token, so only the base address is logged
        LogUtils.debug(TAG, "mUrl: " + url.split("\\?")[0]);
        webView.setCurrentUrl(url);
        webView.loadUrl(url);
    }

    private void configWindow() {
        getWindow().setWindowAnimations(XiPuUtil.selectFindRes(context, "style", "xp_navigate_animation"));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.LEFT);
        getWindow().setDimAmount(0f);
    }

    final void close() {
        dismiss();
    }

    /**
     * Reloads the URL built in onCreate; before onCreate runs the web view is null and this does
     * nothing.
     */
    public void reloadUrl() {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Content must be set before initViews, whose findViewById lookups search this layout.
        setContentView(XiPuUtil.selectFindRes(context, "layout", "xp_layout_dialog_navigate"));
        initViews();
        bindListeners();
        // Window fills the screen, anchored left, with no dimming behind it.
        configWindow();
    }

    @Override
    public void show() {
        try {
            DialogManager.getInstance().addDialog(this);
            super.show();
        } catch (Exception e) {
        }
    }

    public BaseWebView getWebView() {
        return webView;
    }
}
