/*
 * Drives MarqueeView's single scroll pass on Robolectric's paused main looper. Each test builds a
 * view with fixed text and a listener that counts onStop calls in the shared stops field, starts
 * the scroll, then advances the looper clock. One test lets the pass run out and expects exactly
 * one stop with scrollX past the text width. The other stops early and expects the position to
 * freeze with no stop reported.
 */
package com.valtavo.msdk.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MarqueeViewTest {

    /**
     * Counts onStop callbacks; JUnit 4 makes a new test instance per method, so each test starts
     * at zero.
     */
    private int stops;

    private MarqueeView newMarquee() {
        MarqueeView view = new MarqueeView(RuntimeEnvironment.getApplication());
        view.setContext("Server maintenance tonight at 23:00");
        view.setMarqueeListener(new MarqueeView.MarqueeListener() {
            @Override
            public void onStop() {
                stops++;
            }
        });
        return view;
    }

    @Test
    public void scrollsOnceAcrossAndReportsItsStop() {
        MarqueeView view = newMarquee();
        view.startScroll();
        // Advancing the paused looper by 100 ms runs the posted scroll steps, so the text has
        // moved but the pass has not ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(view.getScrollX() > 0);
        assertEquals(0, stops);

        // Another minute of looper time is meant to outlast a full pass, so the scroll must have
        // ended and reported once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(1, stops);
        // Ending means the scroll offset reached at least the measured text width, so the whole
        // text has left its start.
        assertTrue(view.getScrollX() >= (int) view.getPaint().measureText(view.getText().toString()));
    }

    @Test
    public void stopScrollHaltsWithoutReporting() {
        MarqueeView view = newMarquee();
        view.startScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view.stopScroll();
        // The position is read right after stopScroll; if any scroll step were still posted, the
        // following minute of idling would move it.
        int stoppedAt = view.getScrollX();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(stoppedAt, view.getScrollX());
        assertEquals(0, stops);
    }
}
