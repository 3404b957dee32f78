/*
 * Builds the SDK floating menu on the UI thread. It first removes any existing menu, then takes
 * this activity's content view and adds a new wrapper holding a hidden drag tip bar and one menu
 * view. The config chooses the menu view: the ball menu when a ball config exists and is open,
 * otherwise the plain floating ball or, with red packets on, the red bag view. Each menu view gets
 * a callback that shows or hides the tip bar and rebuilds the menu on confirm.
 */
package com.valtavo.msdk.overlay;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.log.LogUtils;
import com.valtavo.msdk.custom.view.BallMenuView;
import com.valtavo.msdk.custom.view.FloatingBallView;
import com.valtavo.msdk.custom.view.FloatingRedBagView;
import com.valtavo.msdk.model.ConfigModel;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

class ShowSdkMenuTask implements Runnable {

    final OverlayManager manager;
    final Activity activity;
    final int menuType;

    ShowSdkMenuTask(OverlayManager manager, Activity activity, int menuType) {
        this.manager = manager;
        this.activity = activity;
        this.menuType = menuType;
    }

    @Override
    public void run() {
        // Without a login or a config, the task returns before removing the current menu, so an
        // existing menu stays on screen.
        if (ParamUtil.getUserModel() == null) {
            LogUtils.error(OverlayManager.TAG, "showSDKMenu() no login");
            return;
        }
        ConfigModel config = ParamUtil.getConfigModel();
        if (config == null) {
            LogUtils.error(OverlayManager.TAG, "showSDKMenu() config is null");
            return;
        }
        // Already on the UI thread, so the clear task runs now and the old wrapper and view
        // references are gone before the new ones are set.
        manager.hideSdkMenu();
        // The content view of this activity, so a menu shown for a new activity goes on its screen.
        manager.rootView = activity.findViewById(android.R.id.content);
        RelativeLayout parentView = new RelativeLayout(activity);
        //添加拖动提示view
        RelativeLayout moveTipView = new RelativeLayout(activity);
        RelativeLayout.LayoutParams moveTipViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dpToPx(activity, 56f));
        moveTipViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        moveTipView.setBackground(activity.getResources().getDrawable(XiPuUtil.selectFindRes(activity, "drawable", "xp_shadow_tip_ball")));
        moveTipView.setLayoutParams(moveTipViewParams);
        TextView tipTextView = new TextView(activity);
        RelativeLayout.LayoutParams tipTextViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipTextViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tipTextView.setText(activity.getString(XiPuUtil.selectFindRes(
                activity, "string", "xp_tip_move_ball")));
        tipTextView.setTextColor(Color.WHITE);
        tipTextView.setTextSize(12);
        tipTextView.setLayoutParams(tipTextViewParams);
        moveTipView.addView(tipTextView);
        moveTipView.setVisibility(View.GONE);
        parentView.addView(moveTipView);
        // Example: ball config present and open gives the ball menu; ball config absent with red
        // packets off gives FloatingBallView, and with red packets on gives FloatingRedBagView.
        if (config.getBall_config() != null) {
            if (config.getBall_config().isOpen()) {
                LogUtils.error(OverlayManager.TAG, "showSDKMenu() mDynamicMenuView");
                manager.ballMenuView = new BallMenuView(activity, menuType, manager.rootView.getWidth(),
                        manager.rootView.getHeight(), new BallMenuCallback(this,moveTipView));
                manager.ballMenuView.setClickable(true);
                parentView.addView(manager.ballMenuView);
            } else {
                LogUtils.error(OverlayManager.TAG, "showSDKMenu() ball config isopen = false");
                // Returning here leaves the wrapper unattached, and the old menu was already
                // removed, so no menu is shown.
                return;
            }
        } else if (!config.isOpen_red_packet()) {
            LogUtils.error(OverlayManager.TAG, "showSDKMenu() mMenuView");
            manager.menuView = new FloatingBallView(activity, menuType, manager.rootView.getWidth(),
                    manager.rootView.getHeight(),new MenuCallback(this,moveTipView));
            manager.menuView.setClickable(true);
            parentView.addView(manager.menuView);
        } else {
            LogUtils.error(OverlayManager.TAG, "showSDKMenu() mMenuRedBagView");
            manager.redBagView = new FloatingRedBagView(activity, menuType, manager.rootView.getWidth(),
                    manager.rootView.getHeight(),new RedBagMenuCallback(this,moveTipView));
            manager.redBagView.setClickable(true);
            parentView.addView(manager.redBagView);
        }
        // The wrapper is appended as the last child of the content view; its parent is what
        // ClearMenuViewsTask later removes it from.
        manager.rootView.addView(parentView);
    }

}
