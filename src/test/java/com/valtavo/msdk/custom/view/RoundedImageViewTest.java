package com.valtavo.msdk.custom.view;

import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoundedImageViewTest {

    @Test
    public void aLayeredImageHasEachOfItsLayersRounded() {
        RoundedImageView view = new RoundedImageView(RuntimeEnvironment.getApplication());
        LayerDrawable layers = new LayerDrawable(new Drawable[]{new ColorDrawable(Color.RED), new ColorDrawable(Color.BLUE)});
        view.setImageDrawable(layers);
        assertTrue(layers.getDrawable(0) instanceof RoundedImageView.RoundedDrawable);
        assertTrue(layers.getDrawable(1) instanceof RoundedImageView.RoundedDrawable);
    }
}
