/*
 * Global-layout listener that reruns SoftKeyboardHelper's resize check after every layout pass,
 * logging any exception from it so the failure does not propagate into the layout callback.
 */
package com.valtavo.msdk.keyboard;

import android.view.ViewTreeObserver;

import app.util.log.LogUtils;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SoftKeyboardHelper helper;

    KeyboardLayoutListener(SoftKeyboardHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onGlobalLayout() {
        try {
            helper.possiblyResizeChildOfContent();
        } catch (Exception e) {
            LogUtils.error(SoftKeyboardHelper.TAG, "init() possiblyResizeChildOfContent Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
