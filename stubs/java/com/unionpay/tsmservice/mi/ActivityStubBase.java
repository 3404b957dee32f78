// Stand-in for the base of UnionPay's TSM activity callback (the AIDL stub the service calls to ask
// the app to start an activity).
package com.unionpay.tsmservice.mi;

import android.os.Bundle;

public abstract class ActivityStubBase {

    public abstract void startActivity(String reqData, String packageName, int requestCode, Bundle data);
}
