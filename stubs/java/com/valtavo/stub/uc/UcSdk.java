// Stand-in for the UC ad attribution SDK that UcReporter reports to, reduced to the calls it makes:
// each call is recorded in the log instead of being sent.
package com.valtavo.stub.uc;

import android.app.Application;
import android.util.Log;

public class UcSdk {
    private static final String TAG = "UcSdk";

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
