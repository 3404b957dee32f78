package com.valtavo.msdk.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The skip time of the bind-phone dialog is stored under the key XiPuSdkCore.userCallBack reads
 * (per user), and a bind clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneRemindTest {

    @Test
    public void skipTimeIsStoredPerUserAndClearedOnBind() {
        Context context = RuntimeEnvironment.getApplication();
        long skipped = System.currentTimeMillis();
        SharedPrefsHelper.saveBindPhoneRemindTime(context, "alice", skipped);
        assertEquals(skipped, (long) SharedPrefsHelper.getBindPhoneRemindTime(context, "alice"));
        assertEquals(0L, (long) SharedPrefsHelper.getBindPhoneRemindTime(context, "bob"));

        SharedPrefsHelper.clearBindPhoneRemind(context, "alice");
        assertEquals(0L, (long) SharedPrefsHelper.getBindPhoneRemindTime(context, "alice"));
    }
}
