/*
 * Checks how RoundedImageView handles the drawables it is given. A LayerDrawable must have each
 * layer replaced in place by a RoundedDrawable. After a resize, the bitmap must be drawn across
 * the new bounds rather than the old ones. The second test runs in Robolectric's native graphics
 * mode so pixels are really rendered and can be read back.
 */
package com.valtavo.msdk.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class RoundedImageViewTest {

    @Test
    public void aLayeredImageHasEachOfItsLayersRounded() {
        RoundedImageView view = new RoundedImageView(RuntimeEnvironment.getApplication());
        LayerDrawable layers = new LayerDrawable(new Drawable[]{new ColorDrawable(Color.RED), new ColorDrawable(Color.BLUE)});
        view.setImageDrawable(layers);
        // The check reads the slots of the LayerDrawable that was passed in, so the view must
        // change the layers inside that same object.
        assertTrue(layers.getDrawable(0) instanceof RoundedImageView.RoundedDrawable);
        assertTrue(layers.getDrawable(1) instanceof RoundedImageView.RoundedDrawable);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aResizedViewDrawsItsImageOverTheNewSize() {
        RoundedImageView view = new RoundedImageView(RuntimeEnvironment.getApplication());
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        view.setScaleType(RoundedImageView.ScaleType.FIT_XY);
        view.setImageBitmap(red);
        // The first layout and draw at 10x10 set up a drawn size that the later resize has to
        // replace.
        view.layout(0, 0, 10, 10);
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));

        // Growing to 20x20 puts pixel (15,15) outside the old 10x10 area, so it is red only if
        // drawing uses the new bounds.
        view.layout(0, 0, 20, 20);
        Bitmap screen = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(15, 15));
    }
}
