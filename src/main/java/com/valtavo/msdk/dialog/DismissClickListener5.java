package com.valtavo.msdk.dialog;

import android.view.View;

class DismissClickListener5 implements View.OnClickListener {
    final RedBagNavigateDialog dialog;

    DismissClickListener5(RedBagNavigateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
