package com.valtavo.msdk.overlay;

import android.view.View;
import android.widget.RelativeLayout;

import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.callback.ActionCallback;

/**
 * Links the red-bag view to the drag-tip strip: dismiss hides the strip and retry shows it.
 */
class RedBagMenuCallback implements ActionCallback {

    final ShowSdkMenuTask menuTask;
    final RelativeLayout layout;

    RedBagMenuCallback(ShowSdkMenuTask menuTask,RelativeLayout layout) {
        this.menuTask = menuTask;
        this.layout = layout;
    }

    @Override
    public void onConfirm() {
        // Asks XiPuSDK to hide the menu and show it again with the same activity and menuType.
        XiPuSDK.getInstance().hideBallMenu();
        XiPuSDK.getInstance().showBallMenu(menuTask.activity, menuTask.menuType);
    }

    @Override
    public void onDismiss() {
        layout.setVisibility(View.GONE);
    }

    @Override
    public void onRetry() {
        layout.setVisibility(View.VISIBLE);
    }

}
