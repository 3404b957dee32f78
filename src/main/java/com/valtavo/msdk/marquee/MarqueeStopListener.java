/*
 * When the marquee view reports that scrolling has stopped, hides the banner, counting one showing
 * and starting a wait of the building task's interval in minutes.
 */
package com.valtavo.msdk.marquee;

import com.valtavo.msdk.custom.view.MarqueeView;

import app.util.log.LogUtils;

class MarqueeStopListener implements MarqueeView.MarqueeListener {

    private final MarqueeShowRunnable showTask;

    MarqueeStopListener(MarqueeShowRunnable task) {
        showTask = task;
    }

    @Override
    public void onStop() {
        LogUtils.debug(MarqueeManager.TAG, "marquee play stop");
        showTask.manager.hideMarquee(showTask.interval);
    }
}
