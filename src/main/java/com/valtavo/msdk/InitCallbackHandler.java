/*
 * Reacts to the SDK's lifecycle events by reading and writing flags and models held in ParamUtil,
 * and by opening dialogs and activities on the core's activity. Initialization runs as a chain:
 * onInitSuccess calls nextInit1, the update check reports back through onCheckUpdate, and only a
 * normal result moves on to nextInit2. After the config loads, either the login dialog or the
 * registration dialog opens; if loading fails, a loading dialog shows and the config is requested
 * again. onRestart and onForceQuit both end the session by clearing the start flag and calling the
 * game's exit callback.
 */
package com.valtavo.msdk;

import android.content.Intent;
import android.text.TextUtils;

import app.util.log.LogUtils;
import com.valtavo.msdk.callback.SdkCallback;
import com.valtavo.msdk.model.AntiAddictionModel;
import com.valtavo.msdk.model.UpgradeModel;
import com.valtavo.msdk.ui.PrivacyPolicyActivity;
import com.valtavo.msdk.ui.WelcomeActivity;
import com.valtavo.msdk.util.SharedDialogs;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SharedPrefsHelper;
import com.valtavo.msdk.util.UcReporter;
import com.valtavo.msdk.util.XiPuUtil;

class InitCallbackHandler implements SdkCallback {

    private final XiPuSdkCore sdk;

    InitCallbackHandler(XiPuSdkCore sdk) { this.sdk = sdk; }

    @Override
    public void onFloatingVisible(boolean state) {
        ParamUtil.setIsActivate(state);
    }

    @Override
    public void onRestart() {
        // Clears the start flag and notifies UC before the game's exit callback. onForceQuit
        // does the same without UC.
        ParamUtil.setIsStart(false);
        UcReporter.getInstance().onExit();
        XiPuSdkCore.mCallback.exit();
    }

    @Override
    public void onAntiAddictionAlert() {
        AntiAddictionModel model = ParamUtil.getAntiAddictionModel();
        // The dialog shows only when the anti-addiction model has alert text and the activity is
        // alive. Otherwise it does nothing.
        if (model != null
                && !TextUtils.isEmpty(model.getAlert_text())
                && sdk.mActivity != null
                && !sdk.mActivity.isFinishing()) {
            // Create a confirm dialog.
            SharedDialogs.getInstance().showConfirmDialog(
                    sdk.mActivity,
                    model.getAlert_text(),
                    model.getIs_quit(),
                    sdk.mXiPuHandler
            );
        }
    }

    @Override
    public void onForceQuit() {
        ParamUtil.setIsStart(false);
        XiPuSdkCore.mCallback.exit();
    }

    @Override
    public void onConfigLoaded(boolean success) {
        if (success) {
            SharedDialogs.getInstance().dismissLoadingOnUiThread();
            // A list with at least one entry means an account has already logged in or registered,
            // so the login dialog opens. An empty list leads to one-key registration instead.
            if (ParamUtil.getUserModelList().size() >0){
                //有登录注册过的账号
                SharedDialogs.getInstance().showLoginDialog(sdk.mActivity);
            }else {
                //无登录注册过的账号
                SharedDialogs.getInstance().showOneKeyRegisterDialog(sdk.mActivity);
            }

        } else {
            // If the config fails to load, the loading dialog shows again and the config is
            // requested once more, using XiPuUtil's activity and the core handler.
            SharedDialogs.getInstance().showLoadingDialog(sdk.mActivity, false, 0L);
            ParamUtil.obtainConfig(XiPuUtil.mActivity, sdk.mXiPuHandler);
        }
    }

    @Override
    public void onInitSuccess() {
        // An exception from nextInit1 is only printed, so a failing step stops the chain without
        // telling the game.
        try {
            // 初始化成功后，再执行下一步初始化操作
            sdk.nextInit1(sdk.mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPolicyLoaded(boolean success) {
        LogUtils.debug(XiPuSdkCore.TAG, "onCheckPolicy " + success);
        ParamUtil.setIsGetPolicySuc(true);
        // The checks short-circuit, so the policy model is read only after the preference check
        // and success both pass. The policy activity needs is_show equal to 1 and a non-empty url
        // and title. Otherwise the welcome activity opens when splash is on; if splash is off,
        // message 2000 goes to the singleton's handler.
        if (SharedPrefsHelper.isShowPolicy(sdk.mActivity) && success
                && ParamUtil.getPolicyModel().getIs_show() == 1
                && !TextUtils.isEmpty(ParamUtil.getPolicyModel().getUrl())
                && !TextUtils.isEmpty(ParamUtil.getPolicyModel().getTitle())) {
            sdk.mActivity.startActivity(new Intent(sdk.mActivity, PrivacyPolicyActivity.class));
        } else {
            if (ParamUtil.isUseSplash()) {
                Intent intent = new Intent(sdk.mActivity, WelcomeActivity.class);
                sdk.mActivity.startActivity(intent);
            } else {
                XiPuSDK.getInstance().getHandler().sendEmptyMessage(2000);
            }
        }
    }

    @Override
    public void onLoginFinished() {
        sdk.userCallBack();
    }

    @Override
    public void onCheckUpdate(String operType, Object object) {
        // Switching on a null String throws NullPointerException, so operType must be non-null.
        // Values that match no case are ignored.
        switch (operType) {
            case "check_update_failure": {
                if (sdk.mActivity != null && !sdk.mActivity.isFinishing()) {
                    SharedDialogs.getInstance().showNetworkFailureDialog(
                            sdk.mActivity, sdk.mXiPuHandler
                    );
                }
                break;
            }
            case "check_update_success": {
                if (sdk.mActivity != null && !sdk.mActivity.isFinishing()) {
                    // object is cast to UpgradeModel only in this branch. Both dialogs are skipped
                    // when the activity is null or finishing.
                    SharedDialogs.getInstance().showUpgradeDialog(
                            sdk.mActivity, (UpgradeModel) object
                    );
                }
                break;
            }
            case "check_update_normal": {
                // Only the normal result continues initialization.
                sdk.nextInit2();
                break;
            }
        }
    }
}
