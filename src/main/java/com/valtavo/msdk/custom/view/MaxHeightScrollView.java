/*
 * Caps its measured height by rewriting the height spec it receives before ScrollView measures its
 * content.
 */
package com.valtavo.msdk.custom.view;

import android.content.Context;
import android.widget.ScrollView;

/**
 * A ScrollView that wraps its content up to maxHeight px and scrolls beyond it.
 */
public class MaxHeightScrollView extends ScrollView {

    private int maxHeight;

    public MaxHeightScrollView(Context context, int maxHeight) {
        super(context);
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cap is the smaller of maxHeight and the offered size, unless the offered height is
        // UNSPECIFIED. AT_MOST lets shorter content wrap; for example, maxHeight 400 and an
        // offered 300 give at most 300.
        int height = maxHeight;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }
}
