/*
 * Dialog subclass with only a protected constructor, which passes a null context to Dialog.
 */
package com.valtavo.msdk.dialog;

import android.app.Dialog;

public class PlaceholderDialog extends Dialog {
    protected PlaceholderDialog() {
        super(null);
    }
}
