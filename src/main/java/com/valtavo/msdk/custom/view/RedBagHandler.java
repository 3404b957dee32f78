/*
 * Handles the tuck message, what 0, which FloatingRedBagView posts 3 s after creation or a
 * release. It half-hides the bubble on the side its left margin is nearer to and swaps in a
 * side-specific image. onTouchEvent reverses this on the next touch.
 */
package com.valtavo.msdk.custom.view;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.valtavo.msdk.util.XiPuUtil;

class RedBagHandler extends Handler {
    final FloatingRedBagView host;

    RedBagHandler(FloatingRedBagView floatingRedBagView) {
        this.host = floatingRedBagView;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        // Other message codes only reach the default Handler behaviour.
        if (msg.what == 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.host.getLayoutParams();
            if (this.host.viewX <= this.host.parentWidth / 2) {
                FloatingRedBagView floatingRedBagView = this.host;
                // With viewSize 180, the left margin becomes -90, so half the bubble sits past the
                // left edge.
                floatingRedBagView.viewX = 0 - (floatingRedBagView.viewSize / 2);
                params.setMargins(this.host.viewX, this.host.viewY, this.host.marginRight, 0);
                this.host.setLayoutParams(params);
                this.host.setBackgroundResource(XiPuUtil.selectFindRes(this.host.context, "mipmap", "xp_cicle_red_bag"));
            } else {
                FloatingRedBagView floatingRedBagView2 = this.host;
                // On the right side, with width 1080 and size 180, the left margin becomes 990 and
                // the right margin -90.
                floatingRedBagView2.viewX = floatingRedBagView2.parentWidth - (this.host.viewSize / 2);
                FloatingRedBagView floatingRedBagView3 = this.host;
                floatingRedBagView3.marginRight = 0 - (floatingRedBagView3.viewSize / 2);
                params.setMargins(this.host.viewX, this.host.viewY, this.host.marginRight, 0);
                this.host.setLayoutParams(params);
                this.host.setBackgroundResource(XiPuUtil.selectFindRes(this.host.context, "mipmap", "xp_right"));
            }
        }
        super.handleMessage(msg);
    }
}
