/*
 * Click listener that TitleBarLayout puts on its cancel area. Each click goes to the owner's
 * cancel callback, and nothing happens when no callback has been set.
 */
package com.valtavo.msdk.custom.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final TitleBarLayout owner;

    CancelClickListener(TitleBarLayout titleBarLayout) {
        this.owner = titleBarLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.owner.cancelCallback != null) {
            this.owner.cancelCallback.onCancel();
        }
    }
}
