package com.valtavo.msdk.dialog;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final RegisterDialog2 owner;

    SubmitClickListener(RegisterDialog2 registeNewDialog1){
        owner = registeNewDialog1;
    }

    @Override
    public void onClick(View view) {
        // Passes whatever getEditText returns for the username and password layouts to register.
        owner.register(owner.usernameLayout.getEditText(), owner.passwordLayout.getEditText());

    }
}
