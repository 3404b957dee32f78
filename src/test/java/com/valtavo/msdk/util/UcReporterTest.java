/*
 * Checks that UcReporter does nothing while UC use is off in ParamUtil. Each of its public steps
 * is called with sample data, from both init forms through the login, role and payment reports to
 * exit, and no log line with the UcSdk tag may appear.
 */
package com.valtavo.msdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.valtavo.msdk.model.RequestModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class UcReporterTest {

    @Test
    public void sendsNothingWhileUcIsOff() {
        // The precondition is checked first, so a zero log count proves the off path rather than
        // an accidental setup.
        assertFalse(ParamUtil.isUseUC());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("role_name", "r");
        params.put("role_level", "3");
        RequestModel model = new RequestModel("url", params, "createRole", 0L, 0);
        // The activity is built without setup() and is only passed to reportPayment.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        UcReporter uc = UcReporter.getInstance();

        uc.init((Application) RuntimeEnvironment.getApplication());
        uc.init();
        uc.reportLogin();
        uc.reportCreateRole(model);
        uc.reportUpgradeRole(model);
        uc.reportLoginRole(model);
        uc.reportPayment(activity, "order1", true, 600);
        uc.onExit();

        assertEquals(0, ShadowLog.getLogsForTag("UcSdk").size());
    }
}
