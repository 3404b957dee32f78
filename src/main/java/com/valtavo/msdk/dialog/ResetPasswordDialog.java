/*
 * Builds and runs a password reset dialog entirely in code, with phone, verification code and new
 * password fields, a send-code button and a confirm button, all sized from the shorter screen
 * side. onCreate builds the views first and then attaches listener objects that hold this dialog
 * to the two buttons. sendVerifyCode and submitReset check the input and post requests through
 * HttpClient, and their replies go to callback objects that also receive this dialog. The
 * countdown state, remainingMillis and countDownTimer, is shared with ResendCountDownTimer.
 * resetSendCodeButton restores 60000 ms and drops the timer, and onStop cancels any timer through
 * stopCountDown.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavo.msdk.callback.DialogInputCallback;
import com.valtavo.msdk.config.XiPuConfigInfo;
import com.valtavo.msdk.custom.view.ActionButton;
import com.valtavo.msdk.custom.view.EditAndImgLayout;
import com.valtavo.msdk.custom.view.TitleBarLayout;
import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.SharedDialogs;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;
import com.valtavo.startobj.util.http.HttpClient;
import com.valtavo.startobj.util.http.HttpRequest;
import app.util.network.NetworkUtils;
import app.util.regex.RegexUtils;
import app.util.toast.ToastUtils;

import java.util.HashMap;

public class ResetPasswordDialog extends Dialog {
    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    /**
     * These fields are package-private so that the listener, timer and callback classes in this
     * package can reach the inputs and buttons.
     */
    EditAndImgLayout phoneInput;
    EditAndImgLayout codeInput;
    EditAndImgLayout passwordInput;
    TextView sendCodeButton;
    ActionButton submitButton;
    DialogInputCallback callback;
    Activity activity;
    /**
     * Milliseconds for the next countdown. It starts at 60000, is overwritten on every tick and is
     * set back to 60000 by resetSendCodeButton, so a timer built from it starts from the last
     * recorded value.
     */
    long remainingMillis = 60000;
    /**
     * Null while no countdown exists; startCountDown sets it and resetSendCodeButton clears it.
     */
    CountDownTimer countDownTimer;
    static final String TAG = "com.valtavo.msdk.a.b.B";

    public ResetPasswordDialog(@NonNull Activity context, DialogInputCallback callback) {
        // The dialog style is resolved by name, and the activity is kept separately for building
        // views, reading strings and checking the network.
        super(context, XiPuUtil.selectFindRes(context, "style", "xp_NavigateDialog"));
        this.activity = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before bindListeners, which reads sendCodeButton and submitButton.
        // setCancelable(false) keeps the back key and outside taps from closing the dialog.
        setContentView(buildContentView());
        this.bindListeners();
        setCancelable(false);
    }

    private void bindListeners() {
        sendCodeButton.setOnClickListener(new SendCodeListener(this));
        submitButton.setOnClickListener(new ResetPasswordSubmitListener(this));
    }


    private View buildContentView() {
        rootLayout = new RelativeLayout(activity);
        rootLayout.setClickable(true);
        contentLayout = new LinearLayout(activity);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setBackgroundResource(XiPuUtil.selectFindRes(activity, "drawable", "xp_round_bg_white"));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        int layoutWidth;
        int layoutHeight;
        int baseWidth = DeviceUtil.getScreenWidth(activity);
        int baseHeight = DeviceUtil.getScreenHeight(activity);
        // Sizes the card from the shorter screen side. Example, 1920x1080 landscape: 1080 * 0.89 =
        // 961 px wide and 1080 * 0.728 = 786 px high.
        if (baseWidth > baseHeight) {
            layoutWidth = (int) (baseHeight * 0.89);
            layoutHeight = (int) (baseHeight * 0.728);
        } else {
            layoutWidth = (int) (baseWidth * 0.89);
            layoutHeight = (int) (baseWidth * 0.728);
        }

        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
        contentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setLayoutParams(contentLayoutParams);

        /* header */
        View headerView = new View(activity);
        headerView.setBackgroundResource(XiPuUtil.selectFindRes(activity, "drawable", "xp_bg_login_top_view"));
        // A thin top strip at 4% of the card height, which is 31 px in the example.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(layoutWidth, (int) (layoutHeight * 0.04));
        contentLayout.addView(headerView, headerParams);

        contentLayout.addView(new TitleBarLayout(activity)
                .setShowCancel(true)
                .setTitle(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_forget_password")))
                .setLayoutWidth(layoutWidth)
                .setLayoutHeight(layoutHeight)
                .setCancelCallback(new ResetPasswordCancelListener(this))
                .rebuild());

        // In the example, each input row is 961 * 0.83 = 797 px wide and 786 * 0.14 = 110 px high.
        int contentFrameWidth = (int) (layoutWidth * 0.83);
        int subContentFrameHeight = (int) (layoutHeight * 0.14);
        phoneInput = new EditAndImgLayout(activity);
        /* edittext */
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(contentFrameWidth, subContentFrameHeight);
        phoneInput.setLeftIconRes(XiPuUtil.selectFindRes(activity, "mipmap", "xp_icon_red_phone"))
                .setHint(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_hint_phone")))
                .setClearable(true)
                .setHeight(subContentFrameHeight)
                .setBaseWidth(layoutWidth)
                .rebuild();
        contentLayout.addView(phoneInput, editParams);

        View editLine1 = new View(activity);
        editLine1.setBackgroundColor(Color.parseColor("#e3e3e3"));
        RelativeLayout.LayoutParams editLineParams1 = new RelativeLayout.LayoutParams(contentFrameWidth, 1);
        contentLayout.addView(editLine1, editLineParams1);

        /* verify code */
        LinearLayout codeLayout = new LinearLayout(activity);
        codeLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams codeLayParams = new LinearLayout.LayoutParams(contentFrameWidth, subContentFrameHeight);
        contentLayout.addView(codeLayout, codeLayParams);

        codeInput = new EditAndImgLayout(activity);
        // Width 0 with weight 1 lets the code input take whatever width the send-code button
        // leaves in the row.
        LinearLayout.LayoutParams vcodeParams = new LinearLayout.LayoutParams(0, subContentFrameHeight);
        vcodeParams.weight = 1.0f;
        codeInput.setLeftIconRes(XiPuUtil.selectFindRes(activity, "mipmap", "xp_icon_auth_code"))
                .setHint(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_hint_code")))
                .setHeight(subContentFrameHeight)
                .setBaseWidth(layoutWidth)
                .rebuild();
        codeLayout.addView(codeInput, vcodeParams);

        sendCodeButton = new TextView(activity);
        sendCodeButton.setIncludeFontPadding(false);
        sendCodeButton.setGravity(Gravity.CENTER);
        sendCodeButton.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_send_verify_code")));
        // The text size is in raw pixels taken from the card width (40 px in the example), so it
        // scales with the card and not with the user's font scale.
        int sendCodeButtonTextSize = (int) (layoutWidth * 0.042);
        sendCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, sendCodeButtonTextSize);
        sendCodeButton.setTextColor(Color.parseColor("#666666"));
        LinearLayout.LayoutParams vcodeBtnParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, subContentFrameHeight);
        // Each side margin is 961 * 0.015 = 14 px in the example.
        vcodeBtnParams.leftMargin = (int) (layoutWidth * 0.015);
        vcodeBtnParams.rightMargin = (int) (layoutWidth * 0.015);
        codeLayout.addView(sendCodeButton, vcodeBtnParams);

        View editLine2 = new View(activity);
        editLine2.setBackgroundColor(Color.parseColor("#e3e3e3"));
        RelativeLayout.LayoutParams editLineParams2 = new RelativeLayout.LayoutParams(contentFrameWidth, 1);
        contentLayout.addView(editLine2, editLineParams2);

        /* password */
        passwordInput = new EditAndImgLayout(activity);
        LinearLayout.LayoutParams passwordParams = new LinearLayout.LayoutParams(contentFrameWidth, subContentFrameHeight);
        passwordInput.setLeftIconRes(XiPuUtil.selectFindRes(activity, "mipmap", "xp_icon_paw"))
                .setHint(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_hint_phone_pwd")))
                .setClearable(true)
                .setHeight(subContentFrameHeight)
                .setBaseWidth(layoutWidth)
                .rebuild();
        contentLayout.addView(passwordInput, passwordParams);

        View editLine3 = new View(activity);
        editLine3.setBackgroundColor(Color.parseColor("#e3e3e3"));
        RelativeLayout.LayoutParams editLineParams3 = new RelativeLayout.LayoutParams(contentFrameWidth, 1);
        contentLayout.addView(editLine3, editLineParams3);

        /* submit button */
        submitButton = new ActionButton(activity);
        submitButton.setBaseWidth(layoutWidth).setBaseHeight(layoutHeight)
                .setButtonText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_space_confirm")))
                .rebuild();
        // The button fills the card width and is 18% of the card height (141 px), with a 7% gap
        // (55 px) above it.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (layoutHeight * 0.18));
        buttonParams.topMargin = (int) (layoutHeight * 0.07);
        contentLayout.addView(submitButton, buttonParams);
        rootLayout.addView(contentLayout);
        return rootLayout;
    }

    @Override
    public void show() {
        // Registers the dialog with DialogManager before showing it. An exception from either step
        // is caught and ignored, so a failed show raises nothing to the caller.
        try {
            DialogManager dm = DialogManager.getInstance();
            dm.addDialog(this);
            super.show();
        } catch (Exception e) {

        }
    }

    private void startCountDown() {
        // Creates the timer from remainingMillis, ticking once per second, but does not start it
        // here.
        countDownTimer = new ResendCountDownTimer(this,remainingMillis,1000);
    }

    /**
     * Does nothing when no timer exists; otherwise it cancels the timer and restores the button
     * text, the enabled state and the 60000 ms budget.
     */
    private void stopCountDown() {
        if(countDownTimer != null){
            countDownTimer.cancel();
            resetSendCodeButton();
        }
    }

    /**
     * Also called from ResendCountDownTimer.onFinish. The null check covers a call made before
     * buildContentView has created the button.
     */
    final void resetSendCodeButton() {
        if(sendCodeButton != null){
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_send_verify_code")));
        }
        remainingMillis = 60000;
        countDownTimer = null;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stopping the dialog cancels any countdown so no later tick writes to the button, and the
        // next countdown starts again from 60 s.
        stopCountDown();
    }

    final void sendVerifyCode(String phone) {
        // The checks run in order: network, empty phone, then phone format. The first one that
        // fails shows its toast, and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_network")));
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_phone_empty")));
        } else if(RegexUtils.isPhoneNumber(phone)){

            // The timer is created here, before the request is sent. Only the trimmed phone goes
            // into the parameters, while the regex check saw the text as typed.
            startCountDown();
            SharedDialogs.getInstance().showLoadingDialog(activity,true,0);
            HashMap<String,String> params = new HashMap<String,String>();
            params.put("app_id", ParamUtil.getAppID());
            params.put("platform",ParamUtil.getPlatform());
            params.put("phone",phone.trim());
            HttpRequest request = new HttpRequest(XiPuConfigInfo.SEND_VERIFY_CODE_URL,params);
            // The request goes out with XiPuUtil.mActivity as its context, not this dialog's
            // activity, and ResetPasswordCodeCallback handles the reply with this dialog.
            HttpClient.send(XiPuUtil.mActivity,request,new ResetPasswordCodeCallback(this));
        } else {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_phone_invalid")));
        }
    }

    final void submitReset(String phone,String code,String NewPwd) {
        // Any empty field, null included, stops with its own toast. A phone made only of spaces
        // passes the empty check and is sent as an empty string after trim.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_network")));
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_phone_empty")));
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_code_empty")));
        } else if (TextUtils.isEmpty(NewPwd)) {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_password_empty")));
        } else {
            // Submit is disabled before the request is sent, so repeated taps cannot fire a second
            // reset from this button.
            submitButton.setEnabled(false);
            SharedDialogs.getInstance().showLoadingDialog(activity,false,0);
            HashMap<String,String> params = new HashMap<String, String>();
            // The common parameters go in first, so the explicit app_id, verify_code, phone and
            // newpwd entries replace any common keys with the same names.
            params.putAll(ParamUtil.getCommonParams(activity));
            params.put("app_id",ParamUtil.getAppID());
            params.put("verify_code",code);
            params.put("phone",phone.trim());
            params.put("newpwd",NewPwd);
            HttpRequest request = new HttpRequest(XiPuConfigInfo.FORGOT_MODIFY_PWD_URL,params);
            // BindCallback receives this dialog together with the untrimmed phone and the new
            // password.
            HttpClient.send(XiPuUtil.mActivity,request,new BindCallback(this,phone,NewPwd));
        }
    }
}
