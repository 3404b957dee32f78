package com.valtavo.msdk.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionButtonTest {

    @Test
    public void clicksWhenEnabledAndLooksGreyWhenDisabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionButton button = new ActionButton(activity).setBaseWidth(800).setBaseHeight(600).setButtonText("OK").rebuild();
        activity.setContentView(button);
        final int[] clicks = {0};
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        TextView label = (TextView) button.getChildAt(0);
        assertEquals("OK", label.getText().toString());
        int enabledColor = ((GradientDrawable) label.getBackground()).getColor().getDefaultColor();

        button.performClick();
        assertEquals(1, clicks[0]);

        button.setEnabled(false);
        assertNotEquals(enabledColor, ((GradientDrawable) label.getBackground()).getColor().getDefaultColor());
        button.setEnabled(true);
        assertEquals(enabledColor, ((GradientDrawable) label.getBackground()).getColor().getDefaultColor());
    }
}
