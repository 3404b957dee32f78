/*
 * Closes the ball's popup when the menu group is clicked; the group is only ever shown inside that
 * popup.
 */
package com.valtavo.msdk.custom.view;

import android.view.View;

class MenuClickListener implements View.OnClickListener {

	final FloatingBallView ballView;

	MenuClickListener(FloatingBallView l) {
		ballView = l;
	}

	@Override
	public void onClick(View v) {
		ballView.menuPopup.dismiss();
	}

}
