/*
 * Background loop that calls checkMarqueeRule with the current marquee model about once a second
 * until MarqueeManager.running is cleared.
 */
package com.valtavo.msdk.marquee;

import com.valtavo.msdk.util.ParamUtil;

class MarqueeLoopRunnable implements Runnable {

    final MarqueeManager manager;

    MarqueeLoopRunnable(MarqueeManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        while (MarqueeManager.running) {
            try {
                //检查公告规则
                manager.checkMarqueeRule(ParamUtil.getMarqueeModel());
                // This one-second sleep is what the 1000 ms decrement in checkMarqueeRule's
                // countdown assumes.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, such as a null model, ends the loop until startMarqueeTimedJob
                // runs again.
                MarqueeManager.running = false;
            }
        }
    }
}
