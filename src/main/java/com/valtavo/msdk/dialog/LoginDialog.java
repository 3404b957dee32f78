/*
 * Builds and runs a login dialog drawn entirely in code. It shows a centred card with username and
 * password fields, a login button, forgot-password and phone-register links, a saved-account
 * dropdown laid over the form, and a hidden full-card list of SDK configuration rows. onCreate
 * builds the views, then binds listeners, then fills the saved accounts and config rows, and
 * refreshView repeats that same sequence on a fresh view tree. attemptLogin checks the input
 * before doLogin posts the credentials over HTTP with a LoginCallback. The config adapter is given
 * this dialog as its StringCallback, and onStringResult copies the value after the colon to the
 * clipboard.
 */
package com.valtavo.msdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.adapter.ConfigListAdapter;
import com.valtavo.msdk.callback.StringCallback;
import com.valtavo.msdk.config.XiPuConfigInfo;
import com.valtavo.msdk.custom.view.ActionButton;
import com.valtavo.msdk.custom.view.EditAndImgLayout;
import com.valtavo.msdk.custom.view.TitleBarLayout;
import com.valtavo.msdk.custom.view.UserListView;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.util.BaiduHelper;
import com.valtavo.msdk.util.DialogManager;
import com.valtavo.msdk.util.SharedDialogs;
import com.valtavo.msdk.util.GdtReporter;
import com.valtavo.msdk.util.KsReporter;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;
import com.valtavo.startobj.util.http.HttpClient;
import com.valtavo.startobj.util.http.HttpRequest;
import app.util.log.LogUtils;
import app.util.network.NetworkUtils;
import app.util.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class LoginDialog extends Dialog implements StringCallback {

    static final String TAG = "com.valtavo.msdk.a.b.Z";
    /**
     * Host activity used as the context for every view, resource lookup and toast here; login
     * requests and the reset-password dialog use XiPuUtil.mActivity instead.
     */
    Activity activity;

    RelativeLayout rootLayout;
    private LinearLayout dialogLayout;
    RelativeLayout accountListLayout;
    private ListView accountListView;
    private ConfigListAdapter accountAdapter;

    EditAndImgLayout usernameLayout;
    EditAndImgLayout passwordLayout;
    ActionButton loginButton;
    private TextView forgetPwdText;
    private TextView registerText;

    /**
     * Container for the saved-account dropdown; it starts GONE, and fillLastAccount hides it again
     * when no accounts are saved.
     */
    RelativeLayout accountPopupLayout;
    UserListView accountPopup;

    /**
     * Pixel sizes computed in createContentView and reused by initAccountList for the dropdown;
     * they stay zero until createContentView has run.
     */
    private int fieldWidth;
    private int dialogHeight;
    private int dialogWidth;

    private ClipData clipData;
    private ClipboardManager clipboardManager;

    /**
     * Only stores the activity; the views are built in onCreate, so fields such as loginButton and
     * accountPopup are null until then.
     */
    public LoginDialog(@NonNull Activity context) {
        super(context, XiPuUtil.selectFindRes(context, "style", "xp_NavigateDialog"));
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist first, because bindListeners and initAccountList dereference the fields
        // that createContentView assigns.
        View view = createContentView();
        setContentView(view);
        bindListeners();
        initAccountList();
        // With cancelable false, neither the back key nor a tap outside the card dismisses the
        // dialog.
        setCancelable(false);
    }

    @Override
    public void show() {
        // Registers with DialogManager before showing; any exception from either call is caught
        // and dropped, so a failure leaves the dialog unshown without reaching the caller.
        try {
            DialogManager.getInstance().addDialog(this);
            super.show();
        } catch (Exception e) {
        }
    }



    /**
     * 尝试登录操作
     */
    final void attemptLogin() {
        // Checks run in order (network, then username, then password); the first failure shows its
        // toast and stops, so an offline device never gets the empty-field messages.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showShort(activity.getString(
                    XiPuUtil.selectFindRes(activity, "string", "xp_tip_network")));
        } else if (TextUtils.isEmpty(usernameLayout.getEditText())) {
            ToastUtils.showShort(activity.getString(
                    XiPuUtil.selectFindRes(activity, "string", "xp_tip_username_empty")));
        } else if (TextUtils.isEmpty(passwordLayout.getEditText())) {
            ToastUtils.showShort(activity.getString(
                    XiPuUtil.selectFindRes(activity, "string", "xp_tip_password_empty")));
        } else {
            doLogin(usernameLayout.getEditText(), passwordLayout.getEditText());
        }
    }

    /**
     * 初始化账户列表与配置信息列表
     */
    private void initAccountList() {
        if (accountPopup != null) {
            // Item height uses the same 0.54 × dialogHeight as the dropdown container in
            // createContentView, e.g. 424 px for a 786 px card, and item width matches the input
            // fields.
            accountPopup
                    .setItemHeight((int) (dialogHeight * 0.54))
                    .setItemWidth(fieldWidth)
                    .setBaseSize(dialogWidth)
                    .setUsers(ParamUtil.getUserModelList())
                    .setCallback(new AccountCallback(this))
                    .refresh();
        }

        // Fills the fields from the saved accounts and refreshes the dropdown a second time from a
        // fresh read of the list.
        fillLastAccount();

        // The adapter starts with no rows and must exist before showConfigInfo, which calls
        // setItems on it; passing this makes the dialog the adapter's StringCallback.
        accountAdapter = new ConfigListAdapter(activity, new String[]{}, this);
        accountListView.setAdapter(accountAdapter);

        showConfigInfo();
    }

    private void bindListeners() {
        // Each listener is handed this dialog so it can call back into it.
        loginButton.setOnClickListener(new ActionClickListener(this));
        forgetPwdText.setOnClickListener(new ForgetPasswordLinkListener(this));
        registerText.setOnClickListener(new PhoneRegisterLinkListener(this));
    }

    private View createContentView() {
        rootLayout = new RelativeLayout(activity);
        rootLayout.setClickable(true);
        dialogLayout = new LinearLayout(activity);
        dialogLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogLayout.setBackgroundResource(XiPuUtil.selectFindRes(activity, "drawable", "xp_round_bg_white"));
        dialogLayout.setOrientation(LinearLayout.VERTICAL);

        int deviceWidth = DeviceUtil.getScreenWidth(activity);
        int deviceHeight = DeviceUtil.getScreenHeight(activity);

        // Both sizes come from the shorter screen side, so the card fits either orientation; e.g.
        // a 2340×1080 screen gives (int)(1080×0.89)=961 wide and (int)(1080×0.728)=786 high.
        if (deviceWidth > deviceHeight) {
            dialogWidth = (int) (deviceHeight * 0.89);
            dialogHeight = (int) (deviceHeight * 0.728);
        } else {
            dialogWidth = (int) (deviceWidth * 0.89);
            dialogHeight = (int) (deviceWidth * 0.728);
        }
        // The same params object is reused for accountListLayout later, so the config list covers
        // exactly this centred card area.
        RelativeLayout.LayoutParams dialogParams =
                new RelativeLayout.LayoutParams(dialogWidth, dialogHeight);
        dialogParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialogLayout.setLayoutParams(dialogParams);

        View topView = new View(activity);
        topView.setBackgroundResource(
                XiPuUtil.selectFindRes(activity, "drawable", "xp_bg_login_top_view"));

        // Coloured strip across the top of the card, 4% of its height (31 px for a 786 px card).
        LinearLayout.LayoutParams topViewLayoutParams = new LinearLayout.LayoutParams(dialogWidth,
                (int) (dialogHeight * 0.040));

        dialogLayout.addView(topView, topViewLayoutParams);

        // setShowCancel receives true only when the saved-account list is empty.
        TitleBarLayout titleBarLayout =
                new TitleBarLayout(activity).setShowCancel(ParamUtil.getUserModelList().size() <= 0);

        dialogLayout.addView(titleBarLayout
                .setTitle(activity.getString(
                        XiPuUtil.selectFindRes(activity, "string", "xp_login")))
                .setLayoutWidth(dialogWidth)
                .setLayoutHeight(dialogHeight)
                .setCancelCallback(new CancelListener(this))
                .setClickCallback(new DebugClickListener(this))
                .rebuild());

        // For a 961×786 card this gives fields 797 px wide and 110 px high, with a 31 px gap above
        // the username field.
        fieldWidth = (int) (dialogWidth * 0.83);
        int fieldHeight = (int) (dialogHeight * 0.14);
        //用户名
        usernameLayout = new EditAndImgLayout(activity);
        LinearLayout.LayoutParams fieldLayoutParams =
                new LinearLayout.LayoutParams(fieldWidth, fieldHeight);
        fieldLayoutParams.topMargin = (int) (dialogHeight * 0.04);
        usernameLayout
                .setHeight(fieldHeight)
                .setBaseWidth(dialogWidth)
                .setLeftIconRes(
                        XiPuUtil.selectFindRes(activity, "mipmap", "xp_icon_user"))
                .setHint(activity.getString(
                        XiPuUtil.selectFindRes(activity, "string", "xp_hint_username")))
                .setRightIconRes(
                        XiPuUtil.selectFindRes(activity, "drawable", "xp_selector_arrow"))
                .setListener(new ViewToggleListener(this))
                .rebuild();
        dialogLayout.addView(usernameLayout, fieldLayoutParams);

        // A RelativeLayout container, so the dropdown added to it later stacks over the password
        // form instead of pushing it down.
        RelativeLayout passwordContainer = new RelativeLayout(activity);
        LinearLayout.LayoutParams passwordParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        dialogLayout.addView(passwordContainer, passwordParams);

        LinearLayout passwordWholeLayout = new LinearLayout(activity);
        passwordWholeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        passwordWholeLayout.setOrientation(LinearLayout.VERTICAL);
        passwordContainer.addView(passwordWholeLayout, passwordParams);

        //分割线
        View lineView = new View(activity);
        lineView.setBackgroundColor(Color.parseColor("#e3e3e3"));
        // One-pixel divider as wide as the fields; a second one follows the password field.
        passwordWholeLayout.addView(lineView,
                new RelativeLayout.LayoutParams(fieldWidth, 1));
        //密码
        passwordLayout = new EditAndImgLayout(activity);
        LinearLayout.LayoutParams fieldLayoutParams2 =
                new LinearLayout.LayoutParams(fieldWidth, fieldHeight);
        passwordLayout
                .setHeight(fieldHeight)
                .setBaseWidth(dialogWidth)
                .setLeftIconRes(
                        XiPuUtil.selectFindRes(activity, "mipmap", "xp_icon_paw"))
                .setHint(activity.getString(
                        XiPuUtil.selectFindRes(activity, "string", "xp_hint_password")))
                .setPassword(true)
                .setRightIconRes(
                        XiPuUtil.selectFindRes(activity, "drawable", "xp_selector_paw"))
                .rebuild();
        passwordWholeLayout.addView(passwordLayout, fieldLayoutParams2);
        // 分割线
        View lineView2 = new View(activity);
        lineView2.setBackgroundColor(Color.parseColor("#e3e3e3"));
        passwordWholeLayout.addView(lineView2,
                new RelativeLayout.LayoutParams(fieldWidth, 1));

        //登录按钮
        loginButton = new ActionButton(activity);
        loginButton.setBaseWidth(dialogWidth).setBaseHeight(dialogHeight)
                .setButtonText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_login_but")))
                .rebuild();
        // Button height is 18% of the card with a 7% top margin, e.g. 141 px and 55 px for a 786
        // px card.
        LinearLayout.LayoutParams loginLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (dialogHeight * 0.18));
        loginLayoutParams.topMargin = (int) (dialogHeight * 0.07);
        passwordWholeLayout.addView(loginButton, loginLayoutParams);

        LinearLayout bottomLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams bottomLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        bottomLayoutParams.bottomMargin = (int) (dialogHeight * 0.022);
        passwordWholeLayout.addView(bottomLayout, bottomLayoutParams);

        forgetPwdText = new TextView(activity);
        forgetPwdText.setIncludeFontPadding(false);
        forgetPwdText.setGravity(Gravity.CENTER);
        forgetPwdText.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string",
                "xp_forget_password")));
        // Text size is set in raw pixels at 4.2% of the card width, e.g. 40 px for a 961 px card.
        forgetPwdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (dialogWidth * 0.042));
        forgetPwdText.setTextColor(Color.parseColor("#666666"));

        // This params object is shared by three TextViews with width 0 and weight 1, giving three
        // equal columns; the empty middle view is a spacer, so the two links sit in the left and
        // right thirds.
        LinearLayout.LayoutParams textLayoutParams =
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        textLayoutParams.weight = 1;
        bottomLayout.addView(forgetPwdText, textLayoutParams);

        TextView textView = new TextView(activity);
        bottomLayout.addView(textView, textLayoutParams);

        registerText = new TextView(activity);
        registerText.setIncludeFontPadding(false);
        registerText.setGravity(Gravity.CENTER);
        registerText.setText(activity.getString(XiPuUtil.selectFindRes(activity, "string",
                "xp_register_phone")));
        registerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (dialogWidth * 0.042));
        registerText.setTextColor(Color.parseColor("#df3435"));
        bottomLayout.addView(registerText, textLayoutParams);
        // 账号下拉列表，叠加在输入区域之上，默认隐藏
        accountPopupLayout = new RelativeLayout(activity);
        accountPopupLayout.setClickable(true);
        accountPopupLayout.setBackgroundResource(
                XiPuUtil.selectFindRes(activity, "mipmap", "xp_bg_acc_list"));
        // The dropdown is 3% wider than the fields and 54% of the card high, e.g. 797+23=820 by
        // 424 px, and sits centred at the top of the password container, right under the username
        // field.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                fieldWidth + (int) (fieldWidth * 0.030),
                (int) (dialogHeight * 0.54)
        );
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        passwordContainer.addView(accountPopupLayout, layoutParams2);
        accountPopupLayout.setVisibility(View.GONE);

        accountPopup = new UserListView(activity);
        accountPopupLayout.addView(accountPopup);

        // 配置信息列表布局
        accountListLayout = new RelativeLayout(activity);
        accountListLayout.setClickable(true);
        accountListLayout.setBackgroundResource(
                XiPuUtil.selectFindRes(activity, "drawable", "xp_round_bg_white"));
        accountListLayout.setLayoutParams(dialogParams);

        accountListView = new ListView(activity);
        accountListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        accountListLayout.addView(accountListView);

        ImageView imageView = new ImageView(activity);
        imageView.setClickable(true);
        imageView.setBackgroundResource(
                XiPuUtil.selectFindRes(activity, "mipmap", "xp_icon_clear"));
        // Close icon, 36dp square, inset 10dp from the top-right corner of the config list.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                DeviceUtil.dpToPx(activity, 36),
                DeviceUtil.dpToPx(activity, 36)
        );
        layoutParams3.topMargin = DeviceUtil.dpToPx(activity, 10);
        layoutParams3.rightMargin = DeviceUtil.dpToPx(activity, 10);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        accountListLayout.addView(imageView, layoutParams3);

        imageView.setOnClickListener(new HideClickListener(this));
        accountListLayout.setVisibility(View.GONE);

        rootLayout.addView(dialogLayout);
        rootLayout.addView(accountListLayout);

        return rootLayout;
    }



    /**
     * 显示找回密码弹窗
     */
    final void showForgetPwdDialog() {
        LogUtils.debug(TAG, "showForgetPwdDialog()");
        // The reset-password dialog is built on XiPuUtil.mActivity, not on this dialog's activity.
        new ResetPasswordDialog(XiPuUtil.mActivity, new InputDialogCallback(this)).show();
    }

    final void showPhoneRegisterDialog() {
        LogUtils.debug(XiPuUtil.TAG, "showPhoneRegisterDialog()");
        new RegisterDialog(activity, new DismissCallback(this)).show();
    }

    final void refreshAccountPopup() {
        // Re-reads the saved users and redraws the dropdown, then posts an empty message with
        // what-code 4066 to the SDK handler.
        accountPopup
                .setUsers(ParamUtil.getUserModelList())
                .refresh();
        XiPuSDK.getInstance().getHandler().sendEmptyMessage(4066);
    }

    public void showConfigInfo() {

        // Every row has the form "key :  value" with at least one colon, which onStringResult
        // needs in order to split the label from the value; environment is "testApi" whenever
        // baseUrl contains "test".
        String[] infos = {
                "sdk_code :  96",
                "pkg_name :  " + activity.getPackageName(),
                "xp_channel :  " + ParamUtil.getChannel(),
                "environment :  " + (XiPuConfigInfo.baseUrl.contains("test") ? "testApi" : "api"),
                "kid :  " + ParamUtil.getCommonParams(activity).get("kid"),
                "oaid :  " + ParamUtil.getOaid(),
                "ip :  " + ParamUtil.getIP(),
                "app_id :  " + ParamUtil.getAppID(),
                "app_secret :  " + ParamUtil.getAppsecret(),

                "use_splash :  " + ParamUtil.isUseSplash(),

                "use_jrtt :  " + ParamUtil.isUseJrtt(),

                "jrtt_id :  " + ParamUtil.getJrttAid(),
                "jrtt_appname :  " + ParamUtil.getJrttAppName(),
                "jrtt_channel :  " + ParamUtil.getJrttChannel(),

                "use_uc :  " + ParamUtil.isUseUC(),

                "uc_id :  " + ParamUtil.getUCAppId(),
                "uc_appname :  " + ParamUtil.getUCAppName(),
                "uc_appchannel :  " + ParamUtil.getUCAppChannel(),

                "use_gdt:" + ParamUtil.isUseGDT(),

                "gdt_id :  " + GdtReporter.getInstance().getUserActionSetId(activity),
                "gdt_key :  " + GdtReporter.getInstance().getAppSecretKey(activity),

                "use_ks: " + ParamUtil.isUseKS(),

                "ks_appid :  " + KsReporter.getInstance().getAppId((Context) activity),
                "ks_appname :  " + KsReporter.getInstance().getAppName((Context) activity),
                "ks_channel :  " + KsReporter.getInstance().getChannel(activity),

                "use_baidu :" + ParamUtil.isUseBaiDu(),

                "baidu_useractionsetid :  " + BaiduHelper.getInstance().getUserActionId(activity),
                "baidu_appsecretkey :  " + BaiduHelper.getInstance().getSecretKey(activity)
        };
        accountAdapter.setItems(infos);
    }

    public void fillLastAccount() {
        // With saved accounts, the last list element fills both fields and focus moves to the
        // password; with a null or empty list, both fields are cleared, the dropdown is hidden and
        // focus goes to the username.
        List<UserModel> userModelList = ParamUtil.getUserModelList();
        if (userModelList != null && userModelList.size() > 0) {
            UserModel user = userModelList.get(userModelList.size() - 1);
            usernameLayout.setEditText(user.getUsername());
            passwordLayout.setEditText(user.getPassword());
            passwordLayout.requestFocus();
        } else {
            usernameLayout.setRightIconSelected(false);
            accountPopupLayout.setVisibility(View.GONE);
            passwordLayout.setEditText("");
            usernameLayout.setEditText("");
            usernameLayout.requestFocus();
        }

        // Runs in both branches, so the dropdown always reflects the current saved list.
        accountPopup
                .setUsers(ParamUtil.getUserModelList())
                .refresh();
    }

    /**
     * Rebuilds the whole view tree using the current screen size; setCancelable is not repeated
     * because the setting from onCreate stays on the dialog.
     */
    public void refreshView() {
        if (rootLayout != null) {
            rootLayout.removeAllViews();
        }
        View view = createContentView();
        setContentView(view);
        bindListeners();
        initAccountList();
    }

    private void doLogin(String username, String password) {
        // Disabled before the request goes out so repeated taps cannot send a second login; this
        // method does not re-enable it.
        loginButton.setEnabled(false);

        SharedDialogs.getInstance().showLoadingDialog(activity, false, 0L);

        HashMap<String, String> params = new HashMap<>();
        // Common params are copied first, so app_id, username and password overwrite any entries
        // with the same keys.
        params.putAll(ParamUtil.getCommonParams(activity));
        params.put("app_id", ParamUtil.getAppID());
        params.put("username", username);
        params.put("password", password);

        HttpRequest request = new HttpRequest(XiPuConfigInfo.LOGIN_URL, params);

        // The callback also receives the username and password that were sent.
        HttpClient.send(XiPuUtil.mActivity, request, new LoginCallback(this, username, password));
    }

    @Override
    public void onStringResult(String string) {

        if (string.contains(":")) {
            copyToClipboard(activity, string.substring(string.indexOf(":") + 1).trim());
            ToastUtils.showShort(string.substring(0, string.indexOf(":")) + " 已复制到剪切板");
        }

    }

    private void copyToClipboard(Context context, String text) {
        // The clipboard manager is fetched on first use and cached; each call replaces the primary
        // clip with a new plain-text clip labelled "copy Params".
        if (clipboardManager == null) {
            clipboardManager =
                    (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        clipData = ClipData.newPlainText("copy Params", text);
        clipboardManager.setPrimaryClip(clipData);
    }

}
