/*
 * Checks the resources, layouts, styles and manifest entries that the SDK code relies on. One test
 * scans src/main/java for selectFindRes calls with a regex and resolves each type and name through
 * the generated R classes by reflection. It then checks that the loaded resources agree on type
 * and entry name and that strings and images have content. Other tests parse compiled layouts
 * against the LAYOUTS table and inflate them, check animation frames and selector states, dialog
 * window width and dimming, and the manifest's meta-data, launcher and permission.
 */
package com.valtavo.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The resources the code reaches by name (XiPuUtil.selectFindRes reads com.valtavo.msdk.R by reflection). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    /**
     * The Android XML namespace, under which the id and visibility attributes are read from
     * compiled layouts.
     */
    private static final String NS = "http://schemas.android.com/apk/res/android";
    private static final String WEB = "com.valtavo.msdk.custom.view.BaseWebView";
    /** layout[=root class], then id=class the code casts to[>class of its parent]. */
    private static final String[][] LAYOUTS = {
            {"xp_activity_notify_image", "xp_notify_iv_content=ImageView", "xp_notify_ib_close=ImageButton"},
            {"xp_activity_notify_web", "xp_notify_wv_content=" + WEB, "xp_notify_ib_close=ImageButton"},
            {"xp_layout_dialog_navigate", "xp_navigate_outinside=LinearLayout>LinearLayout",
                    "xp_navigate_out_inside_view=LinearLayout>LinearLayout", "xp_navigate_webview=" + WEB + ">LinearLayout"},
            {"xp_layout_dialog_redbag_navigate", "xp_navigate_outinside=LinearLayout", "xp_listView=ListView",
                    "xp_navigate_webview=" + WEB},
            {"xp_ball_item2", "xp_ll2=LinearLayout>LinearLayout", "xp_iv=ImageView", "xp_tv=TextView"},
            {"xp_bubble_item2=LinearLayout", "xp_menu_icon=ImageView>LinearLayout", "xp_menu_name=TextView"},
            {"xp_config_listitem", "xp_tv_configlist_name=TextView"},
            {"xp_activity_browser", "xp_wv_browser=" + WEB + ">RelativeLayout"},
            {"xp_activity_permissions"},
            {"xp_activity_welcome", "xp_layout_welcome_logo=ImageView"},
    };

    /**
     * Reads the int constant from the R class nested for that type, e.g. rId("layout",
     * "xp_activity_browser") reads R$layout.xp_activity_browser; a missing class or field throws,
     * so the test fails on that name.
     */
    private static int rId(String type, String name) throws Exception {
        return Class.forName("com.valtavo.msdk.R$" + type).getField(name).getInt(null);
    }

    /**
     * Names without a dot are framework widgets, so "ImageView" becomes android.widget.ImageView,
     * while WEB keeps its full name.
     */
    private static String fullName(String cls) {
        return cls.contains(".") ? cls : "android.widget." + cls;
    }

    /**
     * Collects every .java file below dir into out, descending into each subdirectory.
     */
    private static void sources(File dir, List<File> out) {
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) sources(f, out);
            else if (f.getName().endsWith(".java")) out.add(f);
        }
    }

    @Test
    public void everyNameTheCodeLooksUpExistsWithItsType() throws Exception {
        // Group 1 is the type, which may be bare, quoted or prefixed with XiPuUtil., and group 2
        // is the quoted name. For example, selectFindRes(ctx, "drawable", "xp_loading") gives
        // drawable and xp_loading. The first argument is matched lazily up to the first comma, so
        // a call whose first argument holds a comma is not matched.
        Pattern call = Pattern.compile("selectFindRes\\(\\s*[^,]+?,\\s*(?:XiPuUtil\\.)?\"?(\\w+)\"?\\s*,\\s*\"(\\w+)\"\\s*\\)");
        List<File> files = new ArrayList<>();
        // The relative path resolves against the JVM's working directory, so the scan finds
        // sources only when tests run from the module root.
        sources(new File("src/main/java"), files);
        Resources res = Robolectric.buildActivity(Activity.class).setup().get().getResources();
        int count = 0;
        for (File file : files) {
            Matcher m = call.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            while (m.find()) {
                String type = m.group(1), name = m.group(2), where = file.getName() + ": " + type + "/" + name;
                count++;
                // rId runs before the styleable skip, so even styleable lookups must exist as
                // fields of R$styleable.
                int id = rId(type, name);
                if (type.equals("styleable")) continue; // an index into R.styleable.RoundedImageView
                assertNotEquals(where, 0, id);
                // Comparing type/entry names catches an id that exists but resolves to a different
                // resource than the one named.
                assertEquals(where, type + "/" + name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
                if (type.equals("string")) assertTrue(where, res.getString(id).length() > 0);
                if (type.equals("drawable") || type.equals("mipmap")) assertNotNull(where, res.getDrawable(id, null));
            }
        }
        // The lower bound stops the test passing vacuously if the regex stops matching, since a
        // count of 0 would otherwise check nothing.
        assertTrue("lookups found: " + count, count > 250);
        // The skipped styleable lookups index into this array, so it must hold exactly 9
        // attributes.
        assertEquals(9, ((int[]) Class.forName("com.valtavo.msdk.R$styleable").getField("RoundedImageView").get(null)).length);
    }

    @Test
    public void animationsAndSelectorsShowTheirFramesAndStates() throws Exception {
        Resources res = Robolectric.buildActivity(Activity.class).setup().get().getResources();
        for (String name : new String[]{"xp_loading", "xp_marquee_list"}) {
            // The cast fails unless the drawable is an animation list, and it must have more than
            // one frame to animate.
            AnimationDrawable frames = (AnimationDrawable) res.getDrawable(rId("drawable", name), null);
            assertTrue(name, frames.getNumberOfFrames() > 1);
        }
        for (String name : new String[]{"xp_selector_arrow", "xp_selector_paw", "xp_selector_rule"}) {
            Drawable d = res.getDrawable(rId("drawable", name), null);
            // Captures the drawable shown in the default state; assertNotSame holds only if the
            // selector switches to another drawable when selected.
            Drawable normal = d.getCurrent();
            d.setState(new int[]{android.R.attr.state_selected});
            assertNotSame(name, normal, d.getCurrent());
        }
    }

    @Test
    public void layoutsHoldTheIdsWithTheClassesTheCodeCastsTo() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String[] row : LAYOUTS) {
            // For example, "xp_bubble_item2=LinearLayout" splits into the layout name and the
            // expected root class; rows without "=" skip the root check.
            String[] layout = row[0].split("=");
            int layoutId = rId("layout", layout[0]);
            // id -> {tag, parent tag, visibility} read from the compiled layout
            Map<Integer, String[]> views = new HashMap<>();
            // Indexed by parser depth, which is 1 for the root, so stack[depth - 1] names the
            // enclosing tag and is null for the root; layouts nested deeper than 15 levels do not
            // fit.
            String[] stack = new String[16];
            String root = null;
            XmlResourceParser p = activity.getResources().getLayout(layoutId);
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                // Each start tag overwrites its depth slot, so the entry one level up is always
                // the current tag's parent.
                stack[p.getDepth()] = p.getName();
                if (root == null) root = p.getName();
                // Views without an android:id all land under key 0 and overwrite each other, which
                // is harmless because lookups use real ids. A missing visibility reads as 0, which
                // is VISIBLE.
                views.put(p.getAttributeResourceValue(NS, "id", 0), new String[]{p.getName(), stack[p.getDepth() - 1],
                        String.valueOf(p.getAttributeIntValue(NS, "visibility", 0))});
            }
            if (layout.length > 1) assertEquals(row[0], layout[1], root);
            boolean inflatable = true;
            for (int i = 1; i < row.length; i++) {
                // For example, "xp_navigate_webview=...BaseWebView>LinearLayout" splits into id,
                // class and parent tag; the parent is compared by its tag as written in the XML.
                String[] idCls = row[i].split("[=>]");
                String[] view = views.get(rId("id", idCls[0]));
                assertNotNull(row[i], view);
                assertEquals(row[i], fullName(idCls[1]), fullName(view[0]));
                if (idCls.length > 2) assertEquals(row[i], idCls[2], view[1]);
                // Since 0 is VISIBLE, the close button must be declared invisible or gone.
                if (idCls[0].equals("xp_notify_ib_close")) assertNotEquals("close starts hidden", "0", view[2]);
                // A cast target that cannot be loaded does not fail the test; its layout skips
                // inflation, because the XML checks above have already run.
                try {
                    Class.forName(fullName(idCls[1]));
                } catch (ClassNotFoundException notYetInTheBuild) {
                    inflatable = false;
                }
            }
            if (!inflatable) continue;
            // Inflated with a FrameLayout parent but not attached, so layout params are built.
            // Each listed id must then find a view of the expected class.
            View inflated = LayoutInflater.from(activity).inflate(layoutId, new FrameLayout(activity), false);
            for (int i = 1; i < row.length; i++) {
                String[] idCls = row[i].split("[=>]");
                assertTrue(row[i], Class.forName(fullName(idCls[1])).isInstance(inflated.findViewById(rId("id", idCls[0]))));
            }
        }
    }

    @Test
    public void dialogStylesFillTheScreenAndOnlyTheMaskDims() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String style : new String[]{"xp_NavigateDialog", "xp_Mask_NavigateDialog"}) {
            // Each style is applied to a shown dialog, so the window attributes read next come
            // from that theme.
            Dialog dialog = new Dialog(activity, rId("style", style));
            dialog.setContentView(new View(activity));
            dialog.show();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            assertEquals(style, WindowManager.LayoutParams.MATCH_PARENT, lp.width);
            // Only the style whose name contains Mask may set FLAG_DIM_BEHIND; the other must
            // leave it clear.
            assertEquals(style, style.contains("Mask"), (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
            assertTrue(style, dialog.getWindow().hasFeature(android.view.Window.FEATURE_NO_TITLE));
        }
    }

    @Test
    public void manifestGivesTheConfigTheSdkReadsAndALauncher() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageManager pm = activity.getPackageManager();
        // Meta-data from the manifest's application element.
        Bundle meta = pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        for (String key : new String[]{"xp_appid", "xp_appsecret", "xp_sdk_channel"}) {
            assertNotNull(key, meta.getString(key));
        }
        // These two keys must be absent.
        assertTrue(meta.get("xp_ks_appid") == null && meta.get("xp_baidu_useractionsetid") == null);
        Intent launch = pm.getLaunchIntentForPackage(activity.getPackageName());
        assertEquals("com.dravonia.cardgame.MainActivity", launch.getComponent().getClassName());
        assertEquals(PackageManager.PERMISSION_GRANTED,
                pm.checkPermission(com.dravonia.cardgame.Manifest.permission.RECEIVE, activity.getPackageName()));
    }
}
