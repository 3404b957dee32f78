/*
 * Places itself through left and top margins inside a RelativeLayout parent. viewX and viewY hold
 * the current offsets, and marginRight holds the negative right margin used while it is tucked on
 * the right side. A touch-down re-measures the container and snaps the ball to an edge. A move
 * drags it within the container's bounds. A touch-up either opens the navigate dialog, for a tap,
 * or snaps to an edge. Each touch-up re-arms the 3-second message 0 that handleMessage turns into
 * the half-hidden state.
 */
package com.valtavo.msdk.custom.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.callback.ActionCallback;
import com.valtavo.msdk.dialog.NavigateDialog;
import com.valtavo.msdk.keyboard.ShakeDetector;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

/**
 * 动态悬浮球（配置了ball_config时显示）：拖动、贴边、3秒后半隐藏，拖到屏幕中央震动隐藏，摇一摇恢复；
 * 点击打开NavigateDialog
 */
public class BallMenuView extends ImageView implements Handler.Callback, ShakeDetector.ShakeListener {

    private final Activity activity;
    private final ActionCallback callback;
    /**
     * Because the handler's callback is this view, delayed message 0 arrives in handleMessage. The
     * handler binds to the Looper of the thread that constructs the view.
     */
    private final Handler hideHandler = new Handler(this);
    private NavigateDialog navigateDialog;
    private int viewSize;
    private int viewX;
    private int viewY;
    private int marginRight;
    private int parentWidth;
    private int parentHeight;
    private int downX;
    private int downY;
    private int startX;
    private int startY;
    /**
     * Cleared by the first centre-drop hide, so further moves near the centre do not vibrate or
     * hide again; nothing in this class sets it back to true.
     */
    private boolean canVibrate = true;

