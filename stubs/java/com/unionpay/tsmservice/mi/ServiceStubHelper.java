// Stand-in for the converter of UnionPay's TSM service binder (the AIDL Stub.asInterface): gives the
// bound service's local interface, or null when there is none.
package com.unionpay.tsmservice.mi;

import android.os.IBinder;
import android.os.IInterface;

final class ServiceStubHelper {
    static final String DESCRIPTOR = "com.unionpay.tsmservice.mi.ITsmService";

    static IInterface asInterface(IBinder binder) {
        return binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
    }
}
