/*
 * Closes the navigate dialog when the area outside its web view is tapped.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class NavigateOutsideClickListener implements View.OnClickListener {
    final NavigateDialog owner;

    NavigateOutsideClickListener(NavigateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
