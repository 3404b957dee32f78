/*
 * Removes the SDK menu overlay on the UI thread. It finds the wrapper layout through the first
 * non-null of the three menu views, detaches that wrapper from the content view and clears all
 * three references. If the wrapper is not attached to a parent, nothing is removed and the
 * references are kept.
 */
package com.valtavo.msdk.overlay;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

class ClearMenuViewsTask implements Runnable {

    final OverlayManager manager;

    ClearMenuViewsTask(OverlayManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        RelativeLayout relativeLayout = null;
        if (manager.ballMenuView != null) {
            relativeLayout = (RelativeLayout) manager.ballMenuView.getParent();
        } else if (manager.menuView != null) {
            relativeLayout = (RelativeLayout) manager.menuView.getParent();
        } else if (manager.redBagView != null) {
            relativeLayout = (RelativeLayout) manager.redBagView.getParent();
        }
        if (relativeLayout != null) {
            ViewGroup parentView = (ViewGroup) relativeLayout.getParent();
            if (parentView != null) {
                parentView.removeView(relativeLayout);
                manager.ballMenuView = null;
                manager.menuView = null;
                manager.redBagView = null;
            }
        }
    }

}
