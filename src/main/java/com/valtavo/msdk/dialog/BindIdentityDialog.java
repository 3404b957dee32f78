/*
 * Builds a non-cancelable real-name identity form in code, centered on screen. It has a title row,
 * a tip, name and ID inputs between rules, and a confirm button. Sizes come from the shorter
 * screen side, so portrait and landscape give the same box. onCreate builds the views before
 * binding listeners, because binding needs confirmButton and the optional jump area. submit checks
 * the network and both fields, shows the shared loading dialog, and posts app, platform, token,
 * name and ID to the identity endpoint, with BindIdentityCallback taking the reply.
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
import android.widget.FrameLayout;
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
import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.SharedDialogs;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;
import com.valtavo.startobj.util.http.HttpClient;
import com.valtavo.startobj.util.http.HttpRequest;

import java.util.HashMap;

/**
 * 绑定认证信息
 */
public class BindIdentityDialog extends Dialog {
    static final String TAG = "com.valtavo.msdk.a.b.F";
    Activity activity;
    DialogCallback callback;
    private RelativeLayout rootLayout;
    /**
     * Stays null unless the forced-identity flag is "0". bindListeners checks for null before
     * using it.
     */
    private RelativeLayout identityJumpLayout;
    private LinearLayout contentLayout;
    private EditAndImgLayout nameInput;
    private EditAndImgLayout idInput;
    private ActionButton confirmButton;

    public BindIdentityDialog(@NonNull Activity context, DialogCallback callback) {
        super(context, XiPuUtil.selectFindRes(context, "style", "xp_NavigateDialog"));
        activity = context;
        this.callback = callback;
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
        // Both dimensions scale from the shorter side. A 1080x1920 portrait or 1920x1080 landscape
        // screen gives a 961 x 786 box (0.89 and 0.728 of 1080, truncated).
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
        // 4% of the box height, 31 px for a 786 px box. Reused later as the confirm button's top
        // margin.
        int topDistance = (int) (rootHeight * 0.04);
        View topView = new View(activity);
        topView.setBackgroundResource(XiPuUtil.selectFindRes(activity, "drawable", "xp_bg_login_top_view"));
        LinearLayout.LayoutParams topViewParams = new LinearLayout.LayoutParams(rootWidth, topDistance);
        contentLayout.addView(topView, topViewParams);
        RelativeLayout titleLayout = new RelativeLayout(activity);
        // Title row is 18.6% of the box height, 146 px for a 786 px box.
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (rootHeight * 0.186));
        contentLayout.addView(titleLayout, titleLayoutParams);
        TextView titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_title_bind_identity")));
        titleView.setIncludeFontPadding(false);
        // Raw-pixel size at 4.5% of the box width, 43 px for 961. The text scales with the dialog
        // rather than with the user's font setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (rootWidth * 0.045));
        titleView.setTextColor(Color.parseColor("#666666"));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleLayout.addView(titleView, titleParams);
        // Adds the jump area only when the flag equals "0". Any other value, null included, leaves
        // the title without it.
        if ("0".equals(ParamUtil.getForceIdentity())) {
            identityJumpLayout = new RelativeLayout(activity);
            // Horizontal padding of 5.6% of the width on each side widens the clickable area
            // around the icon.
            identityJumpLayout.setPadding((int) (rootWidth * 0.056), 0, (int) (rootWidth * 0.056), 0);
            RelativeLayout.LayoutParams jumpLayoutParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            jumpLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            titleLayout.addView(identityJumpLayout, jumpLayoutParams);
            ImageView jumpImageView = new ImageView(activity);
            jumpImageView.setImageResource(XiPuUtil.selectFindRes(activity, "mipmap", "xp_icon_identity_jump"));
            RelativeLayout.LayoutParams jumpImageParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            jumpImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            identityJumpLayout.addView(jumpImageView, jumpImageParams);
        }

        View lineOne = new View(activity);
        lineOne.setBackgroundColor(Color.parseColor("#e3e3e3"));
        // A one-pixel rule across the full box width. Its 4.4% bottom margin spaces the tip below
        // it.
        LinearLayout.LayoutParams lineOneParams = new LinearLayout.LayoutParams(rootWidth, 1);
        lineOneParams.bottomMargin = (int) (rootHeight * 0.044);
        contentLayout.addView(lineOne, lineOneParams);

        // 间隔
        int distance = (int) (rootWidth * 0.83);
        // Inputs are 14% of the box height (110 px for 786). With distance at 83% of the width
        // (797 px for 961), they set the column for the tip, fields and rules.
        int inputHeight = (int) (rootHeight * 0.14);

