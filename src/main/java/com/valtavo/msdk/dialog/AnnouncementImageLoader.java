/*
 * Downloads the announcement image off the UI thread, then posts the bitmap to the activity's UI
 * thread through SetImageRunnable.
 */
package com.valtavo.msdk.dialog;

import android.graphics.Bitmap;

import com.valtavo.msdk.util.PayApi;

class AnnouncementImageLoader implements Runnable {
    final AnnouncementDialog dialog;

    AnnouncementImageLoader(AnnouncementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Bitmap bitmap = PayApi.getInstance().downloadBitmap(dialog.model.getImage());
        dialog.activity.runOnUiThread(new SetImageRunnable(this, bitmap));
    }
}
