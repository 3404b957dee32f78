/*
 * On click, dismisses the one-key register dialog and opens the login dialog through the shared
 * dialogs singleton, using the dismissed dialog's activity as context.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

import com.valtavo.msdk.util.SharedDialogs;

class OtherLoginClickListener implements View.OnClickListener {
    final OneKeyRegisterDialog dialog;

    OtherLoginClickListener(OneKeyRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SharedDialogs.getInstance().showLoginDialog(dialog.activity);
    }
}
