/*
 * Scrolls its single line by moving the view's scroll offset from minus its width up to the text's
 * measured width. It moves one step per frame, posted on the main looper, so the text enters at
 * the right edge and ends past the left. startScroll resets the pass; stopScroll and the end of a
 * pass both clear the scrolling flag that run checks first.
 */
package com.valtavo.msdk.custom.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * 跑马灯文字：文字从右侧进入，完整滚过一次后回调MarqueeListener.onStop()
 */
public class MarqueeView extends TextView implements Runnable {

    /**
     * 16 ms per frame is about 60 frames a second.
     */
    private static final int FRAME_MS = 16;

    public interface MarqueeListener {
        void onStop();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MarqueeListener marqueeListener;
    private boolean scrolling;
    private int offset;
    private int endOffset;
    private int step;

    public MarqueeView(Context context) {
        super(context);
        setSingleLine(true);
        setHorizontallyScrolling(true);
        // Each step is about 2 dp and at least 1 px; at density 3 that is 6 px per frame, about
        // 375 px per second.
        step = Math.max(1, (int) (2 * context.getResources().getDisplayMetrics().density));
    }

    /**
     * Sets the text to scroll.
     */
    public void setContext(String content) {
        setText(content);
    }

    public void setMarqueeListener(MarqueeListener marqueeListener) {
        this.marqueeListener = marqueeListener;
    }

    /**
     * Starts one pass: from just past the right edge until the text's end leaves the left edge.
     */
    public void startScroll() {
        // Removes any queued frame so that a restart cannot run two loops at once and scroll at
        // double speed.
        handler.removeCallbacks(this);
        // getWidth is 0 before layout, so a pass started before measuring begins with the text at
        // the left edge. For example, width 600 and text 900 px wide at 6 px steps take 250
        // frames, about 4 s.
        offset = -getWidth();
        endOffset = (int) getPaint().measureText(getText().toString());
        scrolling = true;
        scrollTo(offset, 0);
        handler.post(this);
    }

    public void stopScroll() {
        scrolling = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!scrolling) {
            return;
        }
        offset += step;
        scrollTo(offset, 0);
        // onStop is called only when a pass completes, not after stopScroll.
        if (offset >= endOffset) {
            scrolling = false;
            if (marqueeListener != null) {
                marqueeListener.onStop();
            }
        } else {
            handler.postDelayed(this, FRAME_MS);
        }
    }
}
