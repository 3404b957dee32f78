/*
 * Shake listener that FloatingRedBagView registers after hiding itself. Each shake calls the
 * view's ActionCallback.onConfirm, or does nothing when there is no callback.
 */
package com.valtavo.msdk.custom.view;

import com.valtavo.msdk.keyboard.ShakeDetector;

class RedBagCallbackAdapter implements ShakeDetector.ShakeListener {
    final  FloatingRedBagView host;

    RedBagCallbackAdapter(FloatingRedBagView floatingRedBagView) {
        this.host = floatingRedBagView;
    }

    @Override // com.valtavo.msdk.keyboard.ShakeDetector.ShakeListener
    public void onShake() {
        if (this.host.listener != null) {
            this.host.listener.onConfirm();
        }
    }
}
