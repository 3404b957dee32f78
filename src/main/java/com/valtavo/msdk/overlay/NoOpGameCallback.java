/*
 * Gives the floating game ball a callback whose confirm, dismiss and retry do nothing.
 */
package com.valtavo.msdk.overlay;

import com.valtavo.msdk.callback.ActionCallback;

class NoOpGameCallback implements ActionCallback {

    final ShowGameViewTask gameTask;

    NoOpGameCallback(ShowGameViewTask gameTask) {
        this.gameTask = gameTask;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onRetry() {

    }
}
