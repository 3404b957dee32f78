/*
 * Checks DeviceUtil.dpToPx at the hdpi qualifier, where the density is 1.5.
 */
package com.valtavo.startobj.util.device;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {

    @Test
    @Config(qualifiers = "hdpi")
    public void dpToPxScalesByDensityAndRounds() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        // 10 dp × 1.5 gives exactly 15 px, while 1 dp × 1.5 = 1.5 must round up to 2, so
        // truncation would fail.
        assertEquals(15, DeviceUtil.dpToPx(ctx, 10));
        assertEquals(2, DeviceUtil.dpToPx(ctx, 1));
    }
}
