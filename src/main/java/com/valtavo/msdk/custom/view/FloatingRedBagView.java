/*
 * Shows a draggable floating bubble placed by left and top margins inside a RelativeLayout; that
 * layout's own parent supplies the width and height used as bounds. A message RedBagHandler
 * handles 3 s later tucks the bubble half off the nearer side; a touch cancels it and brings the
 * bubble fully back, and each release schedules it again. A release after under 8 px of movement
 * on both axes opens the dialog, while a drag snaps the bubble to the nearer side. Dragging into a
 * central zone vibrates once, hides the parent layout and starts a shake detector that reports to
 * the ActionCallback.
 */
package com.valtavo.msdk.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.callback.ActionCallback;
import com.valtavo.msdk.keyboard.ShakeDetector;
import com.valtavo.msdk.dialog.RedBagNavigateDialog;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

public class FloatingRedBagView extends ImageView
{
    /**
     * Bubble side in pixels, 60 dp after initView. viewX and viewY are its left and top margins,
     * shared with RedBagHandler.
     */
    int viewSize = 0;
    int viewX = 0;
    int viewY = 0;
    /**
     * Right margin sent with every setMargins call; RedBagHandler makes it negative when tucking
     * on the right.
     */
    int marginRight = 0;
    private int startX = 0;
    private int startY = 0;
    private int bgResId;

    Context context;


    private Paint paint;
    private float defaultTextSize = 12;
    private float hintTextSize = defaultTextSize;
    private float subTextSize = hintTextSize;

    private int pendingCount = 0;
    /**
     * Raw screen coordinates at ACTION_DOWN and at the latest event; their difference decides
     * between tap and drag.
     */
    private int downX;
    private int downY;
    private int rawX;
    private int rawY;

    /**
     * Set false after the first vibrate-and-hide, and only the constructor sets it true, so that
     * happens at most once per view.
     */
    private boolean canVibrate = true;
    private ShakeDetector shakeDetector;
    /**
     * One dialog per view, so it is shown in the activity that holds this view.
     */
    private RedBagNavigateDialog redBagDialog = null;
    private boolean touchActive = true;
    ActionCallback listener;


    public RedBagNavigateDialog getRedNavigateDialog()
    {
        return redBagDialog;
    }


    /**
     * Field initializers run after super(context) and before the constructor body, so this handler
     * exists when initView posts the first tuck.
     */
    @SuppressLint("HandlerLeak")
    private Handler hideHandler = new RedBagHandler(this);
    int parentWidth;
    private int parentHeight;

    /**
     * parentWidth and parentHeight are stored before initView because setPosition uses them.
     * location must be one of the six XiPuSDK position constants, or setPosition throws.
     */
    public FloatingRedBagView(Context context, int location, int parentWidth,
                              int parentHeight, ActionCallback listener)
    {
        super(context);
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        initView(context, location);
        canVibrate = true;
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:

            // Cancels a pending tuck so the bubble does not move while the finger is down.
            hideHandler.removeMessages(0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();

            // Undoes a tuck on the nearer side: with parentWidth 1080 and viewSize 180, a
            // right-tucked viewX of 990 becomes 900 and a left-tucked -90 becomes 0.
            if (viewX <= parentWidth / 2)
            {
                viewX = 0;
            }
            else
            {
                viewX = parentWidth - viewSize;
            }
            params.setMargins(viewX, viewY, marginRight, 0);
            setLayoutParams(params);

            setBackgroundResource(XiPuUtil.selectFindRes(context, "mipmap",
                    "xp_icon_bubble_normal_redbag"));

            // Re-reads the grandparent size on each touch, since the bounds below depend on it.
            RelativeLayout rl = (RelativeLayout) getParent();
            if (rl != null)
            {
                ViewGroup vp = (ViewGroup) rl.getParent();
                parentWidth = vp.getWidth();
                parentHeight = vp.getHeight();
            }

            // Records the finger and bubble positions so moves can be applied as deltas.
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
            startX = viewX;
            startY = viewY;

            break;
        case MotionEvent.ACTION_MOVE:

            // The new margin is the start position plus the finger delta, clamped to 0..parent
            // size minus viewSize. With width 1080 and size 180, a viewX of 950 becomes 900.
            int x = ((int) event.getRawX()) - downX;
            int y = ((int) event.getRawY()) - downY;

            viewX = x + startX;
            viewY = y + startY;

            if (viewX <= 0)
            {
                viewX = 0;
            }
            else if (viewX + viewSize >= parentWidth)
            {
                viewX = parentWidth - viewSize;
            }

            if (viewY <= 0)
            {
                viewY = 0;
            }
            else if (viewY + viewSize >= parentHeight)
            {
                viewY = parentHeight - viewSize;
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.setMargins(viewX, viewY, marginRight, 0);
            setLayoutParams(layoutParams);

            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();

            // The zone spans 40 dp on either side of the parent's centre, e.g. raw x in (420, 660)
            // for width 1080 at 3 px per dp. It compares raw screen coordinates with
            // parent-relative sizes.
            int specWidth = DeviceUtil.dpToPx(context, 40.0F);
            int visibleExpandedMinXSpec = parentWidth / 2 - specWidth;
            int visibleExpandedMaxXSpec = parentWidth / 2 + specWidth;
            int visibleExpandedMinYSpec = parentHeight / 2 - specWidth;
            int visibleExpandedMaxYSpec = parentHeight / 2 + specWidth;
            if (rawX > visibleExpandedMinXSpec && rawX < visibleExpandedMaxXSpec
                    && rawY > visibleExpandedMinYSpec && rawY < visibleExpandedMaxYSpec)
            {
                // dragged into the centre zone of the parent
                vibrateAndHide();
            }

            // Fires on every move event once the finger is over 8 px from the down point on both
            // axes, so a purely horizontal drag never fires it.
            if (Math.abs(downX - rawX) > 8 && Math.abs(downY - rawY) > 8)
            {
                if (listener != null)
                {
                    listener.onRetry();
                }
            }
            touchActive = true;
            break;
        case MotionEvent.ACTION_UP:
            touchActive = false;
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            // A tap needs under 8 px on both axes; anything else is a drag and snaps to an edge.
            // Both branches schedule the tuck again after 3 s.
            if (Math.abs(downX - rawX) < 8 && Math.abs(downY - rawY) < 8)
            {
                showRedBagDialog();
                setBackgroundResource(XiPuUtil.selectFindRes(context, "mipmap",
                        "xp_icon_bubble_normal_redbag"));
                hideHandler.sendEmptyMessageDelayed(0, 3000);
            }
            else
            {

                hideHandler.sendEmptyMessageDelayed(0, 3000);
                snapToEdge();
            }
            // onDismiss runs on every release, whether tap or drag.
            if (listener != null)
            {
                listener.onDismiss();
            }

            break;
        }
        return true;
    }

    /**
     * Vibrates for 1000 ms, printing any vibrator failure instead of throwing. It then hides the
     * whole parent layout and starts listening for shakes, at most once per view.
     */
    private void vibrateAndHide()
    {
        if (canVibrate)
        {
            try {
                Vibrator vibrator = (Vibrator) context
                        .getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(1000);
            }
            catch (Exception ex){
                ex.printStackTrace();
            }

            RelativeLayout rl = (RelativeLayout) getParent();
            rl.setVisibility(GONE);
            rl.clearFocus();
            rl.setFocusable(false);
            canVibrate = false;
            registerCallback();
        }

    }

    /**
     * Aligning to the parent's top-left makes the margins absolute offsets. onTouchEvent and
     * RedBagHandler later cast and change these same params.
     */
    private void applyDefaultPosition()
    {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                viewSize, viewSize);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.setMargins(viewX, viewY, marginRight, 0);
        setLayoutParams(params);
    }

