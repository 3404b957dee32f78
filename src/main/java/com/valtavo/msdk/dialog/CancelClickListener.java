/*
 * Reports a click to the owner's callback through onCancel and skips a null callback; it does not
 * dismiss the dialog.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ConfirmDialog owner;

    CancelClickListener(ConfirmDialog dialog){
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        if (owner.callback != null){
            owner.callback.onCancel(owner);
        }
    }
}
