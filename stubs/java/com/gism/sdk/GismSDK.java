// Stand-in for UC's ad attribution SDK (com.gism.sdk.GismSDK), reduced to the calls UcReporter makes:
// each call is recorded in the log instead of being sent.
package com.gism.sdk;

import android.app.Application;
import android.util.Log;

public class GismSDK {
    private static final String TAG = "GismSDK";

    public static void init(Application application, int appId, String appName, String appChannel) {
        Log.i(TAG, "init " + appId + " " + appName + " " + appChannel);
    }

    public static void onLaunchApp() {
        Log.i(TAG, "onLaunchApp");
    }

    public static void onExitApp() {
        Log.i(TAG, "onExitApp");
    }

    public static void onRegister(boolean isSuccess) {
        Log.i(TAG, "onRegister " + isSuccess);
    }

    public static void onRole(String event, String roleName, String roleLevel) {
        Log.i(TAG, event + " " + roleName + " " + roleLevel);
    }

    public static void onPay(float amount, boolean isSuccess) {
        Log.i(TAG, "onPay " + amount + " " + isSuccess);
    }
}
