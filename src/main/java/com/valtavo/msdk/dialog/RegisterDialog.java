/*
 * Builds a phone registration dialog entirely in code, with phone, verification code and password
 * fields, a send-code button, an agreement check with two links, and a register button. onCreate
 * builds the views first and then attaches the listeners, because the listener setup reads view
 * fields that only exist after building. Sending a code validates the input, starts a 60-second
 * countdown, shows the shared loading dialog and posts to the send-code URL. Registering validates
 * every field and the agreement check before posting to the register URL. Several fields and
 * methods are package-private, so the helper listener, timer and callback classes in this package
 * can reach them.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.network.NetworkUtils;
import app.util.toast.ToastUtils;
import com.valtavo.msdk.callback.DialogCallback;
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

import java.util.HashMap;

import app.util.regex.RegexUtils;

/**
 * 注册dialog
 */
public class RegisterDialog extends Dialog {
    static final String TAG = "com.valtavo.msdk.a.b.Ea";
    Activity activity; //上下文
    DialogCallback callback; //注册回调
    private RelativeLayout root;
    private LinearLayout contentLayout;

    EditAndImgLayout phoneInput, codeInput, passwordInput;
    TextView sendCodeButton;
    ImageView protocolCheck;
    private TextView protocolText, policyText;
    ActionButton registerButton;
    /**
     * This is null whenever no countdown is held; cancelCountDown uses that null to decide whether
     * there is anything to stop.
     */
    CountDownTimer countDownTimer;
    /**
     * 60,000 ms; resetCountDown restores this value so each new countdown starts at full length.
     */
    long countDownMillis = 1000 * 60L; //发送验证码倒数计时（毫秒时间）

    public RegisterDialog(@NonNull Activity context, DialogCallback callback) {
        // The theme is looked up by name through XiPuUtil.selectFindRes rather than through a
        // compiled resource constant.
        super(context, XiPuUtil.selectFindRes(context, "style", "xp_NavigateDialog"));
        this.activity = context;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = buildContentView();
        setContentView(view);
        //设置点击监听
        bindClickListeners();
        // Back presses and outside touches cannot close the dialog, so closing goes through the
        // title bar's cancel callback.
        setCancelable(false);
    }


    @Override
    protected void onStop() {
        // Stopping through cancelCountDown also re-enables the send button and restores its label,
        // so a reopened dialog starts fresh.
        super.onStop();
        //每次dialog隐藏前终止倒计时
        cancelCountDown();
    }

    @Override
    public void show() {
        // The dialog is registered with DialogManager before it is shown, and any exception from
        // either step is swallowed. A failed show therefore raises nothing, but the dialog may
        // already be registered.
        try {
            DialogManager.getInstance().addDialog(this);
            super.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * Must run after buildContentView, which assigns every view referenced here; called earlier,
     * these fields would still be null.
     */
    private void bindClickListeners() {
        //用户协议
        protocolText.setOnClickListener(new AgreementLinkListener(this));
        //隐私政策
        policyText.setOnClickListener(new PolicyLinkListener(this));
        //发送验证码
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));

        //注册按钮点击事件
        registerButton.setOnClickListener(new PhoneRegisterSubmitListener(this));
    }

