/*
 * Ticks once per second while the task runs and a token and outer game config exist, otherwise
 * waiting a second. Wall-clock seconds since startTime are compared with close_time. Before that
 * point the shared remainingSeconds is reported and decremented. After it, the callback gets
 * onTimeout and a zero tick, and the cached identity job is stopped.
 */
package com.valtavo.msdk.timer.task.impl;

import android.text.TextUtils;

import com.valtavo.msdk.identity.IdentityJobManager;
import com.valtavo.msdk.timer.callback.CountdownCallback;
import com.valtavo.msdk.util.ParamUtil;

/**
 * 执行任务
 *
 */
class CountdownRunnable implements Runnable {
    final CountdownTaskImpl task;
    final long startTime;
    final CountdownCallback callback;

    CountdownRunnable(CountdownTaskImpl task, long startTime, CountdownCallback callback) {
        this.task = task;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void run() {
        while (task.running) {
            // 当未登录或在线时长配置信息为空时跳过本次循环
            if (TextUtils.isEmpty(ParamUtil.getAccessToken())
                    || ParamUtil.getConfigModel() == null
                    || ParamUtil.getConfigModel().getGame_outer_config() == null) {
                pause();
                continue;
            }
            try {
                // Start 1000 and close_time 600 reach the timeout at 1600; from then on every pass
                // repeats onTimeout, onTick(0) and the stop until running is cleared.
                if (((System.currentTimeMillis() / 1000L) - startTime) >= ParamUtil.getConfigModel().getGame_outer_config().getClose_time()) {
                    callback.onTimeout();
                    callback.onTick(0);
                    IdentityJobManager.getInstance().stopCachedJob();
                } else {
                    // The counter only falls on ticking passes, so seconds skipped while logged
                    // out do not reduce it, though they count toward the timeout.
                    callback.onTick(CountdownTaskImpl.remainingSeconds);
                    CountdownTaskImpl.remainingSeconds--;
                }
                Thread.sleep(1000);
            } catch (Exception e) {
                // Exceptions, interruption included, are printed and the loop goes on.
                e.printStackTrace();
            }
        }
    }

    /** Waits a second before looking again, so the loop does not spin while it has nothing to do. */
    private static void pause() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // stopped: the loop looks at task.running next
        }
    }
}
