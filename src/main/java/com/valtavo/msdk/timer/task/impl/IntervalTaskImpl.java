/*
 * Starts an IntervalRunnable with the current time in seconds as the origin of its schedule;
 * clearing running ends the loop.
 */
package com.valtavo.msdk.timer.task.impl;

import com.valtavo.msdk.timer.callback.IntervalCallback;
import com.valtavo.msdk.timer.task.IntervalTask;

import java.util.concurrent.ExecutorService;

/**
 * 间隔时间任务实现类
 *
 */
public class IntervalTaskImpl implements IntervalTask {
    public boolean running = true;

    @Override
    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void start(ExecutorService executor, IntervalCallback callback) {
        // Kept in seconds to match the runnable's endTime.
        long startTime = System.currentTimeMillis() / 1000L;
        executor.execute(new IntervalRunnable(this, startTime, callback));
    }
}
