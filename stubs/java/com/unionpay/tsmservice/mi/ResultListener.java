// Stand-in for UnionPay's TSM SDK interface com.unionpay.tsmservice.mi.ResultListener.
// Receives the result bundle of one TSM request.
package com.unionpay.tsmservice.mi;

import android.os.Bundle;

public interface ResultListener {
    void onResult(Bundle data);
}
