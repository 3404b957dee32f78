/*
 * Stores the Y of each touch on the web view in the helper, returning false so the view still
 * handles the event itself.
 */
package com.valtavo.msdk.keyboard;

import android.view.MotionEvent;
import android.view.View;

class KeyboardTouchListener implements View.OnTouchListener {

    final SoftKeyboardHelper helper;

    KeyboardTouchListener(SoftKeyboardHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        helper.lastTouchY = (int) event.getY();
        return false;
    }
}
