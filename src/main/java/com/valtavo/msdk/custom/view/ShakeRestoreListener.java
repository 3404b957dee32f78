package com.valtavo.msdk.custom.view;

import com.valtavo.msdk.keyboard.ShakeDetector;

/**
 * Forwards a shake to the FloatingBallView's callback, which rebuilds the hidden ball.
 */
class ShakeRestoreListener implements ShakeDetector.ShakeListener {
    final FloatingBallView host;

    ShakeRestoreListener(FloatingBallView floatingBallView) {
        this.host = floatingBallView;
    }

    @Override
    public void onShake() {
        if (host.callback != null) {
            host.callback.onConfirm();
        }
    }
}
