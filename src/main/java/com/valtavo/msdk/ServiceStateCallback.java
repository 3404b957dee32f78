package com.valtavo.msdk;

import com.valtavo.msdk.identity.IdentityJobManager;
import com.valtavo.msdk.overlay.OverlayManager;
import com.valtavo.msdk.timer.callback.IntervalCallback;

class ServiceStateCallback implements IntervalCallback {

    private final XiPuSdkCore sdk;

    ServiceStateCallback(XiPuSdkCore sdk) { this.sdk = sdk; }

    /**
     * Inside the game_outer_config window the game ball shows at 106. On expiry the record job
     * stops and the game view is hidden.
     */
    @Override
    public void onInterval() {
        OverlayManager.getInstance().showGameView(106);
    }

    @Override
    public void onExpire() {
        IdentityJobManager.getInstance().stopRecordJob();
        OverlayManager.getInstance().hideGameView();
    }
}
