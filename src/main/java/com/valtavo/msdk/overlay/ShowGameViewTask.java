/*
 * Builds the floating game ball on the UI thread. It needs a logged-in user and a config, and it
 * returns early when the ball is already shown. The ball is added only when the config has a game
 * outer section; it is wrapped in a new RelativeLayout and appended to the activity's content
 * view. The ball is sized from that content view.
 */
package com.valtavo.msdk.overlay;

import android.widget.RelativeLayout;

import app.util.log.LogUtils;
import com.valtavo.msdk.custom.view.FloatingMenuBall;
import com.valtavo.msdk.model.ConfigModel;
import com.valtavo.msdk.util.ParamUtil;

class ShowGameViewTask implements Runnable {

    final OverlayManager manager;
    final int menuType;

    ShowGameViewTask(OverlayManager manager, int menuType) {
        this.manager = manager;
        this.menuType = menuType;
    }

    @Override
    public void run() {
        // Without a login or a config, the task logs and returns, and no view is added.
        if (ParamUtil.getUserModel() == null) {
            LogUtils.error(OverlayManager.TAG, "showGameView() no login");
            return;
        }
        ConfigModel config = ParamUtil.getConfigModel();
        if (config == null) {
            LogUtils.error(OverlayManager.TAG, "showGameView() config is null");
            return;
        }
        //已显示时不再重复添加
        if (manager.gameView != null) {
            return;
        }
        manager.hideGameView();
        if (manager.rootView == null) {
            // Uses manager.activity, which showSdkMenu sets. showGameView posts this task only
            // when that activity is non-null.
            manager.rootView = manager.activity.findViewById(android.R.id.content);
        }
        // The wrapper is built even when the game outer config is absent, but it is attached only
        // inside that branch.
        RelativeLayout parentView = new RelativeLayout(manager.activity);
        if (config.getGame_outer_config() != null) {
            // Before the content view is laid out, getWidth and getHeight return 0, so the ball
            // then gets zero bounds.
            manager.gameView = new FloatingMenuBall(manager.activity, menuType, manager.rootView.getWidth(),
                    manager.rootView.getHeight(), new NoOpGameCallback(this));
            manager.gameView.setClickable(true);
            parentView.addView(manager.gameView);
            manager.rootView.addView(parentView);
        }
    }

}