        // 认证提示
        TextView bindIdentityTip = new TextView(activity);
        bindIdentityTip.setIncludeFontPadding(false);
        // Adds 1 dp of extra spacing between wrapped tip lines.
        bindIdentityTip.setLineSpacing(DeviceUtil.dpToPx(activity, 1.0f), 1.0f);
        bindIdentityTip.setGravity(Gravity.CENTER_VERTICAL);
        bindIdentityTip.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_bind_identity")));
        bindIdentityTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (rootWidth * 0.034));
        bindIdentityTip.setTextColor(Color.parseColor("#666666"));
        RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(distance, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(bindIdentityTip, tipParams);

        // 真实姓名
        nameInput = new EditAndImgLayout(activity);
        LinearLayout.LayoutParams nameInputParams = new LinearLayout.LayoutParams(distance, inputHeight);
        nameInput.setHeight(inputHeight)
                .setBaseWidth(rootWidth)
                .setLeftIconRes(XiPuUtil.selectFindRes(activity, "mipmap", "xp_icon_user"))
                .setHint(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_hint_name")))
                .setClearable(true)
                .rebuild();
        contentLayout.addView(nameInput, nameInputParams);

        View lineTwo = new View(activity);
        lineTwo.setBackgroundColor(Color.parseColor("#e3e3e3"));
        RelativeLayout.LayoutParams lineTwoParams = new RelativeLayout.LayoutParams(distance, 1);
        contentLayout.addView(lineTwo, lineTwoParams);

        // 身份证号码
        idInput = new EditAndImgLayout(activity);
        LinearLayout.LayoutParams idInputParams = new LinearLayout.LayoutParams(distance, inputHeight);
        idInput.setHeight(inputHeight)
                .setBaseWidth(rootWidth)
                .setLeftIconRes(XiPuUtil.selectFindRes(activity, "mipmap", "xp_icon_identity"))
                .setHint(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_hint_identity_card")))
                .setClearable(true)
                .rebuild();
        contentLayout.addView(idInput, idInputParams);

        View lineThree = new View(activity);
        lineThree.setBackgroundColor(Color.parseColor("#e3e3e3"));
        RelativeLayout.LayoutParams lineThreeParams = new RelativeLayout.LayoutParams(distance, 1);
        contentLayout.addView(lineThree, lineThreeParams);

        // 提交
        RelativeLayout buttonLayout = new RelativeLayout(activity);
        // The button row takes the space left below the last rule.
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(buttonLayout, buttonLayoutParams);
        confirmButton = new ActionButton(activity);
        confirmButton.setBaseWidth(rootWidth)
                .setBaseHeight(rootHeight)
                .setButtonText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_space_confirm")))
                .rebuild();
        // Button is 18% of the box height, 141 px for 786, and sits topDistance below the row's
        // top.
        RelativeLayout.LayoutParams orderButtonParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (rootHeight * 0.18));
        orderButtonParams.topMargin = topDistance;
        buttonLayout.addView(confirmButton, orderButtonParams);

        rootLayout.addView(contentLayout);
        return rootLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createView must run before bindListeners, because bindListeners dereferences
        // confirmButton.
        setContentView(createView());
        bindListeners();
        // The back key and outside touches do not dismiss the form.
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

    /**
     * Checks run in order: network, name, then ID. The first failure shows a toast and returns. An
     * empty check means zero length, so whitespace-only input passes. The hint strings double as
     * the empty-field messages.
     */
    final void submit() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tip_network")));
            return;
        }
        if (TextUtils.isEmpty(nameInput.getEditText())) {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_hint_name")));
            return;
        }
        if (TextUtils.isEmpty(idInput.getEditText())) {
            ToastUtils.showShort(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_hint_identity_card")));
            return;
        }
        // Shown only after every check has passed, so a rejected form never shows the loading
        // dialog.
        SharedDialogs.getInstance().showLoadingDialog(activity, false, 0L);
        // The body holds app id, platform and access token from ParamUtil, plus the raw text of
        // both inputs.
        HashMap<String, String> map = new HashMap<>();
        map.put("app_id", ParamUtil.getAppID());
        map.put("platform", ParamUtil.getPlatform());
        map.put("accesstoken", ParamUtil.getAccessToken());
        map.put("real_name", nameInput.getEditText());
        map.put("identity_no", idInput.getEditText());
        HttpRequest request99 = new HttpRequest(XiPuConfigInfo.IDENTITY_URL, map);
        // Sent with XiPuUtil.mActivity rather than this dialog's activity. BindIdentityCallback
        // gets the response along with a reference to this dialog.
        HttpClient.send(XiPuUtil.mActivity, request99, new BindIdentityCallback(this));
    }

    private void bindListeners() {
        // The jump area exists only in the non-forced case, so its listener is bound only then.
        if (identityJumpLayout != null) {
            identityJumpLayout.setOnClickListener(new DismissClickListener(this));
        }
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }
}
