/*
 * Contract for a countdown loop run on an executor and stopped by clearing its running flag.
 */
package com.valtavo.msdk.timer.task;

import com.valtavo.msdk.timer.callback.CountdownCallback;

import java.util.concurrent.ExecutorService;

/**
 * 倒计时任务
 *
 */
public interface CountdownTask {

    void start(ExecutorService executor, CountdownCallback callback);

    void setRunning(boolean isRunning);
}
