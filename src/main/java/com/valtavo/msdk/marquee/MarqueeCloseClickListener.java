/*
 * Handles a tap on the marquee's close icon by hiding the banner and starting the wait before its
 * next showing.
 */
package com.valtavo.msdk.marquee;

import android.view.View;

import app.util.log.LogUtils;

class MarqueeCloseClickListener implements View.OnClickListener {

    private final MarqueeShowRunnable showTask;

    MarqueeCloseClickListener(MarqueeShowRunnable task) {
        showTask = task;
    }

    @Override
    public void onClick(View v) {
        LogUtils.debug(MarqueeManager.TAG, "click marquee close");
        // hideMarquee also counts this showing toward today's cycle total and takes the interval
        // in minutes.
        showTask.manager.hideMarquee(showTask.interval);
    }
}
