// Stand-in for ByteDance AppLog (com.bytedance.applog.AppLog), the analytics SDK: it records what it
// is told in the log (and through the logger the app set) instead of sending it.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppLog {
    static final String TAG = "AppLog";
    private static InitConfig config;

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        record("init " + initConfig);
    }

    public static void onResume(Activity activity) {
        record("onResume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        record("onPause " + activity.getClass().getName());
    }

    static void record(String msg) {
        Log.i(TAG, msg);
        if (config != null && config.logger != null) {
            config.logger.log(msg, null);
        }
    }
}
