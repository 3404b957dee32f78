/*
 * Hands a startActivity request to the activity callback stored under the service's current
 * request id in the map for this stub's session id, then removes that entry so each callback is
 * used once.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;

public final class ActivityCallbackStub extends ActivityStubBase {

    private int sessionId = 1000;

    final TsmService service;
    public ActivityCallbackStub(TsmService service) {
        this.service = service;
    }

    @Override
    public final void startActivity(String reqData, String packageName, int requestCode, Bundle data) {
        TsmService.notifyStartActivity(TsmService.getActivityCallbacks(service, sessionId).get(
                TsmService.currentRequestId(service)), reqData, packageName,
                requestCode, data);
        TsmService.getActivityCallbacks(service, sessionId).remove(TsmService.currentRequestId(service));
    }
}
