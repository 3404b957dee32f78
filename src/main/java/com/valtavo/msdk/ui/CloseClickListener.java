/*
 * Click listener that finishes the ForumWebActivity it was constructed with whenever the view it
 * is attached to is clicked.
 */
package com.valtavo.msdk.ui;

import android.view.View;

/**
 * The forum's close icon.
 */
class CloseClickListener implements View.OnClickListener {

    final ForumWebActivity activity;

    CloseClickListener(ForumWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
