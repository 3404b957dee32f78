/*
 * Stops the owning loading dialog's animation each time that dialog is dismissed, and skips this
 * when no animation is set.
 */
package com.valtavo.msdk.dialog;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final LoadingDialog owner;

    DialogDismissListener(LoadingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (owner.loadingAnimation != null) {
            owner.loadingAnimation.stop();
        }
    }
}
