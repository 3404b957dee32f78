/*
 * Checks that the report queue drops an exhausted item without blocking the next one. Two
 * role-login requests are queued, the first already at seven tries, then reporting starts against
 * the stub server whose base URL is set as the xp.base_url property. The test waits up to five
 * seconds for any user/role_login request, waits a little longer, shuts the jobs down and expects
 * exactly one request.
 */
package com.valtavo.msdk.report.task.impl;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.valtavo.msdk.callback2.ReportCallback;
import com.valtavo.msdk.config.XiPuConfigInfo;
import com.valtavo.msdk.identity.IdentityJobManager;
import com.valtavo.msdk.model.RequestModel;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.stub.server.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ReportRunnableTest {

    @Test
    public void anItemWithNoTryLeftGoesAndTheOnesBehindItAreSent() throws Exception {
        System.setProperty("xp.base_url", Server.start());
        XiPuUtil.mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> params = new HashMap<>();
        IdentityJobManager jobs = IdentityJobManager.getInstance();
        // the head has had its seven tries
        jobs.getReportTask().addRequest(new RequestModel(XiPuConfigInfo.ROLE_LOGIN_URL, params,
                "loginRole", System.currentTimeMillis(), 7));
        // This item has zero tries and is the one the server should receive.
        jobs.getReportTask().addRequest(new RequestModel(XiPuConfigInfo.ROLE_LOGIN_URL, params,
                "loginRole", System.currentTimeMillis(), 0));
        jobs.startReport(new ReportCallback() {
            public void onResult(String operType, RequestModel requestModel) { }
            public void onActivateReply(String[] reply) { }
            public void onIdentityStatusReply(String[] reply) { }
        });
        long end = System.currentTimeMillis() + 5000;
        while (Server.requests("user/role_login") == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // The extra half second lets a second request arrive before the count, so a duplicate send
        // would fail the check.
        Thread.sleep(500);
        jobs.shutdownAll();
        assertEquals(1, Server.requests("user/role_login"));
    }
}
