/*
 * Receives the seconds left on each tick and a signal once the allowed time has run out.
 */
package com.valtavo.msdk.timer.callback;

/**
 * 倒计时回调
 *
 */
public interface CountdownCallback {

    void onTick(int timeToEnd);

    void onTimeout();
}
