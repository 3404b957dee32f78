/*
 * Checks that ShakeDetector.getInstance hands out a detector again after the previous one was
 * unregistered and may have been garbage collected.
 */
package com.valtavo.msdk.keyboard;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {

    @Test
    public void aDetectorThatWasUnregisteredAndCollectedIsBuiltAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShakeDetector.getInstance(activity).unregister();
        // Several gc calls raise the chance that a weakly held instance is cleared, though the JVM
        // may still keep it.
        for (int i = 0; i < 5; i++) {
            System.gc();
        }
        assertNotNull(ShakeDetector.getInstance(activity));
    }
}
