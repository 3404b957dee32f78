/*
 * Dialog callback with a cancel hook and a confirm hook that also carries the entered text.
 */
package com.valtavo.msdk.callback;

import android.content.DialogInterface;

public interface DialogInputCallback {
    void onCancel(DialogInterface dialogInterface);

    void onInputConfirm(DialogInterface dialogInterface, String input);
}
