package com.valtavo.msdk.ui;

import android.os.Handler;

/**
 * A UI-thread handler of BrowserActivity; no message is sent to it yet.
 */
class JsHandler extends Handler {

    JsHandler(BrowserActivity activity) {
        super(activity.getMainLooper());
    }
}
