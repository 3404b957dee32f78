package com.valtavo.msdk.util;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    @Test
    public void survivesTheSameDialogTwiceAndAFinishedActivity() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        DialogManager manager = DialogManager.getInstance();
        manager.onResume(first.get());
        Dialog dialog = new Dialog(first.get());
        manager.addDialog(dialog);
        dialog.show();
        manager.addDialog(dialog);
        dialog.dismiss();
        manager.addDialog(dialog);
        dialog.show();
        assertTrue(dialog.isShowing());

        first.get().finish();
        first.pause().stop().destroy();
        manager.onResume(first.get());
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        manager.bind(second);
        Dialog next = new Dialog(second);
        manager.addDialog(next);
        next.show();
        assertTrue(next.isShowing());
    }
}
