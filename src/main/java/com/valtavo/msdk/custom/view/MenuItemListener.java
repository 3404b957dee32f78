/*
 * Closes the ball's popup when a menu item is clicked, and skips the call if no popup has been
 * created.
 */
package com.valtavo.msdk.custom.view;

class MenuItemListener implements BallMenuLayout.MenuClickListener {

	final FloatingBallView ballView;

	MenuItemListener(FloatingBallView l) {
		ballView = l;
	}

	@Override
	public void onMenuClick() {
		if (ballView.menuPopup != null) {
			ballView.menuPopup.dismiss();
		}
	}

}
