/*
 * Resolves resource names to their generated ids at run time. Each typed getter passes a fixed
 * resource type to one shared lookup against the context's own package. getStyleableId instead
 * reads an int field reflectively from that package's R$styleable class. Nothing is cached, so
 * each call resolves the name again.
 */
package app.util.res;

import android.content.Context;

/**
 * Resource ids looked up by name at run time.
 */
public class ResourceUtils {

    /**
     * getIdentifier returns 0 when the package has no resource of that name and type, so every
     * typed getter below returns 0 for a missing name rather than throwing.
     */
    private static int get(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStyleId(Context context, String name) {
        return get(context, name, "style");
    }

    public static int getStringId(Context context, String name) {
        return get(context, name, "string");
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return get(context, name, "drawable");
    }

    public static int getMipmapId(Context context, String name) {
        return get(context, name, "mipmap");
    }

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getColorId(Context context, String name) {
        return get(context, name, "color");
    }

    public static int getDimenId(Context context, String name) {
        return get(context, name, "dimen");
    }

    public static int getAnimId(Context context, String name) {
        return get(context, name, "anim");
    }

    /** The int index field of that name in the app's R.styleable, or 0. */
    public static int getStyleableId(Context context, String name) {
        // A missing R$styleable class, a missing field, or a field that is not an int all end in
        // the catch and return 0. A styleable array field of type int[] makes getInt throw, so it
        // returns 0 as well.
        try {
            Class<?> styleable = Class.forName(context.getPackageName() + ".R$styleable");
            return styleable.getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
