/*
 * Single-method callback for reporting a cancellation, with no arguments passed back.
 */
package com.valtavo.msdk.callback;

public interface CancelCallback {
    void onCancel();
}
