/*
 * Shows a web page in a BaseWebView and links it to payment results and an optional mini-game
 * timer bar. initData reads the intent extras, picks the orientation and builds the final URL by
 * adding query parameters. bindEvents then inflates the layout and either sends an .apk link to
 * the system or loads the page; for mini-game tasks it also adds the timer bar and starts timing.
 * Payment results, back presses and the close path all query the pay order whenever an
 * out_trade_no is set. release tears down the web view, keyboard helper, timer and the four
 * handlers, each of which was given this activity.
 */
package com.valtavo.msdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.log.LogUtils;

import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.custom.view.BaseWebView;
import com.valtavo.msdk.dialog.ConfirmDialog;
import com.valtavo.msdk.keyboard.SoftKeyboardHelper;
import com.valtavo.msdk.minigame.task.XiPuTaskManager;
import com.valtavo.msdk.minigame.timer.XiPuManager;
import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.SharedDialogs;
import com.valtavo.msdk.util.PayApi;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;
import com.valtavo.startobj.util.http.HttpRequest;

import java.util.HashMap;

/**
 * Turns off the lint check for calls above the minimum API level, such as setLetterSpacing in
 * addMiniGameBar.
 */
@SuppressLint("NewApi")
public class BrowserActivity extends BaseActivity {

    static final String TAG = BrowserActivity.class.getCanonicalName();

    /**
     * Stays 1 unless paramsMap carries a non-empty "amount"; Integer.parseInt throws
     * NumberFormatException if that value is not a whole number.
     */
    private int amount = 1;
    private String url;
    private String outTradeNo;
    /**
     * The default of true holds only until initData, which overwrites it with getBoolean, and
     * getBoolean gives false when the extra is absent.
     */
    private boolean isCloseViewEnabled = true;
    private boolean isMiniGameTask = false;
    /**
     * "landscape" locks the screen to landscape, any other non-empty value locks it to portrait,
     * and null or empty leaves the orientation unchanged.
     */
    private String orientation;

    /**
     * When the caller supplies this map, its entries plus out_trade_no form the query string in
     * place of the common parameters.
     */
    private HashMap<String, String> paramsMap;  // 接参map

    private BaseWebView webView;

    private SoftKeyboardHelper webHelper;

    /**
     * Created only by addMiniGameBar, so it stays null unless the page runs as a mini-game task.
     */
    TextView timeText; // 小游戏计时

    /**
     * All four are created in initViews, each bound to this activity, and release removes their
     * pending messages before dropping them.
     */
    Handler payHandler;
    Handler jsHandler;
    Handler mainHandler;
    Handler pageHandler;

