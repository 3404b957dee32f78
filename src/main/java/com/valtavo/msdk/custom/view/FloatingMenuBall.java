/*
 * A draggable image placed in a RelativeLayout. A tap opens the configured page in
 * BrowserActivity, and a drag moves it within the parent area. Its size and image URL come from
 * the game_outer_config of ParamUtil's config model, its start spot comes from a location code,
 * and its position is kept as left and top margins. On release it snaps to the left or right edge,
 * depending on which half its left margin lies in. Message 0 is sent to BallHandler 3 seconds
 * after creation and after each release, and a new touch removes any pending one.
 */
package com.valtavo.msdk.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.callback.ActionCallback;
import com.valtavo.msdk.model.ConfigModel;
import com.valtavo.msdk.ui.BrowserActivity;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

import app.util.log.LogUtils;

public class FloatingMenuBall extends ImageView {
	private static final String TAG = "com.valtavo.msdk.custom.view.B";

	private Context context;
	private int downX;
	private int downY;
	private int curX;
	private int curY;
	private Paint paint;

	/**
	 * Ball size in pixels, set by loadImage from the configured dp size; both stay 0 if the config
	 * is missing.
	 */
	int ballWidth = 0;
	private int ballHeight = 0;
	int leftMargin = 0;
	int topMargin = 0;
	int rightMargin = 0;
	private int startLeftMargin = 0;
	private int startTopMargin = 0;
	private String imageUrl;
	@SuppressLint("HandlerLeak")
	private Handler handler = new BallHandler(this);
	/**
	 * Size of the area the ball moves in. The caller supplies it, and it is read again from the
	 * parent's parent on each touch down and each snap.
	 */
	int parentWidth;
	private int parentHeight;

	private ActionCallback callback;

	public FloatingMenuBall(Context context, int location, int parentWidth, int parentHeight,
							ActionCallback callback) {
		super(context);
		this.parentWidth = parentWidth;
		this.parentHeight = parentHeight;
		init(context, location);
		// init runs before callback is assigned, so nothing reached from init may use the
		// callback.
		this.callback = callback;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Removes the pending delayed message so it cannot arrive during the touch.
				handler.removeMessages(0);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
				// The ball first snaps sideways: a left margin up to half the parent width becomes
				// 0, and anything larger becomes parentWidth - ballWidth.
				if (leftMargin <= parentWidth / 2)
					leftMargin = 0;
				else
					leftMargin = parentWidth - ballWidth;
				params.setMargins(leftMargin, topMargin, rightMargin, 0);
				setLayoutParams(params);
				loadImage();
				RelativeLayout parentView = (RelativeLayout) this.getParent();
				if (parentView != null) {
					ViewGroup parentLayout = (ViewGroup) parentView.getParent();
					this.parentWidth = parentLayout.getWidth();
					this.parentHeight = parentLayout.getHeight();
				}
				downX = (int) event.getRawX();
				downY = (int) event.getRawY();
				startLeftMargin = leftMargin;
				startTopMargin = topMargin;
				break;
			case MotionEvent.ACTION_MOVE:
				int moveX = (int) event.getRawX() - downX;
				int moveY = (int) event.getRawY() - downY;
				// The new margins are the start margins plus the finger's travel, clamped to [0,
				// parent - ball]. For example, start 0 with travel 50 gives 50, and with
				// parentWidth 1080 and ballWidth 120 a value of 1000 becomes 960.
				leftMargin = startLeftMargin + moveX;
				topMargin = startTopMargin + moveY;

				if (leftMargin <= 0) {
					leftMargin = 0;
				} else if (leftMargin + ballWidth >= parentWidth) {
					leftMargin = parentWidth - ballWidth;
				}

				if (topMargin <= 0) {
					topMargin = 0;
				} else if (topMargin + ballHeight >= parentHeight) {
					topMargin = parentHeight - ballHeight;
				}

				params = (RelativeLayout.LayoutParams) getLayoutParams();
				params.setMargins(leftMargin, topMargin, rightMargin, 0);
				setLayoutParams(params);
				curX = (int) event.getRawX();
				curY = (int) event.getRawY();

				// 拖动超过阈值时通知回调
				if (Math.abs(downX - curX) > 8 && Math.abs(downY - curY) > 8) {
					if (callback != null) {
						callback.onRetry();
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				curX = (int) event.getRawX();
				curY = (int) event.getRawY();
				// A release less than 8 px away on both axes counts as a tap and opens the
				// browser. Any larger travel on either axis counts as a drag and is followed by
				// the snap.
				if (Math.abs(downX - curX) < 8 && Math.abs(downY - curY) < 8) {
					openBrowser();
					loadImage();
					handler.sendEmptyMessageDelayed(0, 3000);
				} else {
					handler.sendEmptyMessageDelayed(0, 3000);
					snapToEdge();
				}
				if (callback != null) {
					callback.onDismiss();
				}
				break;
		}
		// Consuming every event keeps the following move and up events coming to this view.
		return true;
	}

	private void layoutBall() {
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ballWidth, ballHeight);
		params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params1.setMargins(leftMargin, topMargin, rightMargin, 0);
		setLayoutParams(params1);
	}


