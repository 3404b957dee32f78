/*
 * Receives the per-second signals of an interval task: one inside its active window, one after it.
 */
package com.valtavo.msdk.timer.callback;

public interface IntervalCallback {

    void onInterval();
    void onExpire();
}
