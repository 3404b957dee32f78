package com.valtavo.msdk.util;

import android.view.View;

import com.valtavo.msdk.callback.ClickCallback;

/**
 * Title handler of the account card that XiPuUtil draws off screen into a picture. The card is
 * never on screen, so a tap on its title has nothing to do.
 */
class TitleClickCallback implements ClickCallback {

    @Override
    public void onClick(View view) {
    }
}
