/*
 * Handles the login HTTP response for LoginDialog. On success it parses the body and stores the
 * returned user with the typed username and password. It also copies the optional floating menu,
 * announcement, marquee, identity flags and device id into ParamUtil and shared preferences, then
 * clears the dialog's root layout and refreshes its account popup. Parse failures, HTTP errors and
 * code errors each show a toast. onFinished dismisses the loading dialog and re-enables the login
 * button.
 */
package com.valtavo.msdk.dialog;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valtavo.msdk.json.SafeJsonObject;
import com.valtavo.msdk.model.AnnouncementModel;
import com.valtavo.msdk.model.BallMenuModel;
import com.valtavo.msdk.model.MarqueeModel;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.util.SharedDialogs;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SharedPrefsHelper;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.http.ResponseParser;
import com.valtavo.startobj.util.http.SOCallBack;
import com.valtavo.startobj.util.http.SOServertReturnErrorException;

import java.util.List;

import app.util.log.LogUtils;
import app.util.toast.ToastUtils;

class LoginCallback implements SOCallBack.RequestCallback<String> {
    /**
     * The credentials the user typed. They replace the username and password on the parsed user
     * before it becomes current and is saved.
     */
    final String username;
    final String password;
    final LoginDialog owner;
    private UserModel user;

    LoginCallback(LoginDialog loginDialog, String username2, String password2) {
        owner = loginDialog;
        username = username2;
        password = password2;
    }

    @Override
    public void onSuccess(String responseJson) {
        // 解析服务器返回数据
        LogUtils.debug(XiPuUtil.TAG, responseJson);
        try {
            String[] strings = ResponseParser.parse(responseJson);
            // An empty result skips all parsing, but the root layout is still cleared and the
            // popup refreshed. A non-empty result must hold the JSON payload at index 1.
            if (strings.length != 0) {
                SafeJsonObject jsonObject = new SafeJsonObject(strings[1]);
                // 登录账号信息
                user = JSON.parseObject(jsonObject.getStringOrDefault("userentity"), UserModel.class);
                // When no user is parsed, the current user and saved account list are left
                // unchanged.
                if (user != null) {
                    user.setUsername(username);
                    user.setPassword(password);
                    ParamUtil.setUserModel(user);
                    ParamUtil.saveUserEntityList(XiPuUtil.mActivity);
                }

                // 悬浮球菜单信息
                if (jsonObject.has("center")) {
                    List<BallMenuModel> temp = JSON.parseArray(jsonObject.getStringOrDefault("center"), BallMenuModel.class);
                    // A null or empty menu list keeps the previously stored menu instead of
                    // clearing it.
                    if (temp != null && temp.size() > 0) {
                        ParamUtil.setMenuModelList(temp);
                    }
                }

                // 登录公告信息
                if (jsonObject.has("notification")) {
                    AnnouncementModel entity = JSON.parseObject(jsonObject.getStringOrDefault("notification"), AnnouncementModel.class);
                    ParamUtil.setAnnouncementModel(entity);
                }

                // 游戏跑马灯信息
                if (jsonObject.has("game_announce_config")) {
                    List<MarqueeModel> temp = JSON.parseArray(jsonObject.getStringOrDefault("game_announce_config"), MarqueeModel.class);
                    // Unlike the menu, an empty or null marquee list clears the stored marquee to
                    // null. Only the first entry is kept.
                    if (temp != null && temp.size() > 0) {
                        ParamUtil.setMarqueeModel(temp.get(0));
                        LogUtils.debug(LoginDialog.TAG, "get marquee config");
                    } else ParamUtil.setMarqueeModel(null);
                }

                // 实名认证
                if (jsonObject.has("need_identity")) {// 是否开启实名认证
                    ParamUtil.setNeedIdentity(jsonObject.getStringOrDefault("need_identity"));
                }
                if (jsonObject.has("force_identity")) {
                    ParamUtil.setForceIdentity(jsonObject.getStringOrDefault("force_identity"));
                }
                if (jsonObject.has("identity_status")) {// 实名认证状态
                    ParamUtil.setIdentityStatus(jsonObject.getStringOrDefault("identity_status"));
                }
                if (jsonObject.has("needbind")) {
                    ParamUtil.setNeedBind(jsonObject.getStringOrDefault("needbind"));
                }
                if (jsonObject.has("show_identity")) {
                    ParamUtil.setShowIdentity(jsonObject.getStringOrDefault("show_identity"));
                }

                // 保存设备ID
                if (TextUtils.isEmpty(SharedPrefsHelper.getDeviceId()) && jsonObject.has("device_id")) {
                    SharedPrefsHelper.saveDeviceId(owner.activity, jsonObject.getStringOrDefault("device_id"));
                }
            }
            // Reached only when nothing above threw, so a failed parse leaves the form and popup
            // as they were.
            owner.rootLayout.removeAllViews();
            owner.refreshAccountPopup();
        } catch (Exception ex) {
            LogUtils.error(LoginDialog.TAG, ex.toString());
            // Server-reported errors show their own message. Any other exception shows the generic
            // server error text with the exception message in parentheses.
            if (ex instanceof SOServertReturnErrorException) {
                ToastUtils.showShort(ex.getMessage());
            } else
                ToastUtils.showShort(owner.activity.getString(XiPuUtil.selectFindRes(owner.activity, "string", "xp_tip_server_error")) + "(" + ex.getMessage() + ")");
            ex.printStackTrace();
        }
    }

    @Override
    public void onHttpError(Throwable ex, boolean isOnCallback) {
        // Same generic server error toast as for parse failures, with the throwable's message
        // appended.
        ToastUtils.showShort(owner.activity.getString(XiPuUtil.selectFindRes(owner.activity, "string", "xp_tip_server_error")) + "(" + ex.getMessage() + ")");
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException ex) {
        ToastUtils.showShort(owner.activity.getString(XiPuUtil.selectFindRes(owner.activity, "string", "xp_tip_server_error")) + "(" + ex.getMessage() + ")");
    }

    @Override
    public void onFinished() {
        // Dismisses the loading dialog through the UI thread helper and makes the login button
        // clickable again.
        SharedDialogs.getInstance().dismissLoadingOnUiThread();
        owner.loginButton.setEnabled(true);
    }
}
