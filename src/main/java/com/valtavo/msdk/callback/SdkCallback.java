/*
 * Lifecycle listener whose hooks MessageHandler calls when it receives the matching numeric
 * message codes, so each hook runs on that handler's Looper thread.
 */
package com.valtavo.msdk.callback;

public interface SdkCallback {
    void onInitSuccess();

    void onCheckUpdate(String status, Object data);

    void onFloatingVisible(boolean visible);

    void onAntiAddictionAlert();

    void onConfigLoaded(boolean loaded);

    void onRestart();

    void onPolicyLoaded(boolean loaded);

    void onForceQuit();

    void onLoginFinished();
}
