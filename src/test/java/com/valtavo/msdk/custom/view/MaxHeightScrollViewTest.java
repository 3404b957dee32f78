package com.valtavo.msdk.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaxHeightScrollViewTest {

    private int measuredHeight(Activity activity, String message) {
        MaxHeightScrollView scrollView = new MaxHeightScrollView(activity, 200);
        TextView text = new TextView(activity);
        text.setText(message);
        scrollView.addView(text);
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        return scrollView.getMeasuredHeight();
    }

    @Test
    public void capsALongMessageAndWrapsAShortOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder longMessage = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            longMessage.append("line ").append(i).append('\n');
        }
        assertEquals(200, measuredHeight(activity, longMessage.toString()));
        int shortHeight = measuredHeight(activity, "short");
        assertTrue(shortHeight > 0 && shortHeight < 200);
    }
}
