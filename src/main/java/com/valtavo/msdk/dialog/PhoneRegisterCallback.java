/*
 * Processes the reply to a phone register request. On a non-empty parsed reply it reads a JSON
 * payload from the second element and stores several values through ParamUtil: the user (with the
 * typed username and password), the menu, the announcement, the marquee and the identity flags. It
 * saves a device id only if none is stored, tries a screen capture, then swaps the register dialog
 * for a success dialog. Exceptions during this become toasts, and HTTP and code errors toast the
 * generic server error. onFinished hides the loading dialog and re-enables the register button.
 */
package com.valtavo.msdk.dialog;

import android.text.TextUtils;
import android.util.Log;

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

class PhoneRegisterCallback implements SOCallBack.RequestCallback<String> {
    final RegisterDialog dialog;
    final String username;
    final String password;
    private UserModel userModel;

    PhoneRegisterCallback(RegisterDialog dialog, String username, String password) {
        this.dialog = dialog;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onSuccess(String result) {
        try {
            String[] arrResult = ResponseParser.parse(result);
            LogUtils.debug(RegisterDialog.TAG, arrResult.toString());

            if (arrResult.length != 0) {
                // Index 1 is taken as the JSON payload; index 0 is not read here.
                SafeJsonObject safeJsonObject = new SafeJsonObject(arrResult[1]);
                userModel = JSON.parseObject(safeJsonObject.getStringOrDefault("userentity"), UserModel.class);
                if (userModel != null) {
                    // The typed username and password are put on the parsed user before it is
                    // stored and the saved user list is written.
                    userModel.setUsername(username);
                    userModel.setPassword(password);
                    ParamUtil.setUserModel(userModel);
                    ParamUtil.saveUserEntityList(XiPuUtil.mActivity);
                }
                if (safeJsonObject.has("center")) {
                    List<BallMenuModel> menuModels = JSON.parseArray(safeJsonObject.getStringOrDefault("center"), BallMenuModel.class);
                    // A missing, null or empty menu list leaves the current menu list unchanged,
                    // unlike the marquee below.
                    if (menuModels != null && menuModels.size() > 0) {
                        ParamUtil.setMenuModelList(menuModels);
                    }
                }
                if (safeJsonObject.has("notification")) {
                    AnnouncementModel announcementModel = JSON.parseObject(safeJsonObject.getStringOrDefault("notification"), AnnouncementModel.class);
                    ParamUtil.setAnnouncementModel(announcementModel);
                }
                if (safeJsonObject.has("game_announce_config")) {
                    List<MarqueeModel> marqueeModels = JSON.parseArray(safeJsonObject.getStringOrDefault("game_announce_config"), MarqueeModel.class);
                    // Only the first marquee entry is kept; a null or empty list clears the stored
                    // marquee, but an absent key leaves it untouched.
                    if (marqueeModels != null && marqueeModels.size() > 0) {
                        ParamUtil.setMarqueeModel(marqueeModels.get(0));
                        Log.d(XiPuUtil.TAG, "get marquee config");
                    } else {
                        ParamUtil.setMarqueeModel(null);
                    }
                }
                // Each identity and bind flag is copied as a string only when its key is present,
                // so absent keys keep their earlier values.
                if (safeJsonObject.has("need_identity")) {
                    ParamUtil.setNeedIdentity(safeJsonObject.getStringOrDefault("need_identity"));
                }
                if (safeJsonObject.has("force_identity")) {
                    ParamUtil.setForceIdentity(safeJsonObject.getStringOrDefault("force_identity"));
                }
                if (safeJsonObject.has("identity_status")) {
                    ParamUtil.setIdentityStatus(safeJsonObject.getStringOrDefault("identity_status"));
                }
                if (safeJsonObject.has("needbind")) {
                    ParamUtil.setNeedBind(safeJsonObject.getStringOrDefault("needbind"));
                }
                if (safeJsonObject.has("show_identity")) {
                    ParamUtil.setShowIdentity(safeJsonObject.getStringOrDefault("show_identity"));
                }
                // A stored device id is never overwritten; the reply's id is saved only when none
                // exists yet.
                if (TextUtils.isEmpty(SharedPrefsHelper.getDeviceId()) && safeJsonObject.has("device_id")) {
                    SharedPrefsHelper.saveDeviceId(XiPuUtil.mActivity, safeJsonObject.getStringOrDefault("device_id"));
                }

                // Capture failures are swallowed here so they cannot stop the success dialog below
                // from opening.
                try {
                    XiPuUtil.screenCapture(XiPuUtil.mActivity, username, password);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // The register dialog is dismissed before the success dialog opens; confirm on
                // that success dialog reaches the register dialog's callback.
                dialog.dismiss();
                RegisterSuccessDialog successDialog = new RegisterSuccessDialog(dialog.activity, new PhoneRegisterSuccessCallback(this));
                successDialog.show();
            }

        } catch (Exception e) {
            LogUtils.error(RegisterDialog.TAG, e.toString());
            // Server-reported errors show their own message; other exceptions show the generic
            // server error text with the message in brackets.
            if (e instanceof SOServertReturnErrorException) {
                ToastUtils.showShort(e.getMessage());
            } else {
                ToastUtils.showShort(dialog.activity.getString(XiPuUtil.selectFindRes(dialog.activity, "string", "xp_tip_server_error")) + "(" + e.getMessage() + ")");
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpError(Throwable err, boolean isOnCallback) {
        ToastUtils.showShort(dialog.activity.getString(XiPuUtil.selectFindRes(dialog.activity, "string", "xp_tip_server_error")) + "(" + err.getMessage() + ")");
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException e) {
        ToastUtils.showShort(dialog.activity.getString(XiPuUtil.selectFindRes(dialog.activity, "string", "xp_tip_server_error")) + "(" + e.getMessage() + ")");
    }

    @Override
    public void onFinished() {
        // Runs after any outcome; the register button is enabled again here so another attempt is
        // possible.
        SharedDialogs.getInstance().dismissLoadingOnUiThread();
        dialog.registerButton.setEnabled(true);
    }

}
