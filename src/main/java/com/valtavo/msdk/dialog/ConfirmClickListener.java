/*
 * Forwards a click to submit on the BindIdentityDialog it was built with, using nothing from the
 * clicked view.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final BindIdentityDialog dialog;

    ConfirmClickListener(BindIdentityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.submit();
    }
}
