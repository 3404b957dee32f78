/*
 * Sends role events to one of three reporters, picked first by report type and then by tag. It
 * also stores values taken from the activation and identity replies. An unknown operType or tag is
 * ignored, but a null one throws. Both reply handlers parse the second array element as JSON and
 * log any failure rather than rethrowing it. The activation reply writes the channel and device id
 * using XiPuUtil's activity. The identity reply is stored in ParamUtil before being forwarded to
 * the game callback.
 */
package com.valtavo.msdk;

import com.valtavo.msdk.callback2.ReportCallback;
import com.valtavo.msdk.model.AuthenticationModel;
import com.valtavo.msdk.model.RequestModel;
import com.valtavo.msdk.util.JrttReporter;
import com.valtavo.msdk.util.KsReporter;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SharedPrefsHelper;
import com.valtavo.msdk.util.UcReporter;
import com.valtavo.msdk.util.XiPuUtil;

import app.util.log.LogUtils;

import org.json.JSONObject;

/**
 * Routes role events to the KS, UC and JRTT reporters by operType and tag. It also handles
 * activation (onActivateReply) and identity (onIdentityStatusReply) responses.
 */
class ReportEventHandler implements ReportCallback {

    private final XiPuSdkCore sdk;

    ReportEventHandler(XiPuSdkCore sdk) { this.sdk = sdk; }

    @Override
    public void onResult(String operType, RequestModel model) {
        switch (operType) {
            case "report_ks": {
                /*
                 * 上传游戏数据到KSSDK:
                 *
                 * onGameCreateRole                       创建角色
                 *
                 * onGameUpgradeRole                      角色升级
                 *
                 */
                switch (model.getTag()) {
                    case "createRole": {
                        // The role_name value is cast to String, so a value of another type throws
                        // ClassCastException. A missing key passes null on.
                        KsReporter.getInstance().onGameCreateRole((String) model.getParams().get("role_name"));
                        break;
                    }
                    case "upgradeRole": {
                        // role_level must be a String holding a decimal integer; for example, "12"
                        // reports level 12. A non-numeric value, or a missing key that yields
                        // null, makes parseInt throw NumberFormatException, and nothing here
                        // catches it.
                        String level = (String) model.getParams().get("role_level");
                        KsReporter.getInstance().onGameUpgradeRole(Integer.parseInt(level));
                        break;
                    }
                }
                break;
            }
            case "report_uc": {
                /*
                 * 上传游戏数据到UC SDK:
                 *
                 * reportCreateRole                           创建角色
                 *
                 * reportUpgradeRole                          角色升级
                 *
                 * reportLoginRole                            角色登录
                 *
                 */
                switch (model.getTag()) {
                    case "createRole": {
                        // The UC and JRTT reporters receive the whole model rather than values
                        // pulled from its params.
                        UcReporter.getInstance().reportCreateRole(model);
                        break;
                    }
                    case "upgradeRole": {
                        UcReporter.getInstance().reportUpgradeRole(model);
                        break;
                    }
                    case "loginRole": {
                        UcReporter.getInstance().reportLoginRole(model);
                        break;
                    }
                }
                break;
            }
            case "report_jrtt": {
                /*
                 * 上报游戏数据到JRTT SDK:
                 *
                 * reportCreateRole                角色创建成功
                 *
                 * reportLogin                     角色登录成功
                 *
                 * reportLevelUp                   角色升级成功
                 *
                 */
                switch (model.getTag()) {
                    case "createRole": {
                        JrttReporter.getInstance().reportCreateRole(model);
                        break;
                    }
                    case "upgradeRole": {
                        // The JRTT method names differ from the tags: upgradeRole maps to
                        // reportLevelUp and loginRole maps to reportLogin.
                        JrttReporter.getInstance().reportLevelUp(model);
                        break;
                    }
                    case "loginRole": {
                        JrttReporter.getInstance().reportLogin(model);
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onActivateReply(String[] params) {
        try {
            // params[1] holds JSON and params[2] the status. Activation is marked when params[2]
            // is "0".
            if ("0".equals(params[2])) {
                SharedPrefsHelper.markActivated(XiPuUtil.mActivity);
            }
            // The activation mark is set before parsing, so a malformed body still leaves it set.
            // getString throws if a key is missing; a missing device_id is noticed only after the
            // channel has already been saved.
            JSONObject jObject = new JSONObject(params[1]);
            ParamUtil.setChannel(XiPuUtil.mActivity, jObject.getString("channel"));
            SharedPrefsHelper.getInstance();
            SharedPrefsHelper.saveDeviceId(XiPuUtil.mActivity, jObject.getString("device_id"));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(XiPuSdkCore.TAG, "onSDKActivate() Exception: " + e.getMessage());
        }
    }

    @Override
    public void onIdentityStatusReply(String[] params) {
        try {
            JSONObject jobj = new JSONObject(params[1]);
            // If identity_status or birth is missing, getInt or getString throws, so nothing is
            // stored and the game callback is not called.
            AuthenticationModel authModel = new AuthenticationModel(
                    jobj.getInt("identity_status"),
                    jobj.getString("birth")
            );
            ParamUtil.setAuthenticationModel(authModel);
            XiPuSdkCore.mCallback.identityStatus(authModel.getIdentity_status());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(XiPuSdkCore.TAG, "onSDKUserBindID() Exception: " + e.getMessage());
        }
    }
}
