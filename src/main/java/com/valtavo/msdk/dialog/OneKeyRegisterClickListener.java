/*
 * On click, asks the one-key register dialog to show the username register dialog, without
 * dismissing the one-key dialog itself.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class OneKeyRegisterClickListener implements View.OnClickListener {
    final OneKeyRegisterDialog dialog;

    OneKeyRegisterClickListener(OneKeyRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.showUsernameRegisterDialog();
    }
}
