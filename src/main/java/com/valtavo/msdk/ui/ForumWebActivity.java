/*
 * Shows a community web page in a view tree built in code, with a floating share and close menu
 * and a hidden container for full-screen content. initViews builds the views and saves the intent
 * extras. bindEvents uses those extras to pick the URL: the "url" extra, or the configured
 * community URL when that is empty. It then adds the common parameters and either sends an .apk to
 * the system or loads the page. Page script can call share through the "xpForum" bridge. Back
 * first leaves full-screen mode, then goes back in web history, and only then closes the activity.
 */
package com.valtavo.msdk.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.log.LogUtils;

import com.valtavo.msdk.custom.view.BaseWebView;
import com.valtavo.msdk.util.SharedDialogs;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;
import com.valtavo.startobj.util.http.HttpRequest;

import java.util.HashMap;

public class ForumWebActivity extends BaseActivity {


    private static final String TAG = ForumWebActivity.class.getCanonicalName();

    private String url;
    /**
     * Set in initViews from getExtras and null when the intent has no extras; bindEvents treats
     * null the same as a missing "url".
     */
    private Bundle params;
    BaseWebView webView;
    /**
     * Starts as GONE. A back press treats the VISIBLE state as full-screen mode, empties the
     * container and clears the window's full-screen flag.
     */
    FrameLayout fullscreenContainer;
    private RelativeLayout rootLayout;

    private class ShareInterface {

        @JavascriptInterface
        public void share(String text) {
            LogUtils.debug(TAG, "share " + text);
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent = Intent.createChooser(shareIntent, "");
            startActivity(shareIntent);
        }
    }

    /**
     * Children are added in drawing order: the web view, then the menu aligned top right, then the
     * full-screen container. The container is clickable and added last, so while visible it covers
     * everything and takes all touches. The menu is also clickable, so taps between its buttons
     * don't reach the page.
     */
    private View createContentView() {
        rootLayout = new RelativeLayout(this);
        webView = new BaseWebView(this);
        webView.addJavascriptInterface(new ShareInterface(), "xpForum");
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webView.setWebCallback(new ForumWebListener(this));
        registerForContextMenu(webView);
        rootLayout.addView(webView,layoutParams1);
        LinearLayout menuLayout = new LinearLayout(this);
        menuLayout.setClickable(true);
        menuLayout.setBackgroundResource(XiPuUtil.selectFindRes(this,"drawable","xp_bg_forum_menu"));
        menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        menuLayout.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams menuLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        menuLp.topMargin = DeviceUtil.dpToPx(this, 10);
        menuLp.rightMargin = DeviceUtil.dpToPx(this, 20);
        menuLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootLayout.addView(menuLayout, menuLp);

        int margin = DeviceUtil.dpToPx(this, 20);
        int padding = DeviceUtil.dpToPx(this, 12);
        ImageView shareImage = new ImageView(this);
        shareImage.setImageResource(XiPuUtil.selectFindRes(this, "mipmap", "xp_icon_forum_share"));
        shareImage.setPadding(margin, padding, margin, padding);
        LinearLayout.LayoutParams shareLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        shareImage.setOnClickListener(new ShareClickListener(this));
        menuLayout.addView(shareImage, shareLp);

        //  分割线
        View view = new View(this);
        view.setBackgroundColor(Color.parseColor("#F0F0F0"));
        // The divider is 2 raw pixels wide, not dp, so it looks thinner on denser screens.
        LinearLayout.LayoutParams viewLp = new LinearLayout.LayoutParams(2, LayoutParams.MATCH_PARENT);
        viewLp.topMargin = padding;
        viewLp.bottomMargin = padding;
        menuLayout.addView(view, viewLp);

        ImageView closeImage = new ImageView(this);
        closeImage.setImageResource(XiPuUtil.selectFindRes(this, "mipmap", "xp_icon_forum_close"));
        closeImage.setPadding(margin, padding, margin, padding);
        LinearLayout.LayoutParams closeLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        closeImage.setOnClickListener(new CloseClickListener(this));
        menuLayout.addView(closeImage, closeLp);

        fullscreenContainer = new FrameLayout(this);
        fullscreenContainer.setClickable(true);
        fullscreenContainer.setVisibility(View.GONE);
        LinearLayout.LayoutParams frameLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootLayout.addView(fullscreenContainer, frameLp);

        return rootLayout;
    }

    @Override
    public void initViews() {
        View view = createContentView();
        setContentView(view);
        // Hides the navigation bar in immersive mode, lays content out under the status bar and
        // asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // bindEvents reads these extras, so initViews must run before it.
        params = getIntent().getExtras();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webView != null) {
            webView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in a fixed order: leave full-screen first, then go back in web history,
        // and only after both close the activity.
        if (fullscreenContainer.getVisibility() == View.VISIBLE) {
            fullscreenContainer.setVisibility(View.GONE);
            fullscreenContainer.removeAllViews();
            setFullscreen(false);
            return;
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedDialogs.getInstance().dismissAll();
    }

    @Override
    public void initData(Bundle arg0) {
    }

    @Override
    public void bindEvents() {
        // Falls back to the community URL from the config model when there are no extras or the
        // "url" extra is null or empty.
        if (params == null || TextUtils.isEmpty(params.getString("url")))
            url = ParamUtil.getConfigModel().getCommunity_url();
        else
            url = params.getString("url");
        // This local map hides the Bundle field of the same name for the rest of the method.
        // accesstoken and app_id overwrite any same-named common entries.
        HashMap<String, String> params = new HashMap<>(ParamUtil.getCommonParams(this));
        params.put("accesstoken", ParamUtil.getAccessToken());
        params.put("app_id",ParamUtil.getAppID());
        HttpRequest httpRequest = new HttpRequest(url, params);
        // Uses the same separator rule as the browser page: "&" when the URL already has a "?",
        // and "?" otherwise.
        url += url.contains("?") ? "&" : "?";
        url += httpRequest.getQueryString();
        LogUtils.debug(TAG, "mUrl: " + url);
        Uri uri = Uri.parse(url);
        // An .apk path is handed to the system viewer and the activity closes without loading
        // anything.
        if (uri.getPath().endsWith("apk")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
            finish();
        } else {
            webView.setCurrentUrl(url);  //设置Webview要加载的url
            webView.loadUrl(url);  //加载url
        }
    }

    @Override
    public void loadContent() {

    }

    @Override
    public void onClick(View v) {

    }

    void setFullscreen(boolean enabled) {
        // setFlags changes only the bits in the mask, so this sets or clears FLAG_FULLSCREEN and
        // leaves the other window flags as they are.
        int flags = enabled ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0;
        getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void release() {
        // Detaches the web view before destroy(). This assumes it is still attached to its parent.
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViews();
            ((ViewGroup)webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
