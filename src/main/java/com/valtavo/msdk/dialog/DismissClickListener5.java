package com.valtavo.msdk.dialog;

import android.view.View;

class DismissClickListener5 implements View.OnClickListener {
    final NavigateDialog2 dialog;

    DismissClickListener5(NavigateDialog2 navigateDialog2) {
        dialog=navigateDialog2;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
