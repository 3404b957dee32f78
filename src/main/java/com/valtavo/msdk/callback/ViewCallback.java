/*
 * Single-method callback that receives the View a click came from.
 */
package com.valtavo.msdk.callback;

import android.view.View;

public interface ViewCallback {
    void onViewClick(View view);
}
