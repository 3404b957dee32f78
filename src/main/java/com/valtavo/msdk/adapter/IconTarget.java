/*
 * Receives an unselected menu icon loaded by Glide and puts it on the ImageView of the holder that
 * BallMenuAdapter passed in at bind time. Nothing is drawn until Glide calls onResourceReady, and
 * a null resource leaves the current image in place.
 */
package com.valtavo.msdk.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class IconTarget extends SimpleTarget<GlideDrawable> {

    final BallMenuAdapter adapter;
    final BallMenuAdapter.BallMenuViewHolder holder;


    IconTarget(BallMenuAdapter adapter, BallMenuAdapter.BallMenuViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        if(resource != null){
            holder.icon.setImageDrawable(resource);
        }
    }
}
