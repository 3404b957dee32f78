/*
 * Checks that MaxHeightScrollView, as ConfirmDialog's message box, caps its height for long text
 * and wraps short text. messageBox builds and shows a dialog with the given message, idles the
 * main looper so layout runs, then looks the scroll view up in the dialog's window. The long case
 * is compared against a cap derived from the screen's shorter side.
 */
package com.valtavo.msdk.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dravonia.cardgame.GameRun;
import com.valtavo.msdk.dialog.ConfirmDialog;
import com.valtavo.startobj.util.device.DeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaxHeightScrollViewTest {

    /** The message box of a shown ConfirmDialog with that message. */
    private static MaxHeightScrollView messageBox(Activity activity, String message) {
        ConfirmDialog dialog = new ConfirmDialog.Builder(activity).setTitle("title").setMessage(message)
                .setPositiveText("OK").build();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return GameRun.find(dialog.getWindow().getDecorView(), MaxHeightScrollView.class);
    }

    @Test
    public void capsALongMessageAndWrapsAShortOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A hundred newline-ended lines are meant to exceed the cap, so the box sits at its
        // maximum height.
        StringBuilder longMessage = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            longMessage.append("line ").append(i).append('\n');
        }
        MaxHeightScrollView box = messageBox(activity, longMessage.toString());
        // ConfirmDialog caps its message box at 0.468 of its base height (0.728 of the short screen side)
        int side = Math.min(DeviceUtil.getScreenWidth(activity), DeviceUtil.getScreenHeight(activity));
        // The inner cast truncates the base height before it is scaled, so there are two integer
        // steps; e.g. a side of 480 gives 349, then (int)(349 * 0.468) = 163.
        assertEquals((int) ((int) (side * 0.728d) * 0.468d), box.getHeight());
        // canScrollVertically(1) shows that content still extends below the capped box.
        assertTrue(box.canScrollVertically(1));

        box = messageBox(activity, "short");
        assertTrue(box.getHeight() > 0);
        // Under the cap, the box takes its single child's height instead of the maximum.
        assertEquals(box.getChildAt(0).getHeight(), box.getHeight());
    }
}
