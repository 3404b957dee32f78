/*
 * Single-method callback that receives the Android View a click is reported for.
 */
package com.valtavo.msdk.callback;

import android.view.View;

public interface ClickCallback {
    void onClick(View view);
}
