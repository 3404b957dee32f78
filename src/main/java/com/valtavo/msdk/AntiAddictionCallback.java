/*
 * Handles a heartbeat reply by marking activation, parsing the reply JSON into a shared
 * anti-addiction model, passing its hour to the game callback and, once the SDK is started, asking
 * the core handler to show the alert. An exception thrown before the model is stored leaves the
 * previous model in place. The exception is logged and the SDK carries on.
 */
package com.valtavo.msdk;

import android.text.TextUtils;

import app.util.log.LogUtils;
import com.valtavo.msdk.heartbeat.callback.HeartbeatCallback;
import com.valtavo.msdk.json.SafeJsonObject;
import com.valtavo.msdk.model.AntiAddictionModel;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SharedPrefsHelper;

class AntiAddictionCallback implements HeartbeatCallback {

    private final XiPuSdkCore sdk;

    AntiAddictionCallback(XiPuSdkCore sdk) { this.sdk = sdk; }

    @Override
    public void onResponse(String[] params) {
        try {
            // Only the exact string "0" marks activation. This runs before any parsing, so the
            // mark stays even if the JSON that follows is bad.
            if ("0".equals(params[2])) {
                SharedPrefsHelper.markActivated(sdk.mActivity);
            }
            SafeJsonObject jobj = new SafeJsonObject(params[1]);
            AntiAddictionModel model = new AntiAddictionModel(
                    jobj.getStringOrDefault("alert_text"),
                    jobj.getInt("is_quit"),
                    jobj.getStringOrDefault("hour")
            );
            ParamUtil.setAntiAddictionModel(model);
            XiPuSdkCore.mCallback.antiAddiction(model.getHour());
            // Message 4009 goes out only when the SDK is started, the stored model has non-empty
            // alert text and the handler exists. The game callback above runs in every case.
            if (ParamUtil.isIsStart()
                    && ParamUtil.getAntiAddictionModel() != null
                    && !TextUtils.isEmpty(ParamUtil.getAntiAddictionModel().getAlert_text())
                    && sdk.mXiPuHandler != null) {
                sdk.mXiPuHandler.sendEmptyMessage(4009);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(XiPuSdkCore.TAG, "sendHeartbeat() Exception " + e.getMessage());
        }
    }
}
