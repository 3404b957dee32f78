/*
 * Callback reporting a dialog's cancel or confirm choice, passing the DialogInterface to each
 * hook.
 */
package com.valtavo.msdk.callback;

import android.content.DialogInterface;

public interface DialogCallback {
    void onCancel(DialogInterface dialogInterface);

    void onConfirm(DialogInterface dialogInterface);
}
