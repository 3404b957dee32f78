/*
 * Shows a non-cancelable card that asks the user to bind a phone number, with a phone field, a
 * code field with a send button, a confirm button and a skip link. onCreate builds the whole view
 * tree in code and then wires click listeners from this package to the views it created.
 * requestCode and submitBind check the network and the input, show the shared loading dialog and
 * post form parameters through HttpClient. requestCode also creates the resend countdown, whose
 * state lives in timer and countDownMillis and is cleared by cancelCountDown and resetCountDown.
 */
package com.valtavo.msdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.log.LogUtils;
import app.util.network.NetworkUtils;
import app.util.toast.ToastUtils;
import app.util.regex.RegexUtils;
import com.valtavo.msdk.callback.DialogCallback;
import com.valtavo.msdk.config.XiPuConfigInfo;
import com.valtavo.msdk.custom.view.ActionButton;
import com.valtavo.msdk.custom.view.EditAndImgLayout;
import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.SharedDialogs;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;
import com.valtavo.startobj.util.http.HttpClient;
import com.valtavo.startobj.util.http.HttpRequest;

import java.util.HashMap;

public class BindPhoneDialog extends Dialog {

    /**
     * Left package-private, like callback, the two inputs and sendCodeView, so other classes in
     * this package can read them; activity supplies both the view context and the string lookups.
     */
    Activity activity;
    DialogCallback callback;
    static final String TAG = "com.valtavo.msdk.a.b.j";
    CountDownTimer timer;
    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    EditAndImgLayout phoneInput;
    EditAndImgLayout codeInput;
    TextView sendCodeView;
    private ActionButton confirmView;
    private TextView jumpView;
    /**
     * Countdown length in milliseconds: 1 * 60 * 1000 = 60000, one minute; resetCountDown restores
     * this value.
     */
    long countDownMillis = 1 * 60 * 1000L;

    public BindPhoneDialog(@NonNull Activity context, DialogCallback callback) {
        // The theme is resolved by its resource name at run time through selectFindRes.
        super(context, XiPuUtil.selectFindRes(context, "style","xp_NavigateDialog"));
        this.activity = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // buildView must run before bindListeners, because bindListeners dereferences
        // sendCodeView, confirmView and jumpView, which stay null until buildView creates them.
        setContentView(buildView());
        bindListeners();
        // The back key cannot cancel the dialog, so it closes only when code calls dismiss.
        setCancelable(false);
    }

    @Override
    public void show() {
        try {
            // The dialog is registered with DialogManager before super.show, and any exception
            // from either call is caught and dropped, so show never throws.
            DialogManager.getInstance().addDialog(this);
            super.show();
        }catch (Exception e){

        }
    }

    private void bindListeners(){
        // Each listener gets this dialog as its owner; the dismiss listener is set on the dialog
        // itself, so it runs on every dismissal and not only through jumpView.
        sendCodeView.setOnClickListener(new InputSubmitListener(this));
        confirmView.setOnClickListener(new DualInputSubmitListener(this));
        jumpView.setOnClickListener(new DismissCallbackClickListener(this));
        setOnDismissListener(new DismissListener(this));
    }

