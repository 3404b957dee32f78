/*
 * Forwards a click to the confirm dialog's callback as onConfirm; unlike the delete confirm
 * listener, it does not dismiss the dialog.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class SingleButtonClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    SingleButtonClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.callback != null) {
            dialog.callback.onConfirm(dialog);
        }
    }
}
