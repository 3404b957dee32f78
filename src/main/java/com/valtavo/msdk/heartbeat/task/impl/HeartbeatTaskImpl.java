/*
 * Starts a HeartbeatRunnable on the given executor and holds the flag that keeps its loop going.
 */
package com.valtavo.msdk.heartbeat.task.impl;

import com.valtavo.msdk.heartbeat.callback.HeartbeatCallback;
import com.valtavo.msdk.heartbeat.task.HeartbeatTask;

import java.util.concurrent.ExecutorService;

public class HeartbeatTaskImpl implements HeartbeatTask {
    static final String TAG = "com.valtavo.msdk.d.c.b.a.a.b";

    /**
     * Set false to end the loop; the runnable reads it once per pass.
     */
    public boolean running = true;

    @Override
    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void start(ExecutorService executor, HeartbeatCallback callback) {
        executor.execute(new HeartbeatRunnable(this, callback));
    }
}
