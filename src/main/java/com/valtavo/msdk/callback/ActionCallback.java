/*
 * Callback with three hooks a caller picks between: confirm, dismiss or retry.
 */
package com.valtavo.msdk.callback;

public interface ActionCallback {
    void onConfirm();

    void onDismiss();

    void onRetry();
}
