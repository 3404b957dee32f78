package app.util.context;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

/**
 * Context checks: usable context, emulator, styleable lookup.
 */
public class ContextChecker {

    /** True when the context is not null and, for an Activity, not finishing. */
    public static boolean isValid(Context context) {
        if (context == null) {
            return false;
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    /** Build-property heuristic for an emulator. */
    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk")
                || Build.MANUFACTURER.contains("Genymotion");
    }

    /** The int[] styleable array of that name in the app's R class, or null. */
    public static int[] getStyleable(Context context, String name) {
        try {
            Class<?> styleable = Class.forName(context.getPackageName() + ".R$styleable");
            return (int[]) styleable.getField(name).get(null);
        } catch (Exception e) {
            return null;
        }
    }
}
