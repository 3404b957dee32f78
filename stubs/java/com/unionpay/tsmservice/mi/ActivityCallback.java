// Stand-in for UnionPay's TSM SDK interface com.unionpay.tsmservice.mi.ActivityCallback.
// Receives the service's request to start a UnionPay activity.
package com.unionpay.tsmservice.mi;

import android.os.Bundle;

public interface ActivityCallback {
    void startActivity(String reqData, String packageName, int requestCode, Bundle data);
}
