package com.valtavo.msdk.callback;

/**
 * MessageHandler calls exactly one of these for each recognised message code.
 */
public interface SdkCallback {
    void onInitSuccess();

    void onCheckUpdate(String status, Object data);

    void onUserPolicyResult(boolean agreed);

    void onLogout();

    void onConfigLoaded(boolean loaded);

    void onRestart();

    void onPolicyLoaded(boolean loaded);

    void onExit();

    void onPayment();
}
