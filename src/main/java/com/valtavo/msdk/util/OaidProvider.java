/*
 * Supplies OAIDProxy callers with the OAID by calling ParamUtil.getOaid() each time.
 */
package com.valtavo.msdk.util;

import com.kwai.monitor.log.OAIDProxy;

class OaidProvider implements OAIDProxy {
    final KsReporter owner;

    OaidProvider(KsReporter ksReporter) {
        this.owner = ksReporter;
    }

    @Override
    public String getOAID() {
        return ParamUtil.getOaid();
    }
}
