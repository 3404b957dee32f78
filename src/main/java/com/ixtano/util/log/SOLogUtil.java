/*
 * Sends messages at five levels to Android's Log while debug output is on. Messages longer than
 * MAX_LENGTH characters are cut into chunks that are written in order. Each chunk goes to the
 * caller's tag and, when print-all is on, also to the shared XP_SDK tag. Both switches are static,
 * so a change affects every caller.
 */
package com.ixtano.util.log;

import android.text.TextUtils;
import android.util.Log;

public class SOLogUtil {
    /**
     * Both flags start on, so output happens until setDebug(false) is called.
     */
    private static boolean mDebug = true;
    private static boolean mPrintAll = true;
    private static final String TAG = "XP_SDK";
    private static final int V = 0;
    private static final int D = 1;
    private static final int I = 2;
    private static final int W = 3;
    private static final int E = 4;
    /**
     * Chunk size in characters for splitting long messages.
     */
    private static final int MAX_LENGTH = 3900;

    public static void v(String tag, String msg) {
        logFilter(V, tag, msg);
    }

    public static void d(String tag, String msg) {
        logFilter(D, tag, msg);
    }

    public static void i(String tag, String msg) {
        logFilter(I, tag, msg);
    }

    public static void w(String tag, String msg) {
        logFilter(W, tag, msg);
    }

    public static void e(String tag, String msg) {
        logFilter(E, tag, msg);
    }

    private static void logFilter(int mark, String tag, String msg) {
        if(mDebug) {
            // Null or empty messages log a fixed placeholder text instead of being skipped.
            if(TextUtils.isEmpty(msg)) {
                log(mark, tag, "log信息为空");
            } else {
                String content = msg;
                // 过长的日志分段输出
                if(msg.length() > MAX_LENGTH) {
                    // An 8000-character message is written as chunks of 3900, 3900 and 200.
                    while(content.length() > MAX_LENGTH) {
                        String logContent = content.substring(0, MAX_LENGTH);
                        content = content.substring(MAX_LENGTH);
                        log(mark, tag, logContent);
                    }

                    // The remainder written here is between 1 and 3900 characters long.
                    log(mark, tag, content);
                } else {
                    log(mark, tag, content);
                }
            }

        }
    }

    private static void log(int mark, String tag, String msg) {
        // A mark outside V to E matches no case and logs nothing.
        switch(mark) {
            case V:
                // With print-all on, each message is written twice, once under XP_SDK and once
                // under the given tag.
                if(mPrintAll) {
                    Log.v(TAG, msg);
                }

                Log.v(tag, msg);
                break;
            case D:
                if(mPrintAll) {
                    Log.d(TAG, msg);
                }

                Log.d(tag, msg);
                break;
            case I:
                if(mPrintAll) {
                    Log.i(TAG, msg);
                }

                Log.i(tag, msg);
                break;
            case W:
                if(mPrintAll) {
                    Log.w(TAG, msg);
                }

                Log.w(tag, msg);
                break;
            case E:
                if(mPrintAll) {
                    Log.e(TAG, msg);
                }

                Log.e(tag, msg);
        }

    }

    /**
     * Passing false suppresses output at every level.
     */
    public static void setDebug(boolean debug) {
        mDebug = debug;
    }

    public static void setPrintAll(boolean printAll) {
        mPrintAll = printAll;
    }
}
