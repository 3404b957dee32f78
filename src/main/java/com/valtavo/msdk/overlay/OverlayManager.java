/*
 * Holds the floating SDK menu and game ball overlays for the current activity and changes them
 * only on that activity's UI thread. Each public method posts a Runnable task that reads and
 * writes this singleton's package-private view fields directly. showSdkMenu must come first,
 * because it records the activity that the other methods post to. runOnUiThread runs a task at
 * once when called on the UI thread and queues it otherwise, so calls made from inside a task take
 * effect immediately.
 */
package com.valtavo.msdk.overlay;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import app.util.log.LogUtils;
import com.valtavo.msdk.custom.view.BallMenuView;
import com.valtavo.msdk.custom.view.FloatingBallView;
import com.valtavo.msdk.custom.view.FloatingMenuBall;
import com.valtavo.msdk.custom.view.FloatingRedBagView;

public class OverlayManager {

    /**
     * Package-visible so the posted tasks log under the same tag.
     */
    static final String TAG = "com.valtavo.msdk.d.b.i";

    private static OverlayManager instance;

    /**
     * activity的根view
     */
    ViewGroup rootView;
    /**
     * Set only by showSdkMenu. Until then, hideSdkMenu, hideGameView and showGameView do
     * nothing.
     */
    Activity activity;

    /**
     * 快捷SDK菜单
     */
    BallMenuView ballMenuView;
    /**
     * At most one of ballMenuView, menuView and redBagView is created per showSdkMenu, chosen by
     * the config; all three are cleared together when the menu is removed.
     */
    FloatingBallView menuView;
    FloatingRedBagView redBagView;
    /**
     * Non-null means the game ball is shown; ShowGameViewTask skips adding another while it is
     * set.
     */
    FloatingMenuBall gameView;

    public static OverlayManager getInstance() {
        if (instance == null) {
            synchronized (OverlayManager.class) {
                if (instance == null) {
                    instance = new OverlayManager();
                }
            }
        }
        return instance;
    }

    public void hideGameView() {
        try {
            if (activity != null) {
                activity.runOnUiThread(new HideGameViewTask(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.error(TAG, "hideGameView() Exception: " + ex.getMessage());
        }
    }

    /**
     * 隐藏SDK快捷菜单
     */
    public void hideSdkMenu() {
        try {
            if (activity != null) {
                activity.runOnUiThread(new ClearMenuViewsTask(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.error(TAG, "hideSDKMenu() Exception: " + ex.getMessage());
        }
    }

    public void destroyMenu() {
        // ballMenuView is dropped on the UI thread after the posted clear has run, so the clear
        // still finds the menu when this is called from another thread. The game ball and the
        // screen's content view go too, so a later screen gets its own.
        this.hideSdkMenu();
        this.hideGameView();
        if (activity != null) {
            // Queued after the two removal tasks, so on another thread it runs once they have read
            // the view fields.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ballMenuView = null;
                    rootView = null;
                }
            });
        }
    }

    public void showSdkMenu(Activity activity, int menuType) {
        if (activity != null) {
            try {
                // The activity is stored before posting, so the hide and game-view methods can
                // post to it from then on.
                this.activity = activity;
                activity.runOnUiThread(new ShowSdkMenuTask(this, activity, menuType));
            } catch (Exception ex) {
                ex.printStackTrace();
                LogUtils.error(TAG, "showSDKMenu() Exception: " + ex.getMessage());
            }
        }
    }

    public void showGameView(int menuType) {
        try {
            if (activity != null) {
                activity.runOnUiThread(new ShowGameViewTask(this, menuType));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.error(TAG, "showGameView() Exception: " + ex.getMessage());
        }
    }

    /**
     * Passes the activity result on to the web views of the red bag and ball menu dialogs,
     * whichever exist; any failure along the way is logged and dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (redBagView != null) {
                redBagView.getRedNavigateDialog().getWebView().onActivityResult(requestCode, resultCode, data);
            }
            if (ballMenuView != null) {
                ballMenuView.getNavigateDialog().getWebView().onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.error(TAG, "onActivityResult() Exception: " + ex.getMessage());
        }
    }

}
