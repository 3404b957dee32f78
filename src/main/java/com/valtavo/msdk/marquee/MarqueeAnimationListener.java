/*
 * When the marquee's entrance animation ends, starts the text scrolling in the shared MarqueeView
 * reached through the show task's manager.
 */
package com.valtavo.msdk.marquee;

import android.view.animation.Animation;

class MarqueeAnimationListener implements Animation.AnimationListener {

    private final MarqueeShowRunnable showTask;

    MarqueeAnimationListener(MarqueeShowRunnable task) {
        showTask = task;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Scrolling begins only here, after the slide-in; the start and repeat callbacks do
        // nothing.
        showTask.manager.marqueeView.startScroll();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