    /**
     * Casts the web view's parent to RelativeLayout, so it throws ClassCastException if the layout
     * changes that parent, and it needs webView already found in bindEvents. It adds a horizontal
     * row at the top right holding the timer text and then a 50dp close icon.
     */
    private void addMiniGameBar() {
        RelativeLayout parent = (RelativeLayout) webView.getParent();
        RelativeLayout.LayoutParams barLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        barLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        barLp.topMargin = DeviceUtil.dpToPx(this, 24);
        barLp.rightMargin = DeviceUtil.dpToPx(this, 10);
        LinearLayout timeLayout = new LinearLayout(this);
        timeLayout.setOrientation(LinearLayout.HORIZONTAL);
        timeLayout.setGravity(Gravity.CENTER_VERTICAL);
        parent.addView(timeLayout,barLp);

        timeText = new TextView(this);
        // The size is passed in px after a dp conversion, so the text scales with screen density
        // like the other dimensions here.
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.dpToPx(this, 26));
        timeText.setLetterSpacing(0.05f);
        timeText.setGravity(Gravity.CENTER);
        timeText.setTextColor(Color.parseColor("#333333"));
        timeText.setBackgroundResource(XiPuUtil.selectFindRes(this, "drawable", "xp_bg_mini_game_time"));
        int padding = DeviceUtil.dpToPx(this, 20);
        timeText.setPadding(padding, 0, padding, 0);
        LinearLayout.LayoutParams timeLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                DeviceUtil.dpToPx(this, 50));
        timeLp.rightMargin = DeviceUtil.dpToPx(this, 12);
        timeLayout.addView(timeText, timeLp);

        // 时间条的叉号按钮
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(XiPuUtil.selectFindRes(this, "mipmap", "xp_icon_mini_game_close"));
        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(DeviceUtil.dpToPx(this, 50),
                DeviceUtil.dpToPx(this, 50));
        timeLayout.addView(imageView, imgLp);
        imageView.setOnClickListener(new MiniGameCloseListener(this));
    }

    /**
     * Used for every payment outcome. It asks PayApi to query the order's status before closing,
     * and skips the query when no trade number was passed in.
     */
    final void finishWithOrder() {
        if (!TextUtils.isEmpty(outTradeNo))
            PayApi.getInstance().queryPayOrder(outTradeNo);
        finish();
    }

    @Override
    public void initData(Bundle arg0) {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The launching intent must carry extras, because getExtras returns null when none were
        // put.
        url = extras.getString("url");
        outTradeNo = extras.getString("out_trade_no");
        // A missing "is_close_view" extra reads as false, which stops the back key from closing
        // the page.
        isCloseViewEnabled = extras.getBoolean("is_close_view");
        orientation = extras.getString("orientation");
        isMiniGameTask = extras.getBoolean("mini_game_task");
        if (!TextUtils.isEmpty(orientation)) {
            if (orientation.equals("landscape")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        paramsMap = (HashMap<String, String>) intent.getSerializableExtra("paramsMap");//获取传入参数

        if (paramsMap != null) {
            paramsMap.put("out_trade_no", outTradeNo);
            HttpRequest httpRequest = new HttpRequest(url, paramsMap);
            url += url.contains("?") ? "&" : "?";
            url += httpRequest.getQueryString();
            String string = paramsMap.get("amount");
            if (!TextUtils.isEmpty(string)) {
                amount = Integer.parseInt(string);
            }
        } else {
            // Without a caller map, the query carries the common parameters plus app_id and
            // accesstoken, which overwrite any same-named common entries.
            HashMap<String, String> params = new HashMap<String, String>();
            params.putAll(ParamUtil.getCommonParams(getApplicationContext()));
            params.put("app_id", ParamUtil.getAppID());
            params.put("accesstoken", ParamUtil.getAccessToken());

            if (!TextUtils.isEmpty(url)) {
                HttpRequest httpRequest = new HttpRequest(url, params);
                url += url.contains("?") ? "&" : "?";
                url += httpRequest.getQueryString();
            } else {
                // A missing URL falls back to the error page bundled in the app's assets.
                url = "file:///android_asset/xp_error.html";
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void bindEvents() {
        // The layout must contain a BaseWebView with id xp_wv_browser, because the lines below use
        // it without a null check.
        setContentView(XiPuUtil.selectFindRes(this, "layout", "xp_activity_browser"));
        webView = findViewById(XiPuUtil.selectFindRes(this, "id", "xp_wv_browser"));
        webView.setWebCallback(new XiPuWebClient(this));
        registerForContextMenu(webView);
        Uri uri = Uri.parse(url);
        // A path ending in "apk" goes to whatever app handles ACTION_VIEW for that URI, and this
        // page closes instead of loading it.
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
        if (isMiniGameTask) {
            // Mini-game pages get a plain WebChromeClient, then the overlay, and then the start
            // calls on both managers.
            webView.setWebChromeClient(new WebChromeClient());
            addMiniGameBar();
            XiPuManager.getInstance().onMiniGameStart();
            XiPuTaskManager.getInstance().startTiming();
            XiPuTaskManager.getInstance().setTaskListener(new TaskListener(this));
        }
    }

    @Override
    public void loadContent() {
        // Uses the webView assigned in bindEvents, so bindEvents must run before this.
        webHelper = SoftKeyboardHelper.getInstance(this, webView, new WebHelperCallback(this));
        webHelper.init();
    }

    @SuppressLint("HandlerLeak")
    private void initHandlers() {
        payHandler = new PayHandler(this);
        mainHandler = new TimerHandler(this);
    }

    @SuppressLint("HandlerLeak")
    private void initJsHandler() {
        jsHandler = new JsHandler(this);
    }

    @SuppressLint("HandlerLeak")
    private void initPageHandler() {
        pageHandler = new PageHandler(this);
    }

    @Override
    public void initViews() {

        DialogManager.getInstance().bind(this);

        initHandlers();

        initJsHandler();

        initPageHandler();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The web view gets every result first, for example a file it requested, before the
        // payment checks below.
        if (webView != null) {
            webView.onActivityResult(requestCode, resultCode, data);
        }
        // For a WX_PAY result, data must be non-null. A missing errCode reads as -2. The codes 0,
        // -1 and -2 each query the order and close the page; any other code leaves it open.
        if (resultCode == XiPuSDK.WX_PAY) {
            int errCode = data.getIntExtra("errCode", -2);
            if (errCode == 0) {
                finishWithOrder();
            } else if (errCode == -1) {
                finishWithOrder();
            } else if (errCode == -2) {
                finishWithOrder();
            }
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    Uri uri = data.getData();
                    String path = uri.getPath();
                    break;
                default:
                    // Any other request code reads "pay_result" case-insensitively. "success",
                    // "fail" and "cancel" each close through finishWithOrder, while any other
                    // value or a missing extra keeps the page.
                    if (data != null && data.getExtras() != null) {
                        String pay_result = data.getExtras().getString("pay_result");
                        if (!TextUtils.isEmpty(pay_result)) {
                            LogUtils.debug(TAG, "alipay, pay_result = " + pay_result);
                            if (pay_result.equalsIgnoreCase("success")) {
                                finishWithOrder();
                            } else if (pay_result.equalsIgnoreCase("fail")) {
                                finishWithOrder();
                            } else if (pay_result.equalsIgnoreCase("cancel")) {
                                finishWithOrder();
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        LogUtils.debug(TAG, "onBackPressed()");
        // The order is queried on every back press, even when closing is turned off and the page
        // stays.
        if (!TextUtils.isEmpty(outTradeNo))
            PayApi.getInstance().queryPayOrder(outTradeNo);
        if (isCloseViewEnabled) {
            // When closing is turned off, the back key does nothing more after the query.
            super.onBackPressed();
        }
    }

    @Override
    public void release() {
        // The web view is detached from its parent before destroy(). This assumes it is still
        // attached, because the parent cast would throw on null.
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        if (webHelper != null) {
            webHelper.release();
            webHelper = null;
        }
        // Timing started in bindEvents is stopped only for mini-game pages, the same case that
        // started it.
        if (isMiniGameTask) {
            XiPuTaskManager.getInstance().stopTiming();
        }
        if (mainHandler != null) {
            // Passing null removes all pending callbacks and messages, so none reach this activity
            // after teardown.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (payHandler != null) {
            payHandler.removeCallbacksAndMessages(null);
            payHandler = null;
        }
        if (jsHandler != null) {
            jsHandler.removeCallbacksAndMessages(null);
            jsHandler = null;
        }
        if (pageHandler != null) {
            pageHandler.removeCallbacksAndMessages(null);
            pageHandler = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any dialog shown through SharedDialogs is dismissed whenever this page leaves the
        // foreground.
        SharedDialogs.getInstance().dismissAll();
    }

    /**
     * 选择安装支付插件 or 第三方支付APP
     */
    protected void showInstallDialog(int type) {

        // The dialog appears only when type is 1 and the com.unionpay.a_2.c check on the
        // application context returns false; any other type does nothing. It cannot be cancelled,
        // so the user must press one of the buttons that UnpayDialogListener handles.
        if (type == 1 && !com.unionpay.a_2.c(getApplicationContext())) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(BrowserActivity.this)
                    .setTitle(getString(XiPuUtil.selectFindRes(this, "string", "xp_dialog_tip")))
                    .setMessage(getString(XiPuUtil.selectFindRes(this, "string", "xp_ask_unpay_install")))
                    .setNegativeText(getString(XiPuUtil.selectFindRes(this, "string", "xp_no")))
                    .setPositiveText(getString(XiPuUtil.selectFindRes(this, "string", "xp_yes")))
                    .setGravity(Gravity.CENTER_VERTICAL)
                    .setCancelable(false)
                    .setCallback(new UnpayDialogListener(this));
            ConfirmDialog dialog = builder.build();
            dialog.show();
        }
    }
}
