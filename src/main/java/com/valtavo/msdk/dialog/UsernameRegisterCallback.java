/*
 * Handles the reply to a username register request sent by UsernameRegisterDialog.register. A
 * non-empty parsed reply has its second element read as JSON, and several values are stored: the
 * user entity given the typed username and password, the menu, the announcement, the marquee, the
 * identity flags and the device id. A screen capture is attempted, then the register dialog is
 * replaced by a success dialog. Failures in any of this, HTTP errors and code errors all end in a
 * toast; onFinished hides the loading dialog and re-enables the register button.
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

import app.util.log.LogUtils;
import app.util.toast.ToastUtils;

import java.util.List;

class UsernameRegisterCallback implements SOCallBack.RequestCallback<String> {
    final UsernameRegisterDialog dialog;
    final String username;
    final String password;
    private UserModel user;

    UsernameRegisterCallback(UsernameRegisterDialog dialog, String username, String password) {
        this.dialog = dialog;
        this.username=username;
        this.password=password;
    }

    @Override
    public void onSuccess(String response) {
        // The raw reply is logged before parsing, so it appears even when parsing throws.
        LogUtils.debug(XiPuUtil.TAG, response);
        try {
            String[] parts = ResponseParser.parse(response);
            if (parts.length != 0) {
                SafeJsonObject json = new SafeJsonObject(parts[1]);
                user = JSON.parseObject(json.getStringOrDefault("userentity"), UserModel.class);
                if (user != null) {
                    // Credentials come from the constructor, not the reply, and are set before the
                    // user is stored and the saved user list is written.
                    user.setUsername(username);
                    user.setPassword(password);
                    ParamUtil.setUserModel(user);
                    ParamUtil.saveUserEntityList(XiPuUtil.mActivity);
                }
                if (json.has("center")) {
                    List<BallMenuModel> menuList = JSON.parseArray(json.getStringOrDefault("center"), BallMenuModel.class);
                    // A null or empty menu list keeps the menu already stored.
                    if (menuList != null && menuList.size() > 0) {
                        ParamUtil.setMenuModelList(menuList);
                    }
                }
                if (json.has("notification")) {
                    ParamUtil.setAnnouncementModel(JSON.parseObject(json.getStringOrDefault("notification"), AnnouncementModel.class));
                }
                if (json.has("game_announce_config")) {
                    List<MarqueeModel> marqueeList = JSON.parseArray(json.getStringOrDefault("game_announce_config"), MarqueeModel.class);
                    // When the key is present, a null or empty list clears the stored marquee and
                    // otherwise only its first entry is kept; an absent key changes nothing.
                    if (marqueeList == null || marqueeList.size() <= 0) {
                        ParamUtil.setMarqueeModel(null);
                    } else {
                        ParamUtil.setMarqueeModel(marqueeList.get(0));
                        LogUtils.debug(UsernameRegisterDialog.TAG, "get marquee config");
                    }
                }
                // Flags are stored as raw strings and only when their keys are present.
                if (json.has("need_identity")) {
                    ParamUtil.setNeedIdentity(json.getStringOrDefault("need_identity"));
                }
                if (json.has("force_identity")) {
                    ParamUtil.setForceIdentity(json.getStringOrDefault("force_identity"));
                }
                if (json.has("identity_status")) {
                    ParamUtil.setIdentityStatus(json.getStringOrDefault("identity_status"));
                }
                if (json.has("needbind")) {
                    ParamUtil.setNeedBind(json.getStringOrDefault("needbind"));
                }
                if (json.has("show_identity")) {
                    ParamUtil.setShowIdentity(json.getStringOrDefault("show_identity"));
                }
                // The device id from the reply is saved only when no id is stored yet, so an
                // existing one is kept.
                if (TextUtils.isEmpty(SharedPrefsHelper.getDeviceId()) && json.has("device_id")) {
                    SharedPrefsHelper.saveDeviceId(dialog.activity, json.getStringOrDefault("device_id"));
                }
                // A failed screen capture is only printed, so registration still proceeds to the
                // success dialog.
                try {
                    XiPuUtil.screenCapture(XiPuUtil.mActivity, username, password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                // The success dialog's confirm is handled through UsernameRegisterSuccessCallback,
                // which receives this callback.
                new RegisterSuccessDialog(dialog.activity, new UsernameRegisterSuccessCallback(this)).show();
            }
        } catch (Exception e) {
            LogUtils.error(UsernameRegisterDialog.TAG, e.toString());
            // SOServertReturnErrorException messages are toasted as they are; anything else is
            // shown after the generic server error text.
            if (e instanceof SOServertReturnErrorException) {
                ToastUtils.showShort(e.getMessage());
            } else {
                ToastUtils.showShort(dialog.activity.getString(XiPuUtil.selectFindRes(dialog.activity, "string", "xp_tip_server_error")) + "(" + e.getMessage() + ")");
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpError(Throwable throwable, boolean inCallback) {
        ToastUtils.showShort(dialog.activity.getString(XiPuUtil.selectFindRes(dialog.activity, "string", "xp_tip_server_error")) + "(" + throwable.getMessage() + ")");
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException codeErrorException) {
        ToastUtils.showShort(dialog.activity.getString(XiPuUtil.selectFindRes(dialog.activity, "string", "xp_tip_server_error")) + "(" + codeErrorException.getMessage() + ")");
    }

    @Override
    public void onFinished() {
        // Called after every outcome, undoing the disabled register button and the loading dialog
        // that register set up before sending.
        SharedDialogs.getInstance().dismissLoadingOnUiThread();
        dialog.registerButton.setEnabled(true);
    }
}
