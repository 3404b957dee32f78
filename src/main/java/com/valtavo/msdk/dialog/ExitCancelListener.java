/*
 * Forwards a tap on the exit dialog's cancel button to its callback's onCancel. It does not
 * dismiss the dialog and does nothing when there is no callback.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class ExitCancelListener implements View.OnClickListener {
    final ExitDialog dialog;

    ExitCancelListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onCancel(dialog);
        }
    }
}
