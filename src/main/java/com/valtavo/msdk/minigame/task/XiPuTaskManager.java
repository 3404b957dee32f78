/*
 * Forwards a shared countdown to whichever page is listening. startTiming registers the single
 * instance with IdentityJobManager as the countdown callback. Each tick or timeout is passed to
 * taskListener only when one is set. stopTiming clears the listener before it stops the job, so
 * events that arrive while stopping are dropped.
 */
package com.valtavo.msdk.minigame.task;

import com.valtavo.msdk.identity.IdentityJobManager;
import com.valtavo.msdk.timer.callback.CountdownCallback;

/**
 * 小游戏计时：倒计时game_outer_config.close_time秒，回调转给当前的监听
 */
public class XiPuTaskManager implements CountdownCallback {

    /**
     * Lazily created under the class lock in getInstance, and held for the life of the process.
     */
    private static XiPuTaskManager instance;

    /**
     * Read at call time; ticks before it is set, or after stopTiming, are dropped.
     */
    private volatile CountdownCallback taskListener;

    public static synchronized XiPuTaskManager getInstance() {
        if (instance == null) {
            instance = new XiPuTaskManager();
        }
        return instance;
    }

    public void startTiming() {
        IdentityJobManager.getInstance().startCountdown(this);
    }

    /**
     * The listener is cleared before the job is stopped, so a tick racing with the stop finds null
     * and goes nowhere.
     */
    public void stopTiming() {
        taskListener = null;
        IdentityJobManager.getInstance().stopCachedJob();
    }

    public void setTaskListener(CountdownCallback taskListener) {
        this.taskListener = taskListener;
    }

    @Override
    public void onTick(int timeToEnd) {
        // The volatile field is read once, so the null check and the call see the same listener
        // even if stopTiming clears it in between.
        CountdownCallback listener = taskListener;
        if (listener != null) {
            listener.onTick(timeToEnd);
        }
    }

    @Override
    public void onTimeout() {
        CountdownCallback listener = taskListener;
        if (listener != null) {
            listener.onTimeout();
        }
    }
}
