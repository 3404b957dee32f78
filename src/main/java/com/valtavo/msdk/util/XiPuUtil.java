/*
 * Collects static SDK helpers: the SDK callback and a current activity, resource id lookup by type
 * and name, URL routing, screen orientation, immersive mode, and saving an account card image to
 * the gallery. The image path runs initSaveAccountView to build a view tree off screen, layoutView
 * to measure it at a fixed dp size, getViewBitmap to draw it, then writes a PNG and asks the media
 * store to index it. isTranslucentOrFloating reads mActivity, so setRequestedOrientation depends
 * on init having been called; without it the check fails inside its try and reports false.
 */
package com.valtavo.msdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.context.ContextChecker;
import app.util.file.FileUtils;
import app.util.log.LogUtils;
import app.util.res.ResourceUtils;

import com.valtavo.msdk.R;
import com.valtavo.msdk.callback.XiPuSDKCallback;
import com.valtavo.msdk.custom.view.ActionButton;
import com.valtavo.msdk.custom.view.EditAndImgLayout;
import com.valtavo.msdk.custom.view.TitleBarLayout;
import com.valtavo.msdk.ui.BrowserActivity;
import com.valtavo.startobj.util.device.DeviceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

@SuppressLint("NewApi")
public class XiPuUtil {
    public static final String TAG = XiPuUtil.class.getName();
    private static XiPuSDKCallback mCallback = null;
    /**
     * Counter for countDeveloperTap; it stays within 1 to 5.
     */
    private static int developerTapCount = 1;
    /**
     * Type keys accepted by selectFindRes; any string other than these matches no case and yields
     * 0.
     */
    public static final String string = "string";
    public static final String layout = "layout";
    public static final String drawable = "drawable";
    public static final String mipmap = "mipmap";
    public static final String id = "id";
    public static final String color = "color";
    public static final String dimen = "dimen";
    public static final String style = "style";
    public static final String anim = "anim";
    public static final String styleable = "styleable";
    /**
     * Set by init and read by isTranslucentOrFloating; the reference stays until init is called
     * again.
     */
    public static Activity mActivity;

    public static XiPuSDKCallback getCallback() {
        return mCallback;
    }

    public static void setCallback(XiPuSDKCallback callback) {
        mCallback = callback;
    }

    public static void init(Activity activity) {
        mActivity = activity;
        ParamUtil.getCommonParams(activity);
    }

    /**
     * Returns true on every fifth call: starting from 1, calls one to four raise the counter to 2,
     * 3, 4 and 5 and return false, and the fifth finds 5, resets it to 1 and returns true.
     */
    public static boolean countDeveloperTap() {
        if (developerTapCount < 5) {
            developerTapCount++;
            return false;
        } else {
            developerTapCount = 1;
        }
        return true;
    }

    public static boolean isVirtualMachine(Context context) {
        return ContextChecker.isEmulator(context);
    }

