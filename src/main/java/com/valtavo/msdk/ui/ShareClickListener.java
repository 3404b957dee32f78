/*
 * Share icon handler for the forum page: it sends the web view's current address as plain text
 * through the system chooser.
 */
package com.valtavo.msdk.ui;

import android.content.Intent;
import android.view.View;

/**
 * The forum's share icon: shares the current page address through the system chooser.
 */
class ShareClickListener implements View.OnClickListener {

    final ForumWebActivity activity;

    ShareClickListener(ForumWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The web view may already be released; a click then does nothing.
        if (activity.webView == null) {
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // WebView.getUrl returns null when no page has loaded, so the shared text can be empty.
        shareIntent.putExtra(Intent.EXTRA_TEXT, activity.webView.getUrl());
        activity.startActivity(Intent.createChooser(shareIntent, ""));
    }
}
