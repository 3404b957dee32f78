package com.valtavo.msdk.ui;

import android.view.View;

/**
 * The X of the mini-game timer bar. The countdown stops in release().
 */
class MiniGameCloseListener implements View.OnClickListener {

    final BrowserActivity activity;

    MiniGameCloseListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
