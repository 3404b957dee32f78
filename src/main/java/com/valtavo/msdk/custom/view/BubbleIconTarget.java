/*
 * Glide target that puts a menu entry's downloaded icon into that entry's ImageView once loading
 * finishes. It also holds the BallMenuLayout that created it.
 */
package com.valtavo.msdk.custom.view;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class BubbleIconTarget extends SimpleTarget<GlideDrawable> {
    final BallMenuLayout menuLayout;
    final ImageView iconView;

    BubbleIconTarget(BallMenuLayout menuLayout, ImageView iconView) {
        this.menuLayout = menuLayout;
        this.iconView = iconView;
    }

    @Override
    public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // A null result leaves the icon unchanged.
        if (glideDrawable != null) {
            iconView.setImageDrawable(glideDrawable);
        }
    }
}
