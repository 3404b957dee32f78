/*
 * Initializes the device info provider and caches its IP address in ParamUtil.mIp for later reads.
 */
package com.valtavo.msdk.util;

import com.valtavo.startobj.util.device.DeviceInfoProvider;

final class IpFetchTask implements Runnable {
    @Override
    public void run() {
        DeviceInfoProvider.init();
        ParamUtil.mIp = DeviceInfoProvider.getIp();
    }
}
