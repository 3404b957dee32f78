/*
 * Single-method callback that delivers a plain message string to the listener.
 */
package com.valtavo.msdk.callback;

public interface NotifyCallback {
    void onNotify(String message);
}
