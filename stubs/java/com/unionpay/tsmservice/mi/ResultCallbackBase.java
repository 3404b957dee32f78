// Stand-in for the base of UnionPay's TSM result callback (the AIDL stub the service answers a
// request through).
package com.unionpay.tsmservice.mi;

import android.os.Bundle;

public abstract class ResultCallbackBase {

    public abstract void onError(String errorCode, String errorDesc);

    public abstract void onResult(Bundle data);
}
