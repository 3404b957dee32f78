/*
 * Builds a username and password register dialog in code, sized from the screen, with an agreement
 * row and a register button. onCreate sets the built view, wires the links and submit button,
 * makes the dialog non-cancelable and starts a user info fetch whose result goes to
 * FillInputCallback. register checks the network, the username, the password and the agreement in
 * that order. It then disables the button, shows the loading dialog and posts the fields to the
 * register URL. UsernameRegisterCallback handles the reply and re-enables the button.
 */
package com.valtavo.msdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavo.msdk.callback.DialogCallback;
import com.valtavo.msdk.config.XiPuConfigInfo;
import com.valtavo.msdk.custom.view.ActionButton;
import com.valtavo.msdk.custom.view.EditAndImgLayout;
import com.valtavo.msdk.custom.view.TitleBarLayout;
import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.SharedDialogs;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.PayApi;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;
import com.valtavo.startobj.util.http.HttpClient;
import com.valtavo.startobj.util.http.HttpRequest;

import app.util.network.NetworkUtils;
import app.util.toast.ToastUtils;

import java.util.HashMap;

public class UsernameRegisterDialog extends Dialog {
    static final String TAG = "com.valtavo.msdk.a.b.oa";
    /**
     * Read by UsernameRegisterCallback for toasts, the device id save and the success dialog.
     */
    Activity activity;
    /**
     * Its selected state is checked by register before any request is sent.
     */
    ImageView ruleCheckBox;
    EditAndImgLayout usernameLayout;
    EditAndImgLayout passwordLayout;
    /**
     * Disabled by register while a request is pending and enabled again in
     * UsernameRegisterCallback.onFinished.
     */
    ActionButton registerButton;
    DialogCallback callback;
    private TextView privacyView;
    private TextView protocolView;
    private LinearLayout content;
    private RelativeLayout root;

    public UsernameRegisterDialog(@NonNull Activity activity, DialogCallback dialogCallback) {
        super(activity, XiPuUtil.selectFindRes(activity, "style", "xp_NavigateDialog"));
        this.activity=activity;
        this.callback=dialogCallback;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(buildContentView());
        bindListeners();
        // Back presses and touches outside do not dismiss it; closing goes through the title bar
        // cancel or a successful register.
        setCancelable(false);
        loadConfig();
    }

    @Override
    public void show() {
        // Swallows any exception from registering or showing, so a failed show raises no error but
        // the dialog stays hidden.
        try {
            DialogManager.getInstance().addDialog(this);
            super.show();
        } catch (Exception unused) {
        }
    }

    private void loadConfig() {
        // Asynchronous; the reply is handled by FillInputCallback, which gets this dialog.
        PayApi.getInstance().fetchUserInfo(activity, new FillInputCallback(this));
    }

