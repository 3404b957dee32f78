/*
 * Callback with two channels: a free-form message, or a result given as status and data strings.
 */
package com.valtavo.msdk.callback;

public interface ResultCallback {
    void onMessage(String message);

    void onResult(String status, String data);
}
