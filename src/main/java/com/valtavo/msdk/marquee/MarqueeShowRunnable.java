/*
 * Builds or re-shows the marquee banner over the activity's content: a centred layout holding a
 * background strip with an animated icon, the scrolling MarqueeView and a close icon. The strip's
 * width and top offset come from distanceX and distanceY as fractions of the screen. The slide-in
 * animation's listener starts scrolling, and the view's stop, tap and close listeners all end in
 * MarqueeManager.hideMarquee. The listeners keep the task that built the views, so later showings
 * reuse its content, interval and link.
 */
package com.valtavo.msdk.marquee;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtavo.msdk.custom.view.MarqueeView;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.device.DeviceUtil;

/**
 * 在UI线程显示跑马灯公告
 */
class MarqueeShowRunnable implements Runnable {

    final MarqueeManager manager;
    final int distanceX;
    final int distanceY;
    final String content;
    final int interval;
    final String link;

    MarqueeShowRunnable(MarqueeManager manager, int distanceX, int distanceY,
                        String content, int interval, String link) {
        this.manager = manager;
        this.distanceX = distanceX;
        this.distanceY = distanceY;
        this.content = content;
        this.interval = interval;
        this.link = link;
    }

    @Override
    public void run() {
        // Runs on the UI thread. The view tree is built once and reused, and onDestroy nulls
        // marqueeView so the next run builds it again.
        if (null == manager.marqueeLayout || null == manager.marqueeView) {
            // The banner is attached to the activity's content root, so it draws over the
            // activity's own layout.
            ViewGroup rootView = XiPuUtil.mActivity.findViewById(android.R.id.content);

            manager.marqueeLayout = new LinearLayout(XiPuUtil.mActivity);
            manager.marqueeLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            // Values of 10 or more are read as hundredths, smaller ones as tenths: distanceX 80
            // gives 80 / 100 = 0.8 of the screen width, distanceX 6 gives 6 / 10 = 0.6.
            int x = this.distanceX >= 10 ? 100 : 10;
            int y = this.distanceY >= 10 ? 100 : 10;

            manager.inAnimation = AnimationUtils.loadAnimation(XiPuUtil.mActivity,
                    XiPuUtil.selectFindRes(XiPuUtil.mActivity, "anim", "xp_marquee_in"));
            // Scrolling waits for this animation to end; see MarqueeAnimationListener.
            manager.inAnimation.setAnimationListener(new MarqueeAnimationListener(this));

            LinearLayout childLayout = new LinearLayout(XiPuUtil.mActivity);
            childLayout.setBackgroundResource(XiPuUtil.selectFindRes(XiPuUtil.mActivity,
                    "drawable", "xp_bg_marquee"));
            childLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    (int) (DeviceUtil.getScreenWidth(XiPuUtil.mActivity) * (this.distanceX / (double) x)),
                    DeviceUtil.dpToPx(XiPuUtil.mActivity, 35f)));
            ((LinearLayout.LayoutParams) childLayout.getLayoutParams()).topMargin =
                    (int) (DeviceUtil.getScreenHeight(XiPuUtil.mActivity) * (this.distanceY / (double) y));
            childLayout.setGravity(Gravity.CENTER_VERTICAL);

            //gg icon
            ImageView iconImg = new ImageView(XiPuUtil.mActivity);
            iconImg.setLayoutParams(new LinearLayout.LayoutParams(
                    DeviceUtil.dpToPx(XiPuUtil.mActivity, 25f), DeviceUtil.dpToPx(XiPuUtil.mActivity, 25f)));
            ((LinearLayout.LayoutParams) iconImg.getLayoutParams())
                    .leftMargin = DeviceUtil.dpToPx(XiPuUtil.mActivity, 6f);
            iconImg.setImageResource(XiPuUtil.selectFindRes(XiPuUtil.mActivity,
                    "drawable", "xp_marquee_list"));
            // xp_marquee_list must resolve to an animation-list drawable, or this cast throws
            // ClassCastException.
            manager.iconAnimation = (AnimationDrawable) iconImg.getDrawable();

            //marquee
            manager.marqueeView = new MarqueeView(XiPuUtil.mActivity);
            // Weight 1 gives the text view all the width left between the two 25 dp icons.
            LinearLayout.LayoutParams marqueeLayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1
            );
            marqueeLayoutParam.topMargin = DeviceUtil.dpToPx(XiPuUtil.mActivity, 2f);
            marqueeLayoutParam.leftMargin =
                    marqueeLayoutParam.rightMargin = DeviceUtil.dpToPx(XiPuUtil.mActivity, 8f);
            manager.marqueeView.setLayoutParams(marqueeLayoutParam);
            manager.marqueeView.setGravity(Gravity.CENTER_VERTICAL);
            // Text is set only when the views are built; the re-show branch below leaves it
            // unchanged.
            manager.marqueeView.setContext(this.content);
            manager.marqueeView.setTextColor(Color.parseColor("#FFFFFF"));
            manager.marqueeView.setTextSize(14);
            // When scrolling ends the banner hides and the cycle is counted, the same as a close
            // or link tap.
            manager.marqueeView.setMarqueeListener(new MarqueeStopListener(this));

            manager.marqueeView.setOnClickListener(new MarqueeJumpClickListener(this));

            //close
            ImageView closeImg = new ImageView(XiPuUtil.mActivity);
            closeImg.setLayoutParams(new LinearLayout.LayoutParams(
                    DeviceUtil.dpToPx(XiPuUtil.mActivity, 25f), DeviceUtil.dpToPx(XiPuUtil.mActivity, 25f)));
            ((LinearLayout.LayoutParams) closeImg.getLayoutParams())
                    .rightMargin = DeviceUtil.dpToPx(XiPuUtil.mActivity, 6f);
            closeImg.setImageResource(XiPuUtil.selectFindRes(XiPuUtil.mActivity,
                    "mipmap", "xp_marquee_close"));

            closeImg.setOnClickListener(new MarqueeCloseClickListener(this));

            childLayout.addView(iconImg);
            childLayout.addView(manager.marqueeView);
            childLayout.addView(closeImg);
            manager.marqueeLayout.addView(childLayout);

            rootView.addView(manager.marqueeLayout);

            // The icon animation started here is stopped again in hideMarquee.
            manager.marqueeLayout.startAnimation(manager.inAnimation);
            manager.iconAnimation.start();
        } else if (manager.marqueeLayout.getVisibility() == View.GONE) {
            manager.marqueeLayout.setVisibility(View.VISIBLE);

            manager.marqueeLayout.startAnimation(manager.inAnimation);
            manager.iconAnimation.start();
        }

    }
}