    private View buildView(){
        rootLayout = new RelativeLayout(activity);
        rootLayout.setClickable(true);
        contentLayout = new LinearLayout(activity);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setBackgroundResource(XiPuUtil.selectFindRes(activity,"drawable","xp_round_bg_white"));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        int height = DeviceUtil.getScreenHeight(activity);
        int width = DeviceUtil.getScreenWidth(activity);
        LogUtils.debug(TAG, "screenWidth: "+width);
        LogUtils.debug(TAG, "screenHeight: "+height);
        int cWidth;
        int cHeight;
        //竖屏
        if (height>width){
            cWidth = (int)(width*0.89);
            cHeight = (int)(width*0.728);
        } else {
            //正常横屏
            cWidth = (int)(height*0.89);
            cHeight = (int)(height*0.728);
        }
        // The card is centered in the full-screen root, and because rootLayout is clickable it
        // consumes touches around the card.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(cWidth, cHeight);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setLayoutParams(containerParams);
        {
            View topBorder = new View(activity);
            topBorder.setBackgroundResource(XiPuUtil.selectFindRes(activity,"drawable","xp_bg_login_top_view"));
            // The strip is 4% of the card height, (int)(786 * 0.04) = 31 px in the example.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cWidth, (int) (cHeight*0.04));
            contentLayout.addView(topBorder, layoutParams);
        }
        {
            TextView title = new TextView(activity);
            title.setGravity(Gravity.CENTER);
            title.setText(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_bind_phone_title")));
            title.setIncludeFontPadding(false);
            // Text sizes are raw pixels taken as fractions of the card width, so they scale with
            // the card, for example (int)(961 * 0.045) = 43 px.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(cWidth*0.045));
            title.setTextColor(Color.parseColor("#666666"));
            LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (cHeight*0.186));
            contentLayout.addView(title, tp);
        }
        {
            View line = new View(activity);
            line.setBackgroundColor(Color.parseColor("#e3e3e3"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cWidth, 1);
            lp.bottomMargin = (int) (cHeight*0.044);
            contentLayout.addView(line, lp);
        }
        // Rows use 83% of the card width and 14% of its height: 797 px and 110 px in the example.
        int contentWidth = (int) (cWidth*0.83);
        int itemHeight = (int) (cHeight*0.14);
        {
            TextView tip = new TextView(activity);
            tip.setIncludeFontPadding(false);
            tip.setLineSpacing(DeviceUtil.dpToPx(activity, 2.0f),1.0f);
            tip.setGravity(Gravity.CENTER_VERTICAL);
            tip.setText(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_tip_nobind")));
            tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(cWidth*0.036));
            tip.setTextColor(Color.parseColor("#666666"));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(contentWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(tip, lp);
        }
        {
            phoneInput = new EditAndImgLayout(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(contentWidth, itemHeight);
            phoneInput
                    .setHeight(itemHeight)
                    .setBaseWidth(cWidth)
                    .setLeftIconRes(XiPuUtil.selectFindRes(activity,"mipmap","xp_icon_red_phone"))
                    .setHint(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_hint_phone")))
                    .setClearable(true)
                    .rebuild();
            contentLayout.addView(phoneInput, lp);
        }
        {
            View line = new View(activity);
            line.setBackgroundColor(Color.parseColor("#e3e3e3"));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(contentWidth, 1);
            contentLayout.addView(line, lp);
        }
        LinearLayout codeWrapper = new LinearLayout(activity);
        {
            codeWrapper.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(contentWidth, itemHeight);
            contentLayout.addView(codeWrapper, lp);

        }
        {
            codeInput = new EditAndImgLayout(activity);
            // A zero width with weight 1 lets codeInput take whatever width sendCodeView leaves in
            // the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, itemHeight);
            lp.weight = 1f;
            codeInput
                    .setLeftIconRes(XiPuUtil.selectFindRes(activity,"mipmap","xp_icon_auth_code"))
                    .setHint(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_hint_code")))
                    .setClearable(true)
                    .setHeight(itemHeight)
                    .setBaseWidth(cWidth)
                    .rebuild();
            codeWrapper.addView(codeInput, lp);
        }
        {
            sendCodeView = new TextView(activity);
            sendCodeView.setIncludeFontPadding(false);
            sendCodeView.setGravity(Gravity.CENTER);
            sendCodeView.setText(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_send_verify_code")));
            sendCodeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(cWidth*0.042));
            sendCodeView.setTextColor(Color.parseColor("#666666"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);
            // The send button keeps its text width plus side margins of 1.5% of the card width,
            // (int)(961 * 0.015) = 14 px each.
            lp.rightMargin = lp.leftMargin = (int) (cWidth*0.015);
            codeWrapper.addView(sendCodeView, lp);
        }
        {
            View line = new View(activity);
            line.setBackgroundColor(Color.parseColor("#e3e3e3"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(contentWidth, 1);
            contentLayout.addView(line, lp);
        }
        {
            confirmView = new ActionButton(activity);
            confirmView
                    .setBaseWidth(cWidth)
                    .setBaseHeight(cHeight)
                    .setButtonText(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_space_confirm")))
                    .rebuild();
            // The button is 18% of the card height (141 px in the example) below a 6.7% top gap
            // (52 px).
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (cHeight*0.18));
            lp.topMargin = (int) (cHeight*0.067);
            contentLayout.addView(confirmView, lp);
        }
        {
            jumpView = new TextView(activity);
            jumpView.setPadding(0, 0, 0, 0);
            jumpView.setIncludeFontPadding(false);
            jumpView.setText(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_bind_jump")));
            jumpView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(cWidth*0.042));
            jumpView.setTextColor(Color.parseColor("#df3435"));
            jumpView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(contentWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(jumpView, lp);
        }
        rootLayout.addView(contentLayout);
        return rootLayout;
    }

    private void startCountDown(){
        // The timer is built from the current countDownMillis with one-second ticks and is kept in
        // timer so cancelCountDown can stop it.
        timer = new VerifyCodeCountDownTimer(this, countDownMillis, 1000);
    }

    final void cancelCountDown(){
        // A null timer means no countdown exists, so the reset is skipped too; after a cancel,
        // resetCountDown leaves timer null again.
        if (timer != null){
            timer.cancel();
            resetCountDown();
        }
    }

    final void resetCountDown(){
        // The send button returns to its idle state, enabled and showing its original label; the
        // null check lets this run before buildView has created the view.
        if (sendCodeView != null){
            sendCodeView.setEnabled(true);
            sendCodeView.setText(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_send_verify_code")));
        }
        // The full 60000 ms is restored, so the next request counts down a whole minute.
        countDownMillis = 1 * 60 * 1000L;
        timer = null;
    }

    final void submitBind(String phone, String code){
        // The checks stop at the first failure and show a toast, in this order: network, empty
        // phone, empty code. Here the phone is not pattern-checked, and only the phone is trimmed
        // before sending.
        if (!NetworkUtils.isNetworkAvailable(activity)){
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_tip_network")));
        } else if (TextUtils.isEmpty(phone)){
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_tip_bind_phone_empty")));
        } else if (TextUtils.isEmpty(code)){
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_tip_bind_phone_code_empty")));
        } else {
            SharedDialogs.getInstance().showLoadingDialog(activity, false, 0);
            // Sends the app id, platform and access token from ParamUtil with the phone and code;
            // BindPhoneCallback receives this dialog and the untrimmed phone.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("app_id",ParamUtil.getAppID());
            map.put("platform", ParamUtil.getPlatform());
            map.put("accesstoken", ParamUtil.getAccessToken());
            map.put("phone", phone.trim());
            map.put("verify_code", code);
            HttpRequest httpRequest = new HttpRequest(XiPuConfigInfo.BIND_PHONE_URL, map);
            // The request uses XiPuUtil.mActivity as its context, not this dialog's activity
            // field.
            HttpClient.send(XiPuUtil.mActivity, httpRequest,
                    new BindPhoneCallback(this, phone));
        }

    }

    final void requestCode(String phone){
        // The order is network, then empty phone, then RegexUtils.isPhoneNumber on the raw input;
        // any failure shows one toast, sends nothing and starts no countdown.
        if (!NetworkUtils.isNetworkAvailable(activity)){
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_tip_network")));
        } else if (TextUtils.isEmpty(phone)){
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_tip_phone_empty")));
        } else if (!RegexUtils.isPhoneNumber(phone)){
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_tip_phone_invalid")));
        } else {
            //请求验证码
            startCountDown();
            // The countdown is created only after validation passes. This request carries no
            // access token, only the app id, the platform and the trimmed phone.
            SharedDialogs.getInstance().showLoadingDialog(activity, true, 0);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("app_id",ParamUtil.getAppID());
            map.put("platform", ParamUtil.getPlatform());
            map.put("phone",phone.trim());
            HttpRequest httpRequest = new HttpRequest(XiPuConfigInfo.SEND_VERIFY_CODE_URL, map);
            HttpClient.send(XiPuUtil.mActivity, httpRequest,
                    new SendVerifyCodeCallback(this));
        }
    }
}
