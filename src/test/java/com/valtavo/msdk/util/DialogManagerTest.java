package com.valtavo.msdk.util;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valtavo.msdk.dialog.MessageDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    private static MessageDialog2 message(Activity activity) {
        return new MessageDialog2.Builder(activity).setTitle("title").setMessage("message").setPositiveText("OK").build();
    }

    @Test
    public void survivesTheSameDialogShownTwiceAndAFinishedActivity() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        DialogManager.getInstance().onResume(first.get());
        // each show() adds the dialog to DialogManager again
        MessageDialog2 dialog = message(first.get());
        dialog.show();
        dialog.show();
        dialog.dismiss();
        dialog.show();
        assertTrue(dialog.isShowing());

        first.get().finish();
        first.pause().stop().destroy();
        DialogManager.getInstance().onResume(first.get());
        message(first.get()).show();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager.getInstance().bind(second);
        MessageDialog2 next = message(second);
        next.show();
        assertTrue(next.isShowing());
    }
}
