/*
 * Detaches the wrapper layout of the floating game ball from its parent and clears gameView. If
 * the ball or its wrapper has no parent, the reference stays, so a later showGameView still treats
 * it as shown.
 */
package com.valtavo.msdk.overlay;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

class HideGameViewTask implements Runnable {

    final OverlayManager manager;

    HideGameViewTask(OverlayManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        RelativeLayout relativeLayout = null;
        if (manager.gameView != null) {
            relativeLayout = (RelativeLayout) manager.gameView.getParent();
        }
        if (relativeLayout != null) {
            ViewGroup parentView = (ViewGroup) relativeLayout.getParent();
            if (parentView != null) {
                parentView.removeView(relativeLayout);
                manager.gameView = null;
            }
        }
    }

}
