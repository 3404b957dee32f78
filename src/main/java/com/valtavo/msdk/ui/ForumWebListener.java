/*
 * Passes web view events of the forum page to ForumWebActivity. A full-screen video view is put
 * into and taken out of the activity's fullscreenContainer, with setFullscreen kept in step.
 * Intents go out through startActivityForResult, so results come back to the activity. Closing the
 * page and ending a custom view both finish the activity.
 */
package com.valtavo.msdk.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;

import com.valtavo.msdk.callback.WebCallback;

/**
 * Web view events of the forum page: full-screen video, file chooser and closing.
 */
class ForumWebListener implements WebCallback {

    final ForumWebActivity activity;

    ForumWebListener(ForumWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        // Back only leaves full screen while the container is visible; otherwise this callback
        // does nothing.
        if (activity.fullscreenContainer.getVisibility() == View.VISIBLE) {
            activity.fullscreenContainer.setVisibility(View.GONE);
            // The video view is removed so that the next onShowCustomView starts with an empty
            // container.
            activity.fullscreenContainer.removeAllViews();
            activity.setFullscreen(false);
        }
    }

    @Override
    public void onCloseWebView() {
        activity.finish();
    }

    @Override
    public void onDownload(String url) {
    }

    @Override
    public void onHideCustomView() {
        // Ending a custom view finishes the whole page here, not just full screen.
        activity.finish();
    }

    @Override
    public void onIntentRequested(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onLoadUrl(String url) {
    }

    @Override
    public void onOpenUrl(String url) {
    }

    @Override
    public void onPageTitle(String title) {
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // The CustomViewCallback is not kept, so this class never asks the web view to end full
        // screen itself.
        activity.fullscreenContainer.addView(view);
        activity.fullscreenContainer.setVisibility(View.VISIBLE);
        activity.setFullscreen(true);
    }
}
