/*
 * Forwards a click to the MiniGameDialog's callback as onConfirm(owner), and ignores the click
 * when that callback is null.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class PopupItemClickListener implements View.OnClickListener {
    final MiniGameDialog owner;
    PopupItemClickListener(MiniGameDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onConfirm(owner);
        }
    }
}
