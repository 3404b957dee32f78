/*
 * Checks that DialogManager copes with a ConfirmDialog shown repeatedly and with an activity that
 * has finished and been destroyed. The manager learns of the first activity through onResume, and
 * a dialog is shown twice, dismissed and shown again. After that activity is destroyed, a dialog
 * is still shown for it; the test passes if nothing throws and a dialog for a second, bound
 * activity shows.
 */
package com.valtavo.msdk.util;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valtavo.msdk.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    private static ConfirmDialog message(Activity activity) {
        return new ConfirmDialog.Builder(activity).setTitle("title").setMessage("message").setPositiveText("OK").build();
    }

    @Test
    public void survivesTheSameDialogShownTwiceAndAFinishedActivity() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        DialogManager.getInstance().onResume(first.get());
        // each show() adds the dialog to DialogManager again
        ConfirmDialog dialog = message(first.get());
        dialog.show();
        dialog.show();
        dialog.dismiss();
        dialog.show();
        assertTrue(dialog.isShowing());

        first.get().finish();
        first.pause().stop().destroy();
        // onResume with the destroyed activity, and a show on it, must not throw before the next
        // activity is bound.
        DialogManager.getInstance().onResume(first.get());
        message(first.get()).show();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager.getInstance().bind(second);
        ConfirmDialog next = message(second);
        next.show();
        assertTrue(next.isShowing());
    }
}
