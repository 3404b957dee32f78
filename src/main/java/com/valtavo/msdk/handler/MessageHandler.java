/*
 * Translates numeric Message codes into SdkCallback calls on the Looper thread this Handler is
 * bound to. The listener is kept in a static field, so constructing another handler replaces the
 * callback for every instance, and while it is null every message is ignored. Codes 4005 and 4011
 * report success by checking whether ParamUtil holds a config or policy model at the moment the
 * message is handled, not when it was sent. Codes not listed fall through to the default and do
 * nothing.
 */
package com.valtavo.msdk.handler;

import android.os.Handler;
import android.os.Message;

import com.valtavo.msdk.callback.SdkCallback;
import com.valtavo.msdk.util.ParamUtil;

public class MessageHandler extends Handler {

    public static SdkCallback callback;

    public MessageHandler(SdkCallback sdkCallback) {
        callback = sdkCallback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Reads the static field once into a local so the null check and the dispatch use the same
        // reference even if the field is reassigned meanwhile.
        SdkCallback sdkCallback = callback;
        if (sdkCallback == null) {
            return;
        }

        switch (msg.what) {
            case 2000:
                sdkCallback.onInitSuccess();
                break;
            case 4001:
                sdkCallback.onCheckUpdate("check_update_success", msg.obj);
                break;
            case 4002:
                sdkCallback.onCheckUpdate("check_update_failure", msg.obj);
                break;
            case 4003:
                sdkCallback.onCheckUpdate("check_update_normal", msg.obj);
                break;
            case 4004:
                sdkCallback.onRestart();
                break;
            case 4005:
                sdkCallback.onConfigLoaded(ParamUtil.getConfigModel() != null);
                break;
            case 4006:
                sdkCallback.onFloatingVisible(true);
                break;
            case 4007:
                sdkCallback.onFloatingVisible(false);
                break;
            case 4008:
                sdkCallback.onForceQuit();
                break;
            case 4009:
                sdkCallback.onAntiAddictionAlert();
                break;
            case 4011:
                sdkCallback.onPolicyLoaded(ParamUtil.getPolicyModel() != null);
                break;
            case 4066:
                sdkCallback.onLoginFinished();
                break;
            default:
                break;
        }
    }
}