    public BallMenuView(Activity activity, int position, int parentWidth, int parentHeight,
                        ActionCallback callback) {
        super(activity);
        this.activity = activity;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        this.callback = callback;
        viewSize = DeviceUtil.dpToPx(activity, 60);
        // setPosition fills viewX and viewY before the margins below read them, and it throws for
        // any position outside the six XiPuSDK constants.
        setPosition(position);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewSize, viewSize);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.setMargins(viewX, viewY, marginRight, 0);
        setLayoutParams(params);
        setBackgroundResource(XiPuUtil.selectFindRes(activity, "mipmap", "xp_bubble_press"));
        hideHandler.sendEmptyMessageDelayed(0, 3000);
    }

    public NavigateDialog getNavigateDialog() {
        return navigateDialog;
    }

    private void setPosition(int position) {
        switch (position) {
            case XiPuSDK.LEFT_TOP:
            case XiPuSDK.LEFT_CENTER:
            case XiPuSDK.LEFT_BOTTOM:
                viewX = 0;
                break;
            case XiPuSDK.RIGHT_TOP:
            case XiPuSDK.RIGHT_CENTER:
            case XiPuSDK.RIGHT_BOTTOM:
                viewX = parentWidth - viewSize;
                break;
            default:
                throw new RuntimeException("Params Error in position");
        }
        // Top positions leave viewY at its default of 0. For example, with parentHeight 1000 and
        // viewSize 180, the centre positions give 410 and the bottom positions give 820.
        if (position == XiPuSDK.LEFT_CENTER || position == XiPuSDK.RIGHT_CENTER) {
            viewY = parentHeight / 2 - viewSize / 2;
        } else if (position == XiPuSDK.LEFT_BOTTOM || position == XiPuSDK.RIGHT_BOTTOM) {
            viewY = parentHeight - viewSize;
        }
    }

    private void applyMargins() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.setMargins(viewX, viewY, marginRight, 0);
        setLayoutParams(params);
    }

    private void snapToEdge() {
        // Chooses the left edge when the ball's left offset is at or before the middle; with
        // parentWidth 1080 and viewSize 180, viewX 500 becomes 0 and viewX 600 becomes 900.
        // marginRight is reset because a right-side tuck leaves it negative.
        viewX = viewX <= parentWidth / 2 ? 0 : parentWidth - viewSize;
        marginRight = 0;
        applyMargins();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a pending tuck so the ball does not jump half off screen in the middle
                // of a drag.
                hideHandler.removeMessages(0);
                // The container size is read again from the grandparent, because it may have
                // changed since construction; the cast assumes the parent is a RelativeLayout.
                RelativeLayout rl = (RelativeLayout) getParent();
                if (rl != null && rl.getParent() != null) {
                    ViewGroup vp = (ViewGroup) rl.getParent();
                    parentWidth = vp.getWidth();
                    parentHeight = vp.getHeight();
                }
                // Snapping first undoes a half-hidden tuck, which has a negative or overflowing
                // viewX, so the drag starts from a visible position.
                snapToEdge();
                setBackgroundResource(XiPuUtil.selectFindRes(activity, "mipmap", "xp_bubble_press"));
                downX = rawX;
                downY = rawY;
                startX = viewX;
                startY = viewY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Drag offsets are clamped to the container. For example, starting at 0 and moving
                // +2000 px in a 1080 px container with a 180 px ball gives 900.
                viewX = Math.max(0, Math.min(startX + rawX - downX, parentWidth - viewSize));
                viewY = Math.max(0, Math.min(startY + rawY - downY, parentHeight - viewSize));
                applyMargins();
                int spec = DeviceUtil.dpToPx(activity, 40.0F);
                // The pointer must be within 40 dp of the container's centre on both axes. The raw
                // coordinates are screen-relative, while the centre uses half the container's
                // size.
                if (Math.abs(rawX - parentWidth / 2) < spec && Math.abs(rawY - parentHeight / 2) < spec) {
                    vibrateAndHide();
                }
                // onRetry fires on every move event once both axes are more than 8 px from the
                // down point, so one drag can call it many times.
                if (Math.abs(downX - rawX) > 8 && Math.abs(downY - rawY) > 8 && callback != null) {
                    callback.onRetry();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap means movement under 8 px on both axes; anything else counts as a drag and
                // snaps. onDismiss below runs on every touch-up, whether tap or drag.
                if (Math.abs(downX - rawX) < 8 && Math.abs(downY - rawY) < 8) {
                    showNavigateDialog();
                } else {
                    snapToEdge();
                }
                hideHandler.sendEmptyMessageDelayed(0, 3000);
                if (callback != null) {
                    callback.onDismiss();
                }
                break;
        }
        // Consuming every event keeps the later MOVE and UP events coming to this view.
        return true;
    }

    private void showNavigateDialog() {
        // The dialog is created on the first tap; later taps reuse it and reload its url before
        // showing it again.
        if (navigateDialog == null) {
            navigateDialog = new NavigateDialog(activity);
        } else {
            navigateDialog.reloadUrl();
        }
        navigateDialog.show();
    }

    private void vibrateAndHide() {
        if (!canVibrate) {
            return;
        }
        try {
            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RelativeLayout rl = (RelativeLayout) getParent();
        // Hides the whole parent container, not just this view.
        rl.setVisibility(GONE);
        rl.clearFocus();
        rl.setFocusable(false);
        canVibrate = false;
        // The shake detector reports to onShake below, which leaves restoring the container to
        // callback.onConfirm.
        ShakeDetector shakeDetector = ShakeDetector.getInstance(activity);
        if (shakeDetector != null) {
            shakeDetector.setOnShakeListener(this);
            shakeDetector.register();
        }
    }

    /**
     * Message 0: tuck half off the nearer side edge.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            if (viewX <= parentWidth / 2) {
                // With viewSize 180, a left tuck sets viewX to -90. A right tuck sets viewX to
                // parentWidth - 90 with a right margin of -90, leaving half the ball past the
                // edge. Returning true marks the message as handled.
                viewX = 0 - viewSize / 2;
            } else {
                viewX = parentWidth - viewSize / 2;
                marginRight = 0 - viewSize / 2;
            }
            applyMargins();
            setBackgroundResource(XiPuUtil.selectFindRes(activity, "mipmap", "xp_bubble_normal"));
        }
        return true;
    }

    @Override
    public void onShake() {
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
