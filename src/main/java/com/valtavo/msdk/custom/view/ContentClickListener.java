/*
 * Forwards clicks on the title text to the owner's click callback. TitleBarLayout only attaches it
 * when that callback was non-null at build time.
 */
package com.valtavo.msdk.custom.view;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
    final TitleBarLayout owner;

    ContentClickListener(TitleBarLayout titleBarLayout) {
        this.owner = titleBarLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.clickCallback.onClick(view);
    }
}
