/*
 * Checks each second how long has passed since startTime, while the task runs and a token and
 * outer game config exist. Nothing happens before interval seconds have passed. After that,
 * onInterval fires each second for duration seconds, and onExpire fires each second after that,
 * until running is cleared.
 */
package com.valtavo.msdk.timer.task.impl;

import android.text.TextUtils;

import com.valtavo.msdk.model.GameConfigModel;
import com.valtavo.msdk.timer.callback.IntervalCallback;
import com.valtavo.msdk.util.ParamUtil;

/**
 * 执行任务
 *
 */
class IntervalRunnable implements Runnable {
    final IntervalTaskImpl task;
    final long startTime;
    final IntervalCallback callback;

    IntervalRunnable(IntervalTaskImpl task, long startTime, IntervalCallback callback) {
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
                long endTime = System.currentTimeMillis() / 1000L;
                // The config is read on each pass, so changes to it apply at once.
                GameConfigModel gameConfigModel = ParamUtil.getConfigModel().getGame_outer_config();
                if (endTime - startTime >= gameConfigModel.getInterval()) {
                    // With interval 300 and duration 60, elapsed seconds 300 to 360 call
                    // onInterval and 361 onward call onExpire, since 360 - 300 = 60 is not above
                    // 60.
                    if (endTime - startTime - gameConfigModel.getInterval() > gameConfigModel.getDuration()) {
                        callback.onExpire();
                    } else {
                        callback.onInterval();
                    }
                }
                Thread.sleep(1000);
            } catch (Exception e) {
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
