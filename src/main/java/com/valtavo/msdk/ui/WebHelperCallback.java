package com.valtavo.msdk.ui;

import com.valtavo.msdk.keyboard.SoftKeyboardHelper;
import com.valtavo.msdk.util.XiPuUtil;

/**
 * Keyboard changes of the browser page: SoftKeyboardHelper moves the content; once the keyboard
 * is gone the navigation bar is hidden again.
 */
class WebHelperCallback implements SoftKeyboardHelper.KeyboardListener {

    final BrowserActivity activity;

    WebHelperCallback(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardHidden() {
        XiPuUtil.hideBottomUIMenu(activity);
    }

    @Override
    public void onKeyboardShown(int visibleHeight) {
    }
}
