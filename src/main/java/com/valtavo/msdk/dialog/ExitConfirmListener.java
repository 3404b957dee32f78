/*
 * Forwards a tap on the exit dialog's confirm button to its callback's onConfirm. It does not
 * dismiss the dialog and does nothing when there is no callback.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
    final ExitDialog dialog;

    ExitConfirmListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        }
    }
}