    /**
     * Opens the system app-details screen for this package, where the user can change permissions.
     * NEW_TASK lets a non-activity context start it, and NO_HISTORY keeps that screen out of the
     * back stack after the user leaves.
     */
    public static void startAppPermissionsSettings(Context context) {
        Intent intent = new Intent();
        // 跳转到应用信息界面
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        // 设置新的activity任务栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }

    /**
     * Resolves a resource id from a type key and an entry name. With ParamUtil.isResGuard set, it
     * reads the static int field of the matching generated R class by reflection, so the name must
     * equal the field name exactly; otherwise ResourceUtils looks it up through the context. A
     * reflection failure or an unknown type returns 0, and a null type throws from the switch.
     */
    public static int selectFindRes(Context context, String type, String name) {
        int identifier = 0;
        switch (type) {
            case style:
                if (ParamUtil.isResGuard) {
                    try {
                        identifier = R.style.class.getField(name).getInt(R.style.class);
                    } catch (Exception ex) {
                    }
                } else {
                    identifier = ResourceUtils.getStyleId(context, name);
                }
                break;
            case string:
                if (ParamUtil.isResGuard) {
                    try {
                        identifier = R.string.class.getField(name).getInt(R.string.class);
                    } catch (Exception ex) {
                    }
                } else {
                    identifier = ResourceUtils.getStringId(context, name);
                }
                break;
            case layout:
                if (ParamUtil.isResGuard) {
                    try {
                        identifier = R.layout.class.getField(name).getInt(R.layout.class);
                    } catch (Exception ex) {
                    }
                } else {
                    identifier = ResourceUtils.getLayoutId(context, name);
                }
                break;
            case drawable:
                if (ParamUtil.isResGuard) {
                    try {
                        identifier = R.drawable.class.getField(name).getInt(R.drawable.class);
                    } catch (Exception ex) {
                    }
                } else {
                    identifier = ResourceUtils.getDrawableId(context, name);
                }
                break;
            case mipmap:
                if (ParamUtil.isResGuard) {
                    try {
                        identifier = R.mipmap.class.getField(name).getInt(R.mipmap.class);
                    } catch (Exception ex) {
                    }
                } else {
                    identifier = ResourceUtils.getMipmapId(context, name);
                }
                break;
            case id:
                if (ParamUtil.isResGuard) {
                    try {
                        identifier = R.id.class.getField(name).getInt(R.id.class);
                    } catch (Exception ex) {
                    }
                } else {
                    identifier = ResourceUtils.getId(context, name);
                }
                break;
            case color:
                if (ParamUtil.isResGuard) {
                    try {
                        identifier = R.color.class.getField(name).getInt(R.color.class);
                    } catch (Exception ex) {
                    }
                } else {
                    identifier = ResourceUtils.getColorId(context, name);
                }
                break;
            case dimen:
                if (ParamUtil.isResGuard) {
                    try {
                        identifier = R.dimen.class.getField(name).getInt(R.dimen.class);
                    } catch (Exception ex) {
                    }
                } else {
                    identifier = ResourceUtils.getDimenId(context, name);
                }
                break;
            case anim:
                if (ParamUtil.isResGuard) {
                    try {
                        identifier = R.anim.class.getField(name).getInt(R.anim.class);
                    } catch (Exception ex) {
                    }
                } else {
                    identifier = ResourceUtils.getAnimId(context, name);
                }
                break;
            case styleable:
                if (ParamUtil.isResGuard) {
                    try {
                        // R.styleable also holds int[] attribute arrays; getInt throws for those,
                        // so only the int index fields resolve here, and the others give 0.
                        identifier = R.styleable.class.getField(name).getInt(R.styleable.class);
                    } catch (Exception ex) {
                    }
                } else {
                    identifier = ResourceUtils.getStyleableId(context, name);
                }
                break;
        }
        return identifier;
    }

    /**
     * Copies the view's drawing cache into a new bitmap when the cache exists. When the cache is
     * null, it allocates an ARGB_8888 bitmap of the view's current size and draws the view into
     * it. The view must be laid out first, because createBitmap throws for a width or height of 0.
     */
    public static Bitmap getViewBitmap(Activity activity, View addViewContent) {
        Bitmap bitmap = null;
        addViewContent.setDrawingCacheEnabled(true);
        addViewContent.buildDrawingCache();
        Bitmap tmBitmap = addViewContent.getDrawingCache();
        if (tmBitmap == null) {
            int iWidth = addViewContent.getWidth();
            int iHeight = addViewContent.getHeight();
            Bitmap.Config bmpConfig = Bitmap.Config.ARGB_8888;
            bitmap = Bitmap.createBitmap(iWidth, iHeight, bmpConfig);
            Canvas canvas = new Canvas(bitmap);
            addViewContent.draw(canvas);
        } else {
            // With a copy taken, the cache can be switched off without losing the pixels;
            // setHasAlpha(false) marks the copy as opaque.
            bitmap = Bitmap.createBitmap(tmBitmap);
            if (null == bitmap) {
                bitmap = null;
            } else {
                addViewContent.setDrawingCacheEnabled(false);
                bitmap.setHasAlpha(false);
                bitmap.prepareToDraw();
            }
        }
        return bitmap;
    }

    /**
     * Builds in code a login card filled with the given username and password: a grey full-screen
     * background with a centered white panel holding a top strip, a title, the two fields and a
     * login button.
     */
    private static View initSaveAccountView(Activity activity, String username,String password) {
        RelativeLayout rl_main = new RelativeLayout(activity);
        rl_main.setBackgroundColor(Color.parseColor("#F0F0F0"));
        rl_main.setClickable(true);
        LinearLayout subView = new LinearLayout(activity);
        subView.setGravity(Gravity.CENTER_HORIZONTAL);
        subView.setBackgroundResource(XiPuUtil.selectFindRes(activity, XiPuUtil.drawable, "xp_round_bg_white"));
        subView.setOrientation(LinearLayout.VERTICAL);
        boolean isLandscape = DeviceUtil.getScreenWidth(activity) > DeviceUtil.getScreenHeight(activity);
        // The panel follows the shorter screen side: 89% of it for width and 72.8% for height. On
        // a 1080x1920 portrait screen that is 961 by 786 px, and in landscape the height is the
        // shorter side, so the panel keeps that size.
        int baseWidth = isLandscape ? (int) (DeviceUtil.getScreenHeight(activity) * 0.89) : (int) (DeviceUtil.getScreenWidth(activity) * 0.89);
        int baseHeight = isLandscape ? (int) (DeviceUtil.getScreenHeight(activity) * 0.728) : (int) (DeviceUtil.getScreenWidth(activity) * 0.728);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(baseWidth, baseHeight);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        subView.setLayoutParams(lp);
        LinearLayout.LayoutParams loginTipParams = new LinearLayout.LayoutParams(baseWidth, (int) (baseHeight * 0.04));
        //加载登录提示图片
        View loginTip = new View(activity);
        loginTip.setBackgroundResource(selectFindRes(activity, XiPuUtil.drawable, "xp_bg_login_top_view"));
        subView.addView(loginTip, loginTipParams);
        // 标题部分
        TitleBarLayout titleLayout = new TitleBarLayout(activity);
        titleLayout.setShowCancel(false)
                .setTitle(activity.getString(selectFindRes(activity, XiPuUtil.string, "xp_login"))).setLayoutWidth(baseWidth)
                .setLayoutHeight(baseHeight).setClickCallback(new TitleClickCallback()).rebuild();
        subView.addView(titleLayout);

        // 文本部分
        int textHeight = (int) (baseHeight * 0.14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams((int) (baseWidth * 0.83), textHeight);
        textParams.topMargin = (int) (baseHeight * 0.04);

        EditAndImgLayout el_username = new EditAndImgLayout(activity);
        el_username.setHeight(textHeight).setBaseWidth(baseWidth).setLeftIconRes
                (XiPuUtil.selectFindRes(activity, XiPuUtil.mipmap, "xp_icon_user"))
                .setHint(activity.getString(selectFindRes(activity, XiPuUtil.string, "xp_hint_username")))
                .setRightIconRes
                        (XiPuUtil.selectFindRes(activity, XiPuUtil.mipmap, "xp_icon_arrow_down")).rebuild();
        subView.addView(el_username, textParams);
        el_username.setEditText(username);

        // Everything below the username goes into a vertical LinearLayout wrapped in this
        // RelativeLayout, and both are sized with MATCH_PARENT params.
        RelativeLayout cutLayout = new RelativeLayout(activity);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        subView.addView(cutLayout, textLayoutParams);

        //分割布局
        LinearLayout dividLayout = new LinearLayout(activity);
        dividLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        dividLayout.setOrientation(LinearLayout.VERTICAL);
        cutLayout.addView(dividLayout, textLayoutParams);

        //添加切割线
        View cutLine0 = new View(activity);
        cutLine0.setBackgroundColor(Color.parseColor("#e3e3e3"));
        RelativeLayout.LayoutParams cutLine0Params = new RelativeLayout.LayoutParams((int) (baseWidth * 0.83), 1);
        dividLayout.addView(cutLine0, cutLine0Params);

        // 密码框
        EditAndImgLayout el_password = new EditAndImgLayout(activity);
        LinearLayout.LayoutParams pawParams = new LinearLayout.LayoutParams((int) (baseWidth * 0.83), textHeight);
        el_password.setHeight(textHeight).setBaseWidth(baseWidth).
                setLeftIconRes(selectFindRes(activity, mipmap, "xp_icon_paw")).setHint(activity.getString
                (selectFindRes(activity, string, "xp_hint_password"))).setRightIconRes(selectFindRes(activity, mipmap,
                "xp_icon_show_paw")
        ).rebuild();
        dividLayout.addView(el_password, pawParams);
        el_password.setEditText(password);

        //添加分割线
        View cutLine = new View(activity);
        cutLine.setBackgroundColor(Color.parseColor("#e3e3e3"));
        RelativeLayout.LayoutParams cutLineParams = new RelativeLayout.LayoutParams((int) (baseWidth * 0.83), 1);
        dividLayout.addView(cutLine, cutLineParams);

        ActionButton btnAction = new ActionButton(activity);
        btnAction.setBaseWidth(baseWidth).setBaseHeight(baseHeight).setButtonText(activity.getString(selectFindRes(activity, string, "xp_login_but"))).rebuild();
        // The button spans the layout width, with a height of 18% and a top margin of 7% of the
        // panel height: 141 px and 55 px for a 786 px panel.
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (baseHeight * 0.18));
        btnParams.topMargin = (int) (baseHeight * 0.07);
        dividLayout.addView(btnAction, btnParams);

        rl_main.addView(subView);

        return rl_main;
    }

    /**
     * Lays out a view that has no window so it can be drawn off screen. The width is forced to
     * subWidth with EXACTLY and the height may grow up to subHeight with AT_MOST. The final layout
     * call then uses the measured size, so the drawn height can be less than subHeight.
     */
    private static void layoutView(Activity activity, View subView, int subWidth, int subHeight) {
        //分别设置视图的四条边距离布局边界的距离
        subView.layout(0, 0, subWidth, subHeight);

        //为视图设置具体的尺寸
        subView.measure(View.MeasureSpec.makeMeasureSpec(subWidth,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(subHeight,
                View.MeasureSpec.AT_MOST));

        //绘布局到屏幕上
        subView.layout(0, 0, subView.getMeasuredWidth(), subView.getMeasuredHeight());
    }

    /*截屏*/
    public static void screenCapture(Activity activity, String username,String password) {
        //view绘制到Bitmap
        //创建一个DisplayMetrics对象
        DisplayMetrics dm = new DisplayMetrics();
        //获取WindowManager
        WindowManager windowManager = activity.getWindowManager();
        //获取屏幕宽高
        windowManager.getDefaultDisplay().getMetrics(dm);
        // The card is rendered at 440x360 dp, converted to pixels for this device, before being
        // drawn to a bitmap.
        View subView = initSaveAccountView(activity, username,password);
        int subWidth = DeviceUtil.dpToPx(activity, 440);
        int subHeight = DeviceUtil.dpToPx(activity, 360);
        layoutView(activity, subView, subWidth, subHeight);
        Bitmap bitmap = getViewBitmap(activity, subView);

        // The name joins the username and package name, e.g. user1_com.example.game.png, so a
        // later capture for the same account in the same app writes over the same file.
        final String fileName = username + "_" + activity.getPackageName() + ".png";
        // 完整路径
        String _savePath;
        final String vSDCardPath = FileUtils.getStorageDir(activity, false) + File.separator +
                Environment
                        .DIRECTORY_DCIM +
                File
                        .separator + "Camera" + File.separator;
        // The image goes into DCIM/Camera under the storage directory when that folder exists;
        // otherwise FileUtils.buildFilePath builds a path with the sysgem folder name.
        if (FileUtils.isPathPresent(vSDCardPath)) {
            _savePath = vSDCardPath + fileName;//保存到系统图库目录
        } else {
            _savePath = FileUtils.buildFilePath(activity, "sysgem", fileName);
        }

        // 保存文件
        File file = null;
        // A null bitmap skips both the file write and the gallery insert.
        if (bitmap != null) {
            FileOutputStream fos = null;//File Stream
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            try {
                file = new File(_savePath);
                fos = new FileOutputStream(file);
                //Write buffer 写入缓存
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                // 写入失败时仍继续插入图库
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //把文件插入到系统图库
            try {
                // insertImage stores its own copy of the bitmap in the media store, with the save
                // path as its title and an empty description. The scan broadcast then asks the
                // media scanner to index the file written above. Exceptions from either step are
                // only printed.
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                        _savePath, "");
                //保存图片后发送广播通知更新数据库
                Uri uri = Uri.fromFile(file);
                Intent _intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                _intent.setData(uri);
                activity.sendBroadcast(_intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls the hidden ActivityInfo.isTranslucentOrFloating on mActivity's theme, reading both the
     * internal Window styleable array and the method by reflection. Any failure, including a null
     * mActivity, prints the stack trace and returns false. The finally block recycles the
     * TypedArray whenever one was obtained.
     */
    public static boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        TypedArray ta = null;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window")
                    .get(null);
            ta = mActivity.obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
        return isTranslucentOrFloating;
    }

    public static void openUrl(Activity activity, String url, boolean isCloseView) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (TextUtils.isEmpty(scheme) || !scheme.equals("kwsdk")) {
            if (null != activity && !activity.isFinishing()) {
                Intent intent = new Intent(activity, BrowserActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("is_close_view", isCloseView);
                activity.startActivity(intent);
            }
            return;
        }
        // kwsdk://jump_url?url=... 交给系统打开
        if (!TextUtils.isEmpty(host) && host.equals("jump_url")) {
            String mainUrl = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(mainUrl)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri mainuri = Uri.parse(mainUrl);
                intent.setData(mainuri);
                // With component and selector cleared, the system resolver picks the app that
                // handles the link.
                intent.setComponent(null);
                intent.setSelector(null);
                if (null != activity && !activity.isFinishing()) {
                    activity.startActivity(intent);
                }
            }

        }
    }

    /**
     * Applies the orientation from ParamUtil.getScreenType only when it is sensor portrait, sensor
     * landscape or unspecified; any other value, such as SCREEN_ORIENTATION_PORTRAIT, leaves the
     * activity unchanged. On API 26, a translucent or floating activity is switched to unspecified
     * instead. Anything thrown is printed and logged rather than passed on.
     */
    public static void setRequestedOrientation(Activity activity) {
        try {
            int toScreenType = ParamUtil.getScreenType();
            // Android 8.0 上透明或浮动的窗口不设置固定方向
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
                LogUtils.debug(TAG, "setRequestedOrientation() " + toScreenType);
                toScreenType = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
            if (toScreenType == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                activity.setRequestedOrientation(toScreenType);
            } else if (toScreenType == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                activity.setRequestedOrientation(toScreenType);
            } else if (toScreenType == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                activity.setRequestedOrientation(toScreenType);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.error(TAG, "setRequestedOrientation() Exception" + ex.getMessage());
        }
    }

    /**
     * Hides the navigation and status bars. On API 12 to 18 (above HONEYCOMB, below KITKAT), it
     * sets hide-navigation and fullscreen, which the system clears on the next touch. From KITKAT
     * on, IMMERSIVE_STICKY is added, so a swipe shows the bars only briefly. At API 11 or lower
     * nothing changes.
     */
    public static void hideBottomUIMenu(Activity activity) {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = activity.getWindow().getDecorView();
            if (null != v) {
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = activity.getWindow().getDecorView();
            if (null != decorView) {
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }
    }
}
