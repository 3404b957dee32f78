/*
 * Countdown callback for BrowserActivity. It runs on the countdown thread and never touches views;
 * each tick and the timeout become messages on the activity's mainHandler, which TimerHandler
 * handles on the UI thread.
 */
package com.valtavo.msdk.ui;

import android.os.Handler;

import com.valtavo.msdk.timer.callback.CountdownCallback;

/**
 * Called on the countdown thread; hands ticks and the timeout to the page's TimerHandler.
 */
class TaskListener implements CountdownCallback {

    final BrowserActivity activity;

    TaskListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(int timeToEnd) {
        // The handler is read once, so the null check and the send use the same object; a null
        // handler drops the tick.
        Handler handler = activity.mainHandler;
        if (handler != null) {
            // The seconds left travel in arg1; arg2 is unused.
            handler.obtainMessage(TimerHandler.MSG_TICK, timeToEnd, 0).sendToTarget();
        }
    }

    @Override
    public void onTimeout() {
        Handler handler = activity.mainHandler;
        if (handler != null) {
            handler.sendEmptyMessage(TimerHandler.MSG_TIMEOUT);
        }
    }
}
