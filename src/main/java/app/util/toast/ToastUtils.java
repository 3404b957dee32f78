/*
 * Shows centred toasts with white text on a drawable background, using a static application
 * context that init must set before any toast is shown. One Toast instance is kept and reused, and
 * its length is fixed when it is created. Calls that come within 200 ms of the last shown toast
 * are dropped. cancel hides and discards the instance so that the next call creates a new one.
 */
package app.util.toast;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

/**
 * Toast类，提供方便的显示toast方式
 *
 */
public class ToastUtils {

    /**
     * 全局变量context，应用的ApplicationContext
     */
    private static Context context;

    /**
     * 全局变量lastShowTime为上一次显示toast的时间
     */
    private static long lastShowTime = 0;

    /**
     * Toast对象
     */
    private static Toast toast;

    private static void showToast(String message, boolean isLong) {
        if (message == null) {
            // A null message shows a blank long toast built fresh each time, outside the shared
            // instance and the 200 ms check.
            Toast.makeText(context, "", Toast.LENGTH_LONG).show();
        } else {
            // 文字设为白色
            SpannableString ss = new SpannableString(message);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);
            ss.setSpan(colorSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 距上次显示不足200毫秒时不再显示
            if (System.currentTimeMillis() - lastShowTime >= 200) {
                lastShowTime = System.currentTimeMillis();
                // Long or short is chosen only when the toast is created, so a later showLong can
                // reuse a short toast until cancel clears it.
                if (toast == null) {
                    if (isLong) {
                        toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
                    } else {
                        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
                    }
                }
                // A new layout is built on every show and replaces the toast's previous view.
                RelativeLayout viewLayout = new RelativeLayout(context);
                viewLayout.setAlpha(0.8f);
                viewLayout.setBackgroundResource(XiPuUtil.selectFindRes(context, "drawable", "xp_toast_show"));
                viewLayout.setPadding(DeviceUtil.dpToPx(context, 20), DeviceUtil.dpToPx(context, 10),
                        DeviceUtil.dpToPx(context, 20), DeviceUtil.dpToPx(context, 10));
                TextView textView = new TextView(context);
                // The dp value is converted to pixels first and then passed with the pixel unit,
                // so the text is 20 dp tall.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.dpToPx(context, 20));
                textView.setTextColor(Color.WHITE);
                textView.setText(message);
                RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                textLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                viewLayout.addView(textView, textLayoutParams);
                toast.setView(viewLayout);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * 显示短时间的提示框
     *
     * @param message
     *            提示消息
     */
    public static void showShort(String message) {
        showToast(message, false);
    }

    /**
     * 初始化操作
     *
     * @param context
     *            上下文
     */
    public static void init(Context context) {
        // Keeps the application context, not the caller's, so the static field does not hold on to
        // an activity.
        ToastUtils.context = context.getApplicationContext();
    }

    /**
     * 显示长时间的提示框
     *
     * @param message
     *            提示消息
     */
    public static void showLong(String message) {
        showToast(message, true);
    }

    /**
     * 取消吐丝显示
     *
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            // Clearing the field makes the next show create a new toast with the duration that
            // call asks for.
            toast = null;
        }
    }

}
