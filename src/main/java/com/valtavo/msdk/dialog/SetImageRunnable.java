/*
 * Runs on the UI thread and puts the downloaded bitmap into the announcement's image view, passing
 * a null bitmap through unchanged.
 */
package com.valtavo.msdk.dialog;

import android.graphics.Bitmap;

class SetImageRunnable implements Runnable {
    final AnnouncementImageLoader loader;
    final Bitmap bitmap;

    SetImageRunnable(AnnouncementImageLoader loader, Bitmap bitmap) {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        loader.dialog.contentImage.setImageBitmap(bitmap);
    }
}
