/*
 * Contract for an interval loop run on an executor and stopped by clearing its running flag.
 */
package com.valtavo.msdk.timer.task;

import com.valtavo.msdk.timer.callback.IntervalCallback;

import java.util.concurrent.ExecutorService;

/**
 * 间隔时间定时任务
 *
 */
public interface IntervalTask {

    void start(ExecutorService executor, IntervalCallback callback);

    void setRunning(boolean isRunning);
}
