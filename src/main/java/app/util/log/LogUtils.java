/*
 * Android logging wrapper. debug and error pass a level code to printChunked, which checks the
 * global switch and splits long messages before printLog writes each piece. When sdkTagEnabled is
 * set, each piece is written twice: once under a shared fixed tag and once under the caller's tag.
 * Both switches are static and start out true.
 */
package app.util.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * Log管理类，提供一些日志consoleOut
 */
public class LogUtils {

    private static boolean enabled = true;
    private static boolean sdkTagEnabled = true;

    public static void debug(String tag, String message) {
        printChunked(1, tag, message);
    }

    public static void error(String tag, String message) {
        printChunked(4, tag, message);
    }

    // type: 0 verbose, 1 debug, 2 info, 3 warn, 4 error
    private static void printLog(int type, String tag, String message) {

        // Type codes not listed here print nothing.
        switch (type) {
            case 0:
                if (sdkTagEnabled)
                    Log.v("XP_SDK", message);
                Log.v(tag, message);
                break;
            case 1:
                if (sdkTagEnabled)
                    Log.d("XP_SDK", message);
                Log.d(tag, message);
                break;
            case 2:
                if (sdkTagEnabled)
                    Log.i("XP_SDK", message);
                Log.i(tag, message);
                break;
            case 4:
                if (sdkTagEnabled)
                    Log.e("XP_SDK", message);
                Log.e(tag, message);
                break;
            case 3:
                if (sdkTagEnabled)
                    Log.w("XP_SDK", message);
                Log.w(tag, message);
                break;
        }

    }

    private static void printChunked(int type, String tag, String message) {
        // When disabled, even empty messages are dropped.
        if (!enabled)
            return;
        if (TextUtils.isEmpty(message)) {
            printLog(type, tag, "");
            return;
        }
        // Splits into 3900-character pieces in order. For example, an 8000-character message logs
        // 3900, 3900, then the 200 left over.
        if (message.length() > 3900) {
            while (message.length() > 3900) {
                String chunk = message.substring(0, 3900);
                message = message.substring(3900);
                printLog(type, tag, chunk);
            }
            printLog(type, tag, message);
        } else {
            printLog(type, tag, message);
        }
    }

    public static void setSdkTagEnabled(boolean sdkTagEnabled) {
        LogUtils.sdkTagEnabled = sdkTagEnabled;
    }

    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }
}
