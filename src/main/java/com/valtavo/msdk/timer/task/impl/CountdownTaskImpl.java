/*
 * Starts a CountdownRunnable with the current time in seconds and resets the shared countdown from
 * the configured close_time.
 */
package com.valtavo.msdk.timer.task.impl;

import com.valtavo.msdk.timer.callback.CountdownCallback;
import com.valtavo.msdk.timer.task.CountdownTask;
import com.valtavo.msdk.util.ParamUtil;

import java.util.concurrent.ExecutorService;

/**
 * 倒计时任务实现类
 *
 */
public class CountdownTaskImpl implements CountdownTask {
    /**
     * Static, so every instance and runnable shares one counter; each start resets it.
     */
    static int remainingSeconds;

    public volatile boolean running = true;

    @Override
    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void start(ExecutorService executor, CountdownCallback callback) {
        long startTime = System.currentTimeMillis() / 1000L;
        // 玩家可体验的时长（秒）
        remainingSeconds = ParamUtil.getConfigModel().getGame_outer_config().getClose_time();
        executor.execute(new CountdownRunnable(this, startTime, callback));
    }
}
