package com.valtavo.startobj.util.device;

import android.content.Context;

/**
 * Screen size and dp conversion.
 */
public class DeviceUtil {

    /** Current window width in px (depends on orientation). */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Current window height in px (depends on orientation). */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
