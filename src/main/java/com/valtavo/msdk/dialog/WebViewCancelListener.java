/*
 * Adapts the title bar's cancel action to dismissing the web dialog.
 */
package com.valtavo.msdk.dialog;

import com.valtavo.msdk.callback.CancelCallback;

class WebViewCancelListener implements CancelCallback {
    final WebViewDialog dialog;

    WebViewCancelListener(WebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
