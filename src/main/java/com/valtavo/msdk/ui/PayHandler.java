package com.valtavo.msdk.ui;

import android.os.Handler;

/**
 * A UI-thread handler of BrowserActivity; no message is sent to it yet.
 */
class PayHandler extends Handler {

    PayHandler(BrowserActivity activity) {
        super(activity.getMainLooper());
    }
}
