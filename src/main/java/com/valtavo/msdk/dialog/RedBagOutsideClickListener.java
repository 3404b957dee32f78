/*
 * Dismisses the red bag navigate dialog when its outside area, to which RedBagNavigateDialog binds
 * it, is clicked.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

class RedBagOutsideClickListener implements View.OnClickListener {
    final RedBagNavigateDialog dialog;

    RedBagOutsideClickListener(RedBagNavigateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
