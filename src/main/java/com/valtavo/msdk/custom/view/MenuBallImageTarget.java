/*
 * Glide target that sets the loaded drawable as the floating ball's background, not its image
 * source, so it is drawn across the ball's bounds.
 */
package com.valtavo.msdk.custom.view;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class MenuBallImageTarget extends SimpleTarget<GlideDrawable> {
    final FloatingMenuBall ballView;

    MenuBallImageTarget(FloatingMenuBall ballView) {
        this.ballView = ballView;
    }

    @Override
    public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
        ballView.setBackground(glideDrawable);
    }

    /**
     * A failed load runs only SimpleTarget's default handling and leaves the ball's current
     * background as it was.
     */
    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }
}
