/*
 * Docks a FloatingMenuBall on message 0: it is pushed half off whichever side its left margin is
 * nearer, the layout params are reapplied, then loadImage runs. Other message codes only reach the
 * base Handler.
 */
package com.valtavo.msdk.custom.view;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

class BallHandler extends Handler {

	final FloatingMenuBall ballView;

	BallHandler(FloatingMenuBall l) {
		ballView = l;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) ballView
					.getLayoutParams();

			// Example: parentWidth 1080, ballWidth 120. A leftMargin of 700 gives leftMargin 1020
			// and rightMargin -60, while a leftMargin of 540 gives -60.
			if (ballView.leftMargin <= ballView.parentWidth / 2) {
				ballView.leftMargin = 0 - ballView.ballWidth / 2;
				param.setMargins(ballView.leftMargin, ballView.topMargin,
						ballView.rightMargin, 0);
				ballView.setLayoutParams(param);
			} else {
				ballView.leftMargin = ballView.parentWidth - ballView.ballWidth
						/ 2;
				ballView.rightMargin = 0 - ballView.ballWidth / 2;
				param.setMargins(ballView.leftMargin, ballView.topMargin,
						ballView.rightMargin, 0);
				ballView.setLayoutParams(param);
			}
			ballView.loadImage();
		}
		super.handleMessage(msg);
	}
}
