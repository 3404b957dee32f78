/*
 * When the menu popup closes, restores the pressed background, shows the ball that showMenu hid,
 * and queues message 0 again after three seconds.
 */
package com.valtavo.msdk.custom.view;

import android.view.View;
import android.widget.PopupWindow;

class MenuDismissListener implements PopupWindow.OnDismissListener {

	final FloatingBallView ballView;

	MenuDismissListener(FloatingBallView l) {
		ballView = l;
	}

	@Override
	public void onDismiss() {
		ballView.setBackgroundResource(ballView.bubblePressRes);
		ballView.handler.sendEmptyMessageDelayed(0, 3000);
		ballView.setVisibility(View.VISIBLE);
	}

}
