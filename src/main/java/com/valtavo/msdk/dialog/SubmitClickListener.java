/*
 * On click, passes what getEditText returns from the owner's username and password layouts to
 * register; this listener does no checks of its own.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final UsernameRegisterDialog owner;

    SubmitClickListener(UsernameRegisterDialog dialog){
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.register(owner.usernameLayout.getEditText(), owner.passwordLayout.getEditText());

    }
}
