package com.valtavo.msdk.util;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import app.util.log.LogUtils;

/**
 * Asks the device identifier SDK for the device's OAID and keeps it in ParamUtil, from where it is
 * sent as the common "oaid" parameter and returned to the game.
 */
public class OaidHelper implements IIdentifierListener {
    private static final String TAG = "com.valtavo.msdk.util.OaidHelper";

    public void getDeviceOaid(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, this);
        LogUtils.debug(TAG, "getDeviceOaid() code: " + code);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (supplier == null || !isSupport) {
            LogUtils.debug(TAG, "oaid not supported");
            return;
        }
        ParamUtil.setOaid(supplier.getOAID());
    }
}
