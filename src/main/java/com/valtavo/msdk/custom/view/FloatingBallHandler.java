/*
 * Carries out FloatingBallView's delayed tuck by writing directly into the host's package-visible
 * fields posX, marginRight and ballSize, so the handler and the view share that position state.
 */
package com.valtavo.msdk.custom.view;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

/**
 * Message 0 tucks the FloatingBallView half off the nearer side edge and shows the normal bubble.
 */
class FloatingBallHandler extends Handler {
    final FloatingBallView host;

    FloatingBallHandler(FloatingBallView floatingBallView) {
        this.host = floatingBallView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) host.getLayoutParams();
            // The left-half test matches the snap rule. With ballSize 180, a left tuck sets posX
            // to -90; a right tuck sets posX to parentWidth - 90 with marginRight -90. The params
            // are changed in place and set again so that a new layout is requested.
            if (host.posX <= host.parentWidth / 2) {
                host.posX = 0 - host.ballSize / 2;
            } else {
                host.posX = host.parentWidth - host.ballSize / 2;
                host.marginRight = 0 - host.ballSize / 2;
            }
            params.setMargins(host.posX, host.posY, host.marginRight, 0);
            host.setLayoutParams(params);
            host.setBackgroundResource(host.bubbleNormalRes);
        }
        super.handleMessage(msg);
    }
}
