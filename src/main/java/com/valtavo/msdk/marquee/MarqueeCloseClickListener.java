package com.valtavo.msdk.marquee;

import android.view.View;

import sdk.core.common.util.log.LogUtil;

class MarqueeCloseClickListener implements View.OnClickListener {

    private final MarqueeShowRunnable showTask;

    MarqueeCloseClickListener(MarqueeShowRunnable task) {
        showTask = task;
    }

    @Override
    public void onClick(View v) {
        LogUtil.debug(MarqueeManager.TAG, "click marquee close");
        // Closing early counts as a finished play: the cycle is recorded and the interval wait
        // begins.
        showTask.manager.hideMarquee(showTask.interval);
    }
}
