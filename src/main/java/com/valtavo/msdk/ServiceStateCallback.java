package com.valtavo.msdk;

import com.valtavo.msdk.identity.IdentityJobManager;
import com.valtavo.msdk.overlay.OverlayManager;
import com.valtavo.msdk.timer.callback.IntervalCallback;

class ServiceStateCallback implements IntervalCallback {

    private final XiPuSdkCore sdk;

    ServiceStateCallback(XiPuSdkCore sdk) { this.sdk = sdk; }

    /**
     * Each interval stops the identity record job and hides the game view. On expiry, code 106 is
     * sent instead.
     */
    @Override
    public void onInterval() {
        IdentityJobManager.getInstance().stopRecordJob();
        OverlayManager.getInstance().hideGameView2();
    }

    @Override
    public void onExpire() {
        IdentityJobManager.getInstance().notifyCode(106);
    }
}
