/*
 * On click, reads the current phone text from the RegisterDialog and passes it to sendVerifyCode.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
    final RegisterDialog dialog;

    SendCodeClickListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.sendVerifyCode(dialog.phoneInput.getEditText());
    }
}
