/*
 * Draggable 60dp floating ball inside a RelativeLayout, placed only through left and top margins
 * held in posX and posY. Construction picks a corner or side start, builds the popup menu and
 * queues a delayed message 0. Touches then drag the ball within the parent with clamping, dock it
 * to the nearer side on release, or treat a short tap as a request to show the menu. Dragging into
 * a small central square vibrates once, hides the ball's container and registers a shake listener.
 * Helper listener classes reach back into package-private fields such as handler, menuPopup and
 * bubblePressRes.
 */
package com.valtavo.msdk.custom.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.callback.ActionCallback;
import com.valtavo.msdk.keyboard.ShakeDetector;
import com.valtavo.msdk.model.BallMenuModel;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class FloatingBallView extends ImageView {
    /**
     * Created on the first tap by showMenu and reused afterwards; the menu listeners dismiss it
     * through this field.
     */
    public PopupWindow menuPopup = null;
    private Context context;
    /**
     * Ball width and height in pixels, set to 60dp in initView; clamping, docking and the edge
     * positions all use it.
     */
    int ballSize = 0;
    private int lastX;
    private int lastY;
    /**
     * Raw screen coordinates of ACTION_DOWN, used as the origin for the drag offset and for the
     * tap test.
     */
    private int touchDownX;
    private int touchDownY;
    private Paint paint;
    // 主屏宽高度
    int parentWidth;
    private int parentHeight;
    // 记录图标到右边的间距
    int marginRight = 0;
    // 按坐标拖拽
    int posX = 0;
    /**
     * posX and posY are the ball's left and top margins in its RelativeLayout, so they are parent
     * coordinates measured from its top-left corner.
     */
    int posY = 0;
    /**
     * Ball position at ACTION_DOWN; each move adds the total finger offset to it rather than
     * summing per-event deltas.
     */
    private int downPosX = 0;
    private int downPosY = 0;
    // 弹出列表
    private LinearLayout menuLayout;
    protected int menuWidth;// 下拉菜单的宽度
    // 拖拽到屏幕中央消失（设为全局变量，避免重复申请内存）
    private ShakeDetector shakeDetector;
    /**
     * True from construction; vibrateAndHide clears it, so the centre-zone hide runs once while it
     * stays false.
     */
    private boolean canVibrate;

    /**
     * Receives onRetry while a real drag is in progress and onDismiss on every release.
     */
    ActionCallback callback;

    /**
     * Package-private so MenuDismissListener can queue message 0 again; ACTION_DOWN removes any
     * pending message 0 before a new gesture.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new FloatingBallHandler(this);
    /**
     * This ball's own bubbles, cleared on each rebuild. Index 0 is the bubble before the menu
     * items, index 1 the bubble after them.
     */
    private List<ImageView> menuItems = new ArrayList<>();

    public FloatingBallView(Context context, int position,
                            int parentWidth, int parentHeight,
                            ActionCallback callback) {
        super(context);
        // 确定位置
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        // The parent size fields must be set first, because applyPosition and createMenuGroup
        // inside initView read them. A position outside the six XiPuSDK constants makes the
        // constructor throw.
        initView(context, position);
        canVibrate = true;
        this.callback = callback;
    }

    /**
     * Returns true for every action so that the MOVE and UP events of a gesture this view started
     * keep arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a pending delayed message 0 so it cannot fire while the finger is down.
                handler.removeMessages(0);
                // 记录点击位置
                RelativeLayout layout = (RelativeLayout) getParent();
                // When attached, the parent size is re-read from the grandparent ViewGroup so that
                // clamping uses the current size.
                if (layout != null) {
                    ViewGroup group = (ViewGroup) layout.getParent();
                    parentWidth = group.getWidth();
                    parentHeight = group.getHeight();
                }
                setBackgroundResource(bubblePressRes);
                touchDownX = (int) event.getRawX();
                touchDownY = (int) event.getRawY();

                downPosX = posX;
                downPosY = posY;

                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - touchDownX;
                int dy = (int) event.getRawY() - touchDownY;
                // Example: down at posX 100, finger moved 900px right, parent 1080 wide, ballSize
                // 180. That gives posX 1000, which the clamp below turns into 900.
                posX = dx + downPosX;
                posY = dy + downPosY;
                // 边界处理，保证WINDOW在屏幕中
                if (posX <= 0) {
                    posX = 0;
                } else if (posX + ballSize >= parentWidth) {
                    posX = parentWidth - ballSize;
                }
                if (posY <= 0) {
                    posY = 0;
                } else if (posY + ballSize >= parentHeight) {
                    posY = parentHeight - ballSize;
                }

                // The changed margins only take effect once the params are set again, which
                // triggers a relayout.
                RelativeLayout.LayoutParams viewLayout = (RelativeLayout.LayoutParams) getLayoutParams();
                viewLayout.setMargins(posX, posY, marginRight, 0);
                setLayoutParams(viewLayout);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                // 拖到屏幕中央区域时震动，悬浮球消失
                // 区域垂直高度80之内
                int area = DeviceUtil.dpToPx(context, 40.0F);
                // The hide zone is a square 40dp either side of the parent centre, tested with
                // strict bounds against raw screen coordinates. For example, a 1080×1920 parent
                // with area 120 accepts x 421..659 and y 841..1079.
                int minX = (parentWidth / 2) - area;
                int maxX = (parentWidth / 2) + area;
                int minY = (parentHeight / 2) - area;
                int maxY = (parentHeight / 2) + area;
                if (lastX > minX && lastX < maxX && lastY > minY
                        && lastY < maxY) {
                    vibrateAndHide();
                }

                // A move counts as a real drag only when both axes moved more than 8px from the
                // down point; a purely horizontal or vertical drag never calls onRetry.
                if ((Math.abs(touchDownX - lastX) > 8)
                        && (Math.abs(touchDownY - lastY) > 8)) {
                    if (callback != null) {
                        callback.onRetry();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                // A release within 7px of the down point on both axes is a tap and opens the menu.
                // Anything else is a drag, which queues message 0 and docks to a side.
                if ((Math.abs(touchDownX - lastX) < 8)
                        && (Math.abs(touchDownY - lastY) < 8)) {
                    showMenu();
                } else {
                    // 在窗口中移动，需要将图标设置到边框
                    handler.sendEmptyMessageDelayed(0, 3000);
                    snapToEdge();
                }
                // Reported on every release, for taps and drags alike.
                if (callback != null) {
                    callback.onDismiss();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Background resource ids for the ball; the pressed one is also used on the menu bubbles and
     * is restored after the menu closes.
     */
    int bubbleNormalRes;
    int bubblePressRes;
    Drawable leftBg, rightBg;

    /**
     * Looks up resources by name. The two menu backgrounds are mutated so that changing them does
     * not alter other users of the same drawable.
     */
    private void loadBubbleResources() {
        leftBg = getResources().getDrawable(
                XiPuUtil.selectFindRes(context,"drawable","xp_menu_left_bg")).mutate();
        rightBg = getResources().getDrawable(
                XiPuUtil.selectFindRes(context,"drawable", "xp_menu_right_bg")).mutate();
        bubblePressRes = XiPuUtil.selectFindRes(context,"mipmap", "xp_bubble_press");
        bubbleNormalRes = XiPuUtil.selectFindRes(context,"mipmap", "xp_bubble_normal");

        // Two SDK types switch to alternate bubble images; any other type keeps the default pair.
        if (ParamUtil.getSdkType().equals("yw")){
            bubblePressRes = XiPuUtil.selectFindRes(context,"mipmap", "xp_bubble_press_yw");
            bubbleNormalRes = XiPuUtil.selectFindRes(context,"mipmap", "xp_bubble_normal_yw");
        }else if (ParamUtil.getSdkType().equals("rw")){
            bubblePressRes = XiPuUtil.selectFindRes(context,"mipmap", "xp_bubble_press_rw");
            bubbleNormalRes = XiPuUtil.selectFindRes(context,"mipmap", "xp_bubble_normal_rw");
        }
    }

    /**
     * 注册摇晃监听器
     */
    private void registerConfigListener() {
        // The detector instance is fetched once and kept, but the listener is set again and
        // register is called on every invocation.
        if (shakeDetector == null) {
            shakeDetector = ShakeDetector.getInstance(context);
        }
        if (shakeDetector != null) {
            shakeDetector.setOnShakeListener(new ShakeRestoreListener(this));
            shakeDetector.register();
        }
    }

    /**
     * 震动并关窗
     */
    private void vibrateAndHide() {
        // Only the first entry into the centre zone has any effect; later entries do nothing until
        // canVibrate is true again.
        if (canVibrate == true) {
            // A missing or failing vibrator is only logged, so the hide below still happens.
            try {
                // 发动震动反馈
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 隐藏浮标
            RelativeLayout ballLayout = (RelativeLayout) getParent();
            // Hides the parent layout, so the whole ball container disappears and not just this
            // view.
            ballLayout.setVisibility(View.GONE);
            ballLayout.clearFocus();
            ballLayout.setFocusable(false);
            // 停止监听震动动作：只检测一次震动
            canVibrate = false;
            // 监听复位动作
            registerConfigListener();
        }
    }

    private void applyInitialLayout() {
        // Aligning to the parent's top-left makes the margins absolute offsets; ballSize, posX and
        // posY must already be computed.
        RelativeLayout.LayoutParams vp = new RelativeLayout.LayoutParams(ballSize, ballSize);
        vp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        vp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        vp.setMargins(posX, posY, marginRight, 0);
        this.setLayoutParams(vp);
    }

    @SuppressLint("NewApi")
    private void showMenu() {
        // Does nothing unless buildMenu has produced a layout.
        if (menuLayout != null) {
            if (menuPopup == null) {
                menuPopup = new PopupWindow(menuLayout, RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT, true);
                menuPopup.setBackgroundDrawable(null);
                menuPopup.setOutsideTouchable(true);
                menuPopup.setFocusable(false);
                menuPopup.setAnimationStyle(
                        XiPuUtil.selectFindRes(context, "style", "xp_ball_style"));
            }
            // The ball hides while the menu is open; MenuDismissListener makes it visible again.
            this.setVisibility(View.GONE);
            // Docks to the nearer side before the popup side is chosen, so the side test below
            // only ever sees 0 or parentWidth - ballSize.
            RelativeLayout.LayoutParams viewLayout = (RelativeLayout.LayoutParams) getLayoutParams();
            // 靠向较近的一侧
            if (posX <= parentWidth / 2) {
                posX = 0;
            } else {
                posX = parentWidth - ballSize;
                marginRight = 0;
            }
            viewLayout.setMargins(posX, posY, marginRight, 0);
            setLayoutParams(viewLayout);
            // 根据位置显示图标
            if (posX <= parentWidth / 2) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    menuLayout.setBackgroundDrawable(leftBg);
                } else {
                    menuLayout.setBackground(leftBg);
                }
                // Bubble 0 comes before the menu items, so on the left it sits at the screen edge
                // where the ball was; on the right, bubble 1 takes that place.
                menuItems.get(0).setVisibility(VISIBLE);
                menuItems.get(1).setVisibility(GONE);
                // 弹出浮窗在左边
                menuPopup.showAtLocation(this, Gravity.NO_GRAVITY, 0, posY);
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    menuLayout.setBackgroundDrawable(rightBg);
                } else {
                    menuLayout.setBackground(rightBg);
                }
                menuItems.get(0).setVisibility(GONE);
                menuItems.get(1).setVisibility(VISIBLE);
                // 弹出浮窗在右边
                menuPopup.showAtLocation(this, Gravity.NO_GRAVITY, parentWidth, posY);
            }
            setBackgroundResource(bubblePressRes);
            // Each show sets a new dismiss listener, replacing the previous one.
            menuPopup.setOnDismissListener(new MenuDismissListener(this));
        }
    }

    private void initView(Context context, int position) {
        // 初始化
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);
        // 60dp converted to pixels, for example 180 at a density of 3.
        ballSize = DeviceUtil.dpToPx(this.context, 60);
        // Order matters here. Resources must load before buildMenu, which uses bubblePressRes.
        // ballSize and applyPosition must come before the initial layout and the menu, which read
        // the size and posX.
        loadBubbleResources();
        applyPosition(position);
        applyInitialLayout();
        buildMenu();
        setBackgroundResource(bubblePressRes);
        // First delayed message 0, after three seconds; drags and menu dismissal queue the same
        // delay.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Builds the menu from ParamUtil's current model list; any click that reaches the group itself
     * closes the popup.
     */
    public void buildMenu() {
        List<BallMenuModel> menuList = ParamUtil.getMenuModelList();

        menuLayout = createMenuGroup(XiPuUtil.mActivity, menuList);
        menuWidth = menuLayout.getWidth();
        menuLayout.setOnClickListener(new MenuClickListener(this));
    }

    /**
     * 按方向设置位置
     */
    private void applyPosition(int position) {
        // The left cases leave marginRight as it is, and the right cases put the ball flush with
        // the right edge. Example: LEFT_CENTER with a 1920-high parent and ballSize 180 gives posY
        // 870.
        switch (position) {
            case XiPuSDK.LEFT_TOP:// 左上角
                posY = 0;
                posX = 0;
                break;
            case XiPuSDK.LEFT_CENTER:
                posX = 0;
                posY = parentHeight / 2 - ballSize / 2;
                break;
            case XiPuSDK.LEFT_BOTTOM:
                posX = 0;
                posY = parentHeight - ballSize;
                break;
            case XiPuSDK.RIGHT_TOP:
                posY = 0;
                posX = parentWidth - ballSize;
                marginRight = 0;
                break;
            case XiPuSDK.RIGHT_CENTER:
                posY = parentHeight / 2 - ballSize / 2;
                posX = parentWidth - ballSize;
                marginRight = 0;
                break;
            case XiPuSDK.RIGHT_BOTTOM:
                posY = parentHeight - ballSize;
                posX = parentWidth - ballSize;
                marginRight = 0;
                break;
            default:
                throw new RuntimeException("Params Error in position");
        }

    }

    /**
     * 左右优先的边界停靠
     */
    public void snapToEdge() {
        // Re-reads the parent size each time and changes only the horizontal position, keeping
        // posY. Example with a 1080-wide parent and ballSize 180: posX 540 docks to 0, and posX
        // 541 docks to 900.
        RelativeLayout layout = (RelativeLayout) getParent();
        ViewGroup group = (ViewGroup) layout.getParent();
        if (group != null) {
            parentWidth = group.getWidth();
            parentHeight = group.getHeight();
            RelativeLayout.LayoutParams viewLayout = (RelativeLayout.LayoutParams) getLayoutParams();
            // 离左右哪个近就向哪靠
            if (posX <= parentWidth / 2) {
                posX = 0;
            } else {
                posX = parentWidth - ballSize;
            }
            viewLayout.setMargins(posX, posY, marginRight, 0);
            setLayoutParams(viewLayout);
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private RadioGroup createMenuGroup(Activity activity,
                                       List<BallMenuModel> menuModelList) {

        // The list is cleared here before this menu's bubbles are added.
        menuItems.clear();
        // 菜单集合
        RadioGroup menuGroup = new RadioGroup(activity);
        // The row is bubble, menu items, bubble; only one of the two bubbles is shown, chosen by
        // side.
        menuGroup.setOrientation(LinearLayout.HORIZONTAL);
        RadioGroup.LayoutParams rParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        rParams.gravity = Gravity.CENTER_VERTICAL;
        menuGroup.setLayoutParams(rParams);
        // 拖动的图标
        ImageView bubbleImg = new ImageView(activity);
        bubbleImg.setBackgroundResource(bubblePressRes);
        // Both bubbles share these 60dp params, matching the ball size.
        RadioGroup.LayoutParams bParams = new RadioGroup.LayoutParams(
                DeviceUtil.dpToPx(context, 60), DeviceUtil.dpToPx(context, 60));
        menuGroup.addView(bubbleImg, bParams);
        menuItems.add(bubbleImg);
        // 菜单列表
        BallMenuLayout ballMenuLayout = new BallMenuLayout(context);
        // Item clicks go to MenuItemListener, which closes the popup.
        ballMenuLayout.setActivity(activity)
                .setMenuItems(menuModelList)
                .setOnMenuClickListener(new MenuItemListener(this)).refresh();

        RadioGroup.LayoutParams dParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT, DeviceUtil.dpToPx(context, 56));
        dParams.gravity = Gravity.CENTER;
        menuGroup.addView(ballMenuLayout, dParams);

        // 拖动的图标
        ImageView bubbleImg1 = new ImageView(activity);
        bubbleImg1.setBackgroundResource(bubblePressRes);
        menuGroup.addView(bubbleImg1, bParams);
        menuItems.add(bubbleImg1);

        // The initial choice uses the position from applyPosition; showMenu repeats the same
        // choice on every show.
        if (posX <= parentWidth / 2) {
            menuItems.get(0).setVisibility(VISIBLE);
            menuItems.get(1).setVisibility(GONE);
        } else {
            menuItems.get(0).setVisibility(GONE);
            menuItems.get(1).setVisibility(VISIBLE);
        }

        return menuGroup;
    }
}
