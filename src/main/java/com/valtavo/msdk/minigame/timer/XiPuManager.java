package com.valtavo.msdk.minigame.timer;

import com.valtavo.msdk.identity.IdentityJobManager;
import com.valtavo.msdk.overlay.OverlayManager;

/**
 * 小游戏开始
 */
public class XiPuManager {

    private static XiPuManager instance;

    public static synchronized XiPuManager getInstance() {
        if (instance == null) {
            instance = new XiPuManager();
        }
        return instance;
    }

    /**
     * A round has started: the interval job stops and the game ball is taken away, as at the
     * interval's end.
     */
    public void onMiniGameStart() {
        IdentityJobManager.getInstance().stopRecordJob();
        OverlayManager.getInstance().hideGameView();
    }
}
