/*
 * Shows a web page in a non-cancelable card built in code, under a title bar whose cancel action
 * dismisses the card. The title and URL are fixed at construction. The WebView is created and
 * starts loading in createView, so loading begins when onCreate runs on the first show. The card
 * is sized from the shorter screen side, like the other code-built dialogs.
 */
package com.valtavo.msdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valtavo.msdk.custom.view.BaseWebView;
import com.valtavo.msdk.custom.view.TitleBarLayout;
import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

/**
 * 网页弹框
 */
public class WebViewDialog extends Dialog {
    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    private Activity activity;
    private String title, url;

    public WebViewDialog(@NonNull Activity context, String title, String url) {
        super(context, XiPuUtil.selectFindRes(context, "style", "xp_NavigateDialog"));
        activity = context;
        this.title = title;
        this.url = url;
    }

    private View createView() {
        rootLayout = new RelativeLayout(activity);
        rootLayout.setClickable(true);
        contentLayout = new LinearLayout(activity);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setBackgroundResource(XiPuUtil.selectFindRes(activity, "drawable", "xp_round_bg_white"));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        int rootWidth, rootHeight;
        int screenWidth = DeviceUtil.getScreenWidth(activity);
        int screenHeight = DeviceUtil.getScreenHeight(activity);
        // Both dimensions scale from the shorter side, giving 961 x 786 on a 1080x1920 or
        // 1920x1080 screen.
        if (screenWidth > screenHeight) {
            rootHeight = (int) (screenHeight * 0.728);
            rootWidth = (int) (screenHeight * 0.89);
        } else {
            rootWidth = (int) (screenWidth * 0.89);
            rootHeight = (int) (screenWidth * 0.728);
        }
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(rootWidth, rootHeight);
        rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setLayoutParams(rootParams);

        View lineOne = new View(activity);
        lineOne.setBackgroundResource(XiPuUtil.selectFindRes(activity, "drawable", "xp_bg_login_top_view"));
        // Strip height is 4% of the card height, 31 px for 786.
        int topDistance = (int) (rootHeight * 0.04);
        LinearLayout.LayoutParams lineOnePrams = new LinearLayout.LayoutParams(rootWidth, topDistance);
        contentLayout.addView(lineOne, lineOnePrams);
        // Shows cancel and hides service. WebViewCancelListener turns cancel into dismiss.
        TitleBarLayout titleBarLayout = new TitleBarLayout(activity)
                .setShowCancel(true)
                .setTitle(title)
                .setLayoutWidth(rootWidth)
                .setLayoutHeight(rootHeight)
                .setShowService(false)
                .setCancelCallback(new WebViewCancelListener(this))
                .rebuild();
        contentLayout.addView(titleBarLayout);
        // webview
        BaseWebView baseWebView = new BaseWebView(activity);
        // 82% of the card width. MATCH_PARENT height takes what is left below the strip and title
        // bar, minus the margins.
        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams((int) (rootWidth * 0.82), FrameLayout.LayoutParams.MATCH_PARENT);
        webViewParams.topMargin = (int) (rootHeight * 0.044);
        // The bottom margin scales with width, not height: 86 px for a 961 px card, against a 34
        // px top margin.
        webViewParams.bottomMargin = (int) (rootWidth * 0.09);
        baseWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        baseWebView.getSettings().setBuiltInZoomControls(true);
        baseWebView.getSettings().setDisplayZoomControls(false);
        baseWebView.getSettings().setSupportZoom(true); //设置是否支持缩放
        // Default font size is 1.2% of the card width, 11 for a 961 px card.
        baseWebView.getSettings().setDefaultFontSize((int) (rootWidth * 0.012)); //设置默认字体大小
        // The URL is recorded on BaseWebView before loading starts.
        baseWebView.setCurrentUrl(url);
        baseWebView.loadUrl(url);
        contentLayout.addView(baseWebView, webViewParams);

        rootLayout.addView(contentLayout);
        return rootLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the view here also starts the page load.
        setContentView(createView());
        // The back key and outside touches do not close the card. Only the title bar's cancel
        // closes it.
        setCancelable(false);
    }

    @Override
    public void show() {
        try {
            // Registers with DialogManager and then shows. Exceptions from either step are
            // swallowed.
            DialogManager.getInstance().addDialog(this);
            super.show();
        } catch (Exception e) {
        }
    }
}
