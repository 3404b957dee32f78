/*
 * On click, dismisses the BindIdentityDialog first and then, only if the dialog has a callback,
 * calls onConfirm with that dialog.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final BindIdentityDialog dialog;

    DismissClickListener(BindIdentityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onConfirm(dialog);
        }
    }
}