    /**
     * Creates the dialog on first use, then reuses it and refreshes its adapter before each show.
     * Nothing is shown when context is null.
     */
    private void showRedBagDialog()
    {
        if(context == null)
        {
            Log.d(XiPuUtil.TAG,"mContext is null");
            return;
        }
        if(redBagDialog == null)
        {
            redBagDialog = new RedBagNavigateDialog(context);
        }
        else
        {
            redBagDialog.refreshAdapter();
        }
        redBagDialog.show();

    }


    /**
     * viewSize must be set before setPosition subtracts it, and the position must be set before
     * applyDefaultPosition writes the margins. Ends by scheduling the first tuck 3 s after
     * creation.
     */
    private void initView(Context context, int location)
    {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);
        viewSize = DeviceUtil.dpToPx(this.context, 60);
        setPosition(location);
        applyDefaultPosition();
        bgResId = XiPuUtil.selectFindRes(this.context, "mipmap",
                "xp_icon_bubble_normal_redbag");
        setBackgroundResource(bgResId);
        hideHandler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Keeps the detector after the first lookup, and registers nothing if getInstance returns
     * null. Each call installs a new adapter that forwards shakes to onConfirm.
     */
    private void registerCallback()
    {
        if (shakeDetector == null)
        {
            shakeDetector = ShakeDetector.getInstance(context);
        }
        if (shakeDetector != null)
        {
            shakeDetector.setOnShakeListener(new RedBagCallbackAdapter(this));
            shakeDetector.register();
        }
    }

    /**
     * For LEFT_CENTER with parentHeight 1920 and viewSize 180, viewY is 960 - 90 = 870. Any
     * unlisted value throws a RuntimeException.
     */
    private void setPosition(int location)
    {

        switch (location)
        {
        case XiPuSDK.LEFT_TOP:
            viewX = 0;
            viewY = 0;
            break;
        case XiPuSDK.LEFT_CENTER:
            viewX = 0;
            viewY = parentHeight / 2 - viewSize / 2;
            break;
        case XiPuSDK.LEFT_BOTTOM:
            viewX = 0;
            viewY = parentHeight - viewSize;
            break;
        case XiPuSDK.RIGHT_TOP:
            viewX = parentWidth - viewSize;
            viewY = 0;
            marginRight = 0;
            break;
        case XiPuSDK.RIGHT_CENTER:
            viewX = parentWidth - viewSize;
            viewY = parentHeight / 2 - viewSize / 2;
            marginRight = 0;
            break;
        case XiPuSDK.RIGHT_BOTTOM:
            viewX = parentWidth - viewSize;
            viewY = parentHeight - viewSize;
            marginRight = 0;
            break;
        default:
            throw new RuntimeException("Params Error in position");
        }
    }

    /**
     * Moves to the nearer side using a fresh grandparent size and keeps viewY. It skips the move
     * when the grandparent is null, but the parent itself must exist.
     */
    public void snapToEdge()
    {
        RelativeLayout rl = (RelativeLayout) getParent();
        ViewGroup vp = (ViewGroup) rl.getParent();
        if (vp != null)
        {
            parentWidth = vp.getWidth();
            parentHeight = vp.getHeight();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            if (viewX <= parentWidth / 2)
            {
                viewX = 0;
            }
            else
            {
                viewX = parentWidth - viewSize;
            }
            layoutParams.setMargins(viewX, viewY, marginRight, 0);
            setLayoutParams(layoutParams);
        }
    }

}