	private void openBrowser() {
		Intent intent = new Intent(getContext(), BrowserActivity.class);

		intent.putExtra("url", ParamUtil.getConfigModel().getGame_outer_config().getOpen_url());
		intent.putExtra("is_close_view", true);
		intent.putExtra("mini_game_task", true);
		intent.putExtra("orientation", ParamUtil.getConfigModel().getGame_outer_config().getOrientation());
		getContext().startActivity(intent);

	}

	private void init(Context context, int location) {
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.TRANSPARENT);
		loadImage();
		// loadImage has to run first, because setPosition uses ballWidth and ballHeight, and
		// layoutBall needs the final margins.
		setPosition(location);
		layoutBall();
		handler.sendEmptyMessageDelayed(0, 3000);
	}


	final void loadImage() {
		ConfigModel configModel = ParamUtil.getConfigModel();
		if (configModel != null && configModel.getGame_outer_config() != null) {
			ballWidth = DeviceUtil.dpToPx(context, configModel.getGame_outer_config().getWidth());
			ballHeight = DeviceUtil.dpToPx(context, configModel.getGame_outer_config().getHeight());

			imageUrl = configModel.getGame_outer_config().getImage();
			// The image is requested at the ball's exact pixel size and cached on disk in every
			// form, so the repeated calls on each touch can be served from the cache.
			Glide.with(context).load(imageUrl).override(ballWidth, ballHeight)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(new MenuBallImageTarget(this));
		} else {
			LogUtils.error(TAG, "initMenuBall() getGame_outer_config is null");
		}
	}

	private void setPosition(int position) {
		switch (position) {
			case XiPuSDK.LEFT_TOP:
				topMargin = 0;
				leftMargin = 0;
				break;
			case XiPuSDK.LEFT_CENTER:
				leftMargin = 0;
				// Center positions subtract half the ball height. With parentHeight 1920 and
				// ballHeight 100 this gives topMargin 910, and RIGHT_TOP_CENTER gives 1920 / 4 -
				// 50 = 430.
				topMargin = parentHeight / 2 - ballHeight / 2;
				break;
			case XiPuSDK.LEFT_BOTTOM:
				leftMargin = 0;
				topMargin = parentHeight - ballHeight;
				break;
			case XiPuSDK.RIGHT_TOP:
				topMargin = 0;
				leftMargin = parentWidth - ballWidth;
				rightMargin = 0;
				break;
			case XiPuSDK.RIGHT_CENTER:
				topMargin = parentHeight / 2 - ballHeight / 2;
				leftMargin = parentWidth - ballWidth;
				rightMargin = 0;
				break;
			case XiPuSDK.RIGHT_BOTTOM:
				topMargin = parentHeight - ballHeight;
				leftMargin = parentWidth - ballWidth;
				rightMargin = 0;
				break;
			case XiPuSDK.RIGHT_TOP_CENTER:
				topMargin = parentHeight / 4 - ballHeight / 2;
				leftMargin = parentWidth - ballWidth;
				rightMargin = 0;
				break;
			default:
				throw new RuntimeException("Params Error in position");
		}
	}


	public void snapToEdge() {

		RelativeLayout parentView = (RelativeLayout) this.getParent();
		// The ball must already be attached to a RelativeLayout parent.
		ViewGroup parentLayout = (ViewGroup) parentView.getParent();
		if (parentLayout != null) {
			this.parentWidth = parentLayout.getWidth();
			this.parentHeight = parentLayout.getHeight();

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();

			if (leftMargin <= parentWidth / 2)
				leftMargin = 0;
			else
				leftMargin = parentWidth - ballWidth;
			params.setMargins(leftMargin, topMargin, rightMargin, 0);
			setLayoutParams(params);
		}

	}

}
