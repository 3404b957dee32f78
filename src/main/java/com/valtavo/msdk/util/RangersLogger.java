/*
 * Bridges AppLog's ILogger to logcat by writing each message at debug level under tag JJTT and
 * dropping the throwable.
 */
package com.valtavo.msdk.util;

import android.util.Log;

import com.bytedance.applog.ILogger;

class RangersLogger implements ILogger {
    final JrttReporter reporter;

    RangersLogger(JrttReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void log(String str, Throwable th) {
        Log.d("JJTT", str);
    }
}