    private void bindListeners() {
        protocolView.setOnClickListener(new ProtocolClickListener(this));
        privacyView.setOnClickListener(new PolicyClickListener(this));
        registerButton.setOnClickListener(new SubmitClickListener(this));

    }
    private View buildContentView() {
        // The clickable root consumes taps on the area around the card.
        root=new RelativeLayout(activity);
        root.setClickable(true);
        content=new LinearLayout(activity);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundResource(XiPuUtil.selectFindRes(activity, "drawable", "xp_round_bg_white"));
        content.setOrientation(LinearLayout.VERTICAL);
        int screenWidth=DeviceUtil.getScreenWidth(activity);
        int screenHeight=DeviceUtil.getScreenHeight(activity);
        int dialogWidth;
        int dialogHeight;
        // Sizes follow the shorter screen side. For a 1080x1920 portrait screen, width is
        // 0.89*1080 = 961 and height is 0.728*1080 = 786 after truncation; in landscape the same
        // factors apply to the height.
        if (screenWidth > screenHeight) {
            dialogWidth = (int) (0.89d * screenHeight);
            dialogHeight = (int) (screenHeight * 0.728d);
        } else {
            dialogWidth = (int) (0.89d * screenWidth);
            dialogHeight = (int) (screenWidth * 0.728d);
        }
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(dialogWidth, dialogHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        content.setLayoutParams(layoutParams);
        View view=new View(activity);
        view.setBackgroundResource(XiPuUtil.selectFindRes(activity, "drawable", "xp_bg_login_top_view"));
        // A thin strip 4% of the dialog height, 31 px in the example above, drawn with the top
        // view drawable.
        int topBarHeight=(int)(0.04d*dialogHeight);
        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(dialogWidth, topBarHeight);
        content.addView(view, params);
        // Title bar whose cancel button calls RegisterCancelCallback with this dialog.
        content.addView(new TitleBarLayout(activity).setShowCancel(true).setTitle(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_register_onekey"))).setLayoutWidth(dialogWidth).setLayoutHeight(dialogHeight).setCancelCallback(new RegisterCancelCallback(this)).rebuild());
        // Inputs are 83% of the dialog width and 14% of its height: 797 by 110 px in the example,
        // with a 5% margin of 39 px above the username row.
        int inputWidth=(int)(0.83d*dialogWidth);
        int inputHeight=(int)(0.14d*dialogHeight);
        usernameLayout=new EditAndImgLayout(activity);
        LinearLayout.LayoutParams params2;
        usernameLayout.setHeight(inputHeight).setBaseWidth(dialogWidth).setLeftIconRes(XiPuUtil.selectFindRes(activity,"mipmap","xp_icon_user")).setHint(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_hint_username"))).rebuild();
        params2 = new LinearLayout.LayoutParams(inputWidth, inputHeight);
        double margin=0.05d*dialogHeight;
        params2.topMargin =(int)margin;
        content.addView(usernameLayout, params2);
        View view2=new View(activity);
        view2.setBackgroundColor(Color.parseColor("#e3e3e3"));
        // A 1 px high divider under each input, matching the input width.
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(inputWidth, 1);
        content.addView(view2, params5);
        passwordLayout=new EditAndImgLayout(activity);
        passwordLayout.setHeight(inputHeight).setBaseWidth(dialogWidth).setLeftIconRes(XiPuUtil.selectFindRes(activity,"mipmap","xp_icon_paw")).setHint(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_hint_password"))).rebuild();
        LinearLayout.LayoutParams params3=new LinearLayout.LayoutParams(inputWidth,inputHeight);
        content.addView(passwordLayout,params3);
        View view3=new View(activity);
        view3.setBackgroundColor(Color.parseColor("#e3e3e3"));
        params5 = new RelativeLayout.LayoutParams(inputWidth, 1);
        content.addView(view3, params5);
        LinearLayout linearLayout=new LinearLayout(activity);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The agreement row gets the same 39 px margin above and below.
        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(inputWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        params7.topMargin = (int) margin;
        params7.bottomMargin = (int) margin;
        content.addView(linearLayout, params7);
        ruleCheckBox=new ImageView(activity);
        ruleCheckBox.setBackgroundResource(XiPuUtil.selectFindRes(activity,"drawable","xp_selector_rule"));
        params7=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // About 1.8% of the dialog height, 14 px in the example, on each side of the check image.
        int ruleMargin=(int)(0.018d*dialogHeight);
        params7.leftMargin=ruleMargin;
        params7.rightMargin=ruleMargin;
        linearLayout.addView(ruleCheckBox,params7);
        ruleCheckBox.setOnClickListener(new CheckToggleListener(this));
        TextView textView3=new TextView(activity);
        textView3.setIncludeFontPadding(false);
        textView3.setText(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_protocol1"))+" ");
        // Text size is 3.6% of the dialog width in pixels, cast to int first: 961 * 0.036 = 34.6
        // becomes 34 px.
        float textSize=(int)(dialogWidth*0.036d);
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        textView3.setTextColor(Color.parseColor("#666666"));
        linearLayout.addView(textView3);
        textView3.setOnClickListener(new AgreementToggleListener(this));
        protocolView=new TextView(activity);
        protocolView.setIncludeFontPadding(false);
        protocolView.setText(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_protocol2")));
        protocolView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        // The protocol and policy texts are drawn in red and get their click listeners in
        // bindListeners.
        protocolView.setTextColor(Color.parseColor("#df3435"));
        linearLayout.addView(protocolView);
        TextView textView2=new TextView(activity);
        textView2.setIncludeFontPadding(false);
        textView2.setText(" "+activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_rule_and"))+" ");
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        textView2.setTextColor(Color.parseColor("#666666"));
        linearLayout.addView(textView2);
        privacyView=new TextView(activity);
        privacyView.setIncludeFontPadding(false);
        privacyView.setText(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_policy")));
        privacyView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        privacyView.setTextColor(Color.parseColor("#df3435"));
        linearLayout.addView(privacyView);
        registerButton=new ActionButton(this.activity);
        registerButton.setBaseWidth(dialogWidth).setBaseHeight(dialogHeight).setButtonText(activity.getString(XiPuUtil.selectFindRes(activity,"string","xp_register_now"))).rebuild();
        // The button spans the card width and 18% of its height, 141 px in the example.
        LinearLayout.LayoutParams params10=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(0.18d*dialogHeight));
        content.addView(registerButton,params10);
        root.addView(content);
        return root;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: no
     * network, empty username, empty password, then unchecked agreement. Only when all pass is a
     * request sent.
     */
    final void register(String username, String password) {
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            if (TextUtils.isEmpty(username)) {
                ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_register_username_empty")));
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_password_empty")));
            } else if (!this.ruleCheckBox.isSelected()) {
                ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_agree_protocol")));
            } else {
                // Disabled before sending, so a second tap cannot send again until
                // UsernameRegisterCallback.onFinished enables it.
                this.registerButton.setEnabled(false);
                SharedDialogs.getInstance().showLoadingDialog(this.activity, false, 0L);
                HashMap<String, String> hashMap = new HashMap<>();
                // Common parameters go in first, so the app id, username and password written
                // after them take precedence on equal keys.
                hashMap.putAll(ParamUtil.getCommonParams(this.activity));
                hashMap.put("app_id", ParamUtil.getAppID());
                // Only the username is trimmed, so " abc " is sent as "abc"; the password is sent
                // exactly as typed.
                hashMap.put("username", username.trim());
                hashMap.put("password", password);
                HttpRequest httpRequest = new HttpRequest(XiPuConfigInfo.REGISTER_URL, hashMap);
                // The callback gets the original arguments, which it stores on the user model
                // after a successful reply.
                HttpClient.send(XiPuUtil.mActivity, httpRequest, new UsernameRegisterCallback(this, username, password));
            }
        } else {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_network")));
        }
    }
}
