package com.valtavo.msdk.util;

import android.content.Context;

import com.valtavo.stub.device.OaidService;

import app.util.log.LogUtils;

/**
 * Asks the device's OAID service for its advertising id and keeps it in ParamUtil, from where it is
 * sent as the common "oaid" parameter and returned to the game.
 */
public class OaidHelper {
    private static final String TAG = "com.valtavo.msdk.util.OaidHelper";

    public void getDeviceOaid(Context context) {
        String oaid = OaidService.getOaid(context);
        LogUtils.debug(TAG, "getDeviceOaid() oaid: " + oaid);
        ParamUtil.setOaid(oaid);
    }
}
