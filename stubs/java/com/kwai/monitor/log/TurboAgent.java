// Stand-in for the Kuaishou monitor SDK (com.kwai.monitor.log.TurboAgent): each event is recorded in
// the log instead of being sent.
package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

public class TurboAgent {
    private static final String TAG = "TurboAgent";

    /**
     * Nothing from the config is kept, only its toString is logged, and that is where the OAID
     * proxy gets read.
     */
    public static void init(TurboConfig config) {
        Log.i(TAG, "init " + config);
    }

    public static void onRegister() {
        Log.i(TAG, "onRegister");
    }

    public static void onAppActive() {
        Log.i(TAG, "onAppActive");
    }

    public static void onNextDayStay() {
        Log.i(TAG, "onNextDayStay");
    }

    public static void onGameCreateRole(String roleName) {
        Log.i(TAG, "onGameCreateRole " + roleName);
    }

    public static void onGameUpgradeRole(int level) {
        Log.i(TAG, "onGameUpgradeRole " + level);
    }

    public static void onPageResume(Activity activity) {
        Log.i(TAG, "onPageResume " + activity.getClass().getName());
    }

    public static void onPagePause(Activity activity) {
        Log.i(TAG, "onPagePause " + activity.getClass().getName());
    }

    public static void onPay(double amount) {
        Log.i(TAG, "onPay " + amount);
    }
}
