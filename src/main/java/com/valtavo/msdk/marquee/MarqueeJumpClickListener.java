/*
 * Handles a tap on the scrolling text: the banner is hidden and counted like a close, then the
 * stored link, if any, is opened with an ACTION_VIEW intent.
 */
package com.valtavo.msdk.marquee;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.valtavo.msdk.util.XiPuUtil;

import app.util.log.LogUtils;

class MarqueeJumpClickListener implements View.OnClickListener {

    private final MarqueeShowRunnable showTask;

    MarqueeJumpClickListener(MarqueeShowRunnable task) {
        showTask = task;
    }

    @Override
    public void onClick(View v) {
        LogUtils.debug(MarqueeManager.TAG, "click marquee jump url");
        // Hiding happens before the link check, so a tap counts a cycle and restarts the wait even
        // when there is no link.
        this.showTask.manager.hideMarquee(this.showTask.interval);
        if (!TextUtils.isEmpty(this.showTask.link)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(this.showTask.link));
            // Starts the activity from the static XiPuUtil.mActivity; if no app handles the URI,
            // Android throws ActivityNotFoundException here.
            XiPuUtil.mActivity.startActivity(intent);
        }
    }
}
