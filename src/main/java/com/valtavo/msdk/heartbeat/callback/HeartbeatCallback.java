/*
 * Receives the parsed reply of each heartbeat request answered with HTTP 200.
 */
package com.valtavo.msdk.heartbeat.callback;

public interface HeartbeatCallback {
    void onResponse(String[] response);
}
