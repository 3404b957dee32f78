/*
 * Forwards a click to the MessageDialog's callback as onConfirm(dialog), and does nothing when no
 * callback was set.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class MessageButtonListener implements View.OnClickListener {
    final MessageDialog dialog;
    MessageButtonListener(MessageDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onConfirm(dialog);
        }
    }
}
