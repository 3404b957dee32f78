/*
 * Contract for a heartbeat loop that runs on a supplied executor and is stopped through
 * setRunning.
 */
package com.valtavo.msdk.heartbeat.task;

import com.valtavo.msdk.heartbeat.callback.HeartbeatCallback;

import java.util.concurrent.ExecutorService;

public interface HeartbeatTask {

    void start(ExecutorService executor, HeartbeatCallback callback);

    void setRunning(boolean isRunning);
}