    private View buildContentView() {
        root = new RelativeLayout(activity);
        root.setClickable(true);
        contentLayout = new LinearLayout(activity);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setBackgroundResource(XiPuUtil.selectFindRes(activity, "drawable", "xp_round_bg_white"));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        int screenWidth = DeviceUtil.getScreenWidth(activity);
        int screenHeight = DeviceUtil.getScreenHeight(activity);
        int topContentWidth, topContentHeight;
        // Both sizes come from the shorter screen side, so orientation does not change the card.
        // For example, 1080x1920 portrait and 1920x1080 landscape both give 1080 * 0.890 = 961 by
        // 1080 * 0.728 = 786.
        if (screenWidth > screenHeight) {
            topContentWidth = (int) (screenHeight * 0.890);
            topContentHeight = (int) (screenHeight * 0.728);
        } else {
            topContentWidth = (int) (screenWidth * 0.890);
            topContentHeight = (int) (screenWidth * 0.728);
        }
        RelativeLayout.LayoutParams px = new RelativeLayout.LayoutParams(topContentWidth, topContentHeight);
        px.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setLayoutParams(px);

        View topView = new View(activity);
        topView.setBackgroundResource(XiPuUtil.selectFindRes(activity, "drawable", "xp_bg_login_top_view"));
        // The decorative top strip is 4% of the card height, for example 786 * 0.04 = 31 px.
        LinearLayout.LayoutParams px2 = new LinearLayout.LayoutParams(topContentWidth, (int) (topContentHeight * 0.04));
        contentLayout.addView(topView, px2);
        contentLayout.addView(new TitleBarLayout(activity)
                .setShowCancel(true)
                .setTitle(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_register_phone")))
                .setLayoutWidth(topContentWidth)
                .setLayoutHeight(topContentHeight)
                .setCancelCallback(new PhoneRegisterCancelListener(this))
                .rebuild());
        // Rows are 83% of the card width and 14% of its height, for example 797 by 110 px on a
        // 961x786 card.
        int content_width = (int) (topContentWidth * 0.83);
        int content_height = (int) (topContentHeight * 0.14);
        phoneInput = new EditAndImgLayout(activity);
        px2 = new LinearLayout.LayoutParams(content_width, content_height);
        phoneInput.setLeftIconRes(XiPuUtil.selectFindRes(activity, "mipmap", "xp_icon_red_phone"))
                .setHint(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_hint_phone")))
                .setClearable(true)
                .setHeight(content_height)
                .setBaseWidth(topContentWidth)
                .rebuild();
        contentLayout.addView(phoneInput, px2);

        View view_ = new View(activity);
        view_.setBackgroundColor(Color.parseColor("#e3e3e3"));
        // Each 1 px grey view is a divider line under the row above it.
        px = new RelativeLayout.LayoutParams(content_width, 1);
        contentLayout.addView(view_, px);
        //验证码布局
        LinearLayout code_layout = new LinearLayout(activity);
        code_layout.setOrientation(LinearLayout.HORIZONTAL);
        px2 = new LinearLayout.LayoutParams(content_width, content_height);
        contentLayout.addView(code_layout, px2);
        codeInput = new EditAndImgLayout(activity);
        // Zero width with weight 1 lets the code field take all row width left after the
        // wrap-content send button and its margins.
        px2 = new LinearLayout.LayoutParams(0, content_height);
        px2.weight = 1;
        codeInput.setLeftIconRes(XiPuUtil.selectFindRes(activity, "mipmap", "xp_icon_auth_code"))
                .setHint(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_hint_code")))
                .setHeight(content_height)
                .setBaseWidth(topContentWidth)
                .rebuild();
        code_layout.addView(codeInput, px2);
        sendCodeButton = new TextView(activity);
        sendCodeButton.setIncludeFontPadding(false);
        sendCodeButton.setGravity(Gravity.CENTER);
        sendCodeButton.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_send_verify_code")));
        // Text sizes are raw pixels scaled from the card width, for example 961 * 0.042 = 40 px
        // here.
        sendCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (topContentWidth * 0.042));
        sendCodeButton.setTextColor(Color.parseColor("#666666"));
        px2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, content_height);
        px2.leftMargin = px2.rightMargin = (int) (topContentWidth * 0.015);
        code_layout.addView(sendCodeButton, px2);
        view_ = new View(activity);
        view_.setBackgroundColor(Color.parseColor("#e3e3e3"));
        px = new RelativeLayout.LayoutParams(content_width, 1);
        contentLayout.addView(view_, px);
        //密码布局
        passwordInput = new EditAndImgLayout(activity);
        px2 = new LinearLayout.LayoutParams(content_width, content_height);
        passwordInput.setLeftIconRes(XiPuUtil.selectFindRes(activity, "mipmap", "xp_icon_paw"))
                .setHint(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_hint_phone_pwd")))
                .setClearable(true)
                .setHeight(content_height)
                .setBaseWidth(topContentWidth)
                .rebuild();
        contentLayout.addView(passwordInput, px2);
        view_ = new View(activity);
        view_.setBackgroundColor(Color.parseColor("#e3e3e3"));
        px = new RelativeLayout.LayoutParams(content_width, 1);
        contentLayout.addView(view_, px);
        //用户协议...布局
        LinearLayout agreementLayout = new LinearLayout(activity);
        agreementLayout.setGravity(Gravity.CENTER_VERTICAL);
        agreementLayout.setOrientation(LinearLayout.HORIZONTAL);
        px2 = new LinearLayout.LayoutParams(content_width, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Vertical margins are 3.6% of the card height, for example 786 * 0.036 = 28 px above and
        // below the agreement row.
        px2.topMargin = px2.bottomMargin = (int) (topContentHeight * 0.036);
        contentLayout.addView(agreementLayout, px2);

        protocolCheck = new ImageView(activity);
        // The agreement state lives in the image's selected flag, which register reads through
        // isSelected and the selector drawable displays.
        protocolCheck.setBackgroundResource(XiPuUtil.selectFindRes(activity, "drawable", "xp_selector_rule"));
        LinearLayout.LayoutParams px0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        px0.leftMargin = px0.rightMargin = (int) (topContentHeight * 0.018);
        agreementLayout.addView(protocolCheck, px0);
        protocolCheck.setOnClickListener(new AgreementCheckListener(this));

        TextView tv1 = new TextView(activity);
        tv1.setIncludeFontPadding(false);
        tv1.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_protocol1")) + " ");//我已阅读并同意
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (topContentWidth * 0.036));
        tv1.setTextColor(Color.parseColor("#666666"));
        agreementLayout.addView(tv1);
        // The lead-in text has its own listener, so taps on it are handled as well as taps on the
        // check image.
        tv1.setOnClickListener(new PhoneAgreementToggleListener(this));

        protocolText = new TextView(activity);
        protocolText.setIncludeFontPadding(false);
        protocolText.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_protocol2")));//用户协议
        protocolText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (topContentWidth * 0.036));
        protocolText.setTextColor(Color.parseColor("#df3435"));
        agreementLayout.addView(protocolText);

        TextView tv3 = new TextView(activity);
        tv3.setIncludeFontPadding(false);
        tv3.setText(" " + activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_rule_and")) + " ");//及
        tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (topContentWidth * 0.036));
        tv3.setTextColor(Color.parseColor("#666666"));
        agreementLayout.addView(tv3);

        policyText = new TextView(activity);
        policyText.setIncludeFontPadding(false);
        policyText.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_policy")));//隐私条款
        policyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (topContentWidth * 0.036));
        policyText.setTextColor(Color.parseColor("#df3435"));
        agreementLayout.addView(policyText);
        //按钮
        registerButton = new ActionButton(activity);
        registerButton.setBaseWidth(topContentWidth).setBaseHeight(topContentHeight).setButtonText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_register_now"))).rebuild();
        // The button fills the card width and is 18% of its height, for example 786 * 0.18 = 141
        // px.
        px2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (topContentHeight * 0.18));
        contentLayout.addView(registerButton, px2);
        root.addView(contentLayout);
        return root;
    }

    private void startCountDown() {
        // The timer is built from the current countDownMillis with a 1,000 ms tick, and the field
        // keeps it so cancelCountDown can stop it.
        countDownTimer = new PhoneRegisterCountDownTimer(this, countDownMillis, 1000);
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            resetCountDown();
        }
    }

    /**
     * Package-private so the countdown timer class can call it when finishing. The null check
     * covers a call made before the views exist.
     */
    final void resetCountDown() {
        if (sendCodeButton != null) {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_send_verify_code")));
        }
        countDownMillis = 1000 * 60L;
        countDownTimer = null;
    }

    final void sendVerifyCode(String str) {
        // Checks run in order: network, empty phone, phone format. The first failure shows a toast
        // and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_network")));
        } else if (TextUtils.isEmpty(str)) {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_phone_empty")));
        } else if (!RegexUtils.isPhoneNumber(str)) {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_phone_invalid")));
        } else {
            // The countdown starts as soon as the request is sent, without waiting for the
            // server's answer.
            startCountDown(); //开始倒数
            SharedDialogs.getInstance().showLoadingDialog(activity, true, 0); //展示一个加载中弹窗
            HashMap<String, String> params = new HashMap<>();
            params.put("app_id", ParamUtil.getAppID());
            params.put("platform", ParamUtil.getPlatform());
            params.put("phone", str.trim());
            HttpRequest t = new HttpRequest(XiPuConfigInfo.SEND_VERIFY_CODE_URL, params);
            // The request goes through XiPuUtil.mActivity rather than this dialog's activity, and
            // SendCodeCallback receives this dialog to act on the reply.
            HttpClient.send(XiPuUtil.mActivity, t, new SendCodeCallback(this));
        }
    }

    final void register(String phone, String verify_code, String password) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_network")));
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_phone_empty")));
        } else if (TextUtils.isEmpty(verify_code)) {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_code_empty")));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_password_empty")));
        } else if (!protocolCheck.isSelected()) {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_agree_protocol")));
        } else {
            // Disabled to block repeat submits while the request runs; nothing in this class
            // enables it again.
            registerButton.setEnabled(false);
            SharedDialogs.getInstance().showLoadingDialog(activity, true, 0);
            HashMap<String, String> params = new HashMap<>();
            // Common parameters go in first, so app_id, verify_code, phone and password below
            // overwrite any entries with the same keys.
            params.putAll(ParamUtil.getCommonParams(activity));
            params.put("app_id", ParamUtil.getAppID());
            params.put("verify_code", verify_code);
            params.put("phone", phone.trim());
            // The password is sent as typed, unlike the phone, which is trimmed.
            params.put("password", password);
            HttpRequest httpRequest = new HttpRequest(XiPuConfigInfo.PHONE_REGISTER_URL, params);
            // The callback receives the untrimmed phone and the password along with this dialog.
            HttpClient.send(XiPuUtil.mActivity, httpRequest, new PhoneRegisterCallback(this, phone, password));
        }
    }

}
