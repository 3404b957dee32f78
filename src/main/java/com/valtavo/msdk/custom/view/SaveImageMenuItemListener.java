/*
 * One object serves as both the menu listener and a two-phase Runnable. saved is null while a
 * background thread fetches and stores the image. Once saved holds the outcome, the same object is
 * posted to the web view, where the non-null value selects which toast to show.
 */
package com.valtavo.msdk.custom.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MenuItem;
import android.webkit.WebView;

import com.valtavo.msdk.util.XiPuUtil;

import java.io.InputStream;
import java.net.URL;

import app.util.toast.ToastUtils;

/**
 * "Save picture" on a long-pressed image: fetched and stored in the gallery off the UI thread,
 * then the result is toasted on the UI thread.
 */
class SaveImageMenuItemListener implements MenuItem.OnMenuItemClickListener, Runnable {
    final BaseWebView webView;
    final WebView.HitTestResult result;
    /**
     * null means the download phase is still due. The value is written on the worker thread and
     * read on the UI thread after post.
     */
    private Boolean saved;

    SaveImageMenuItemListener(BaseWebView webView, WebView.HitTestResult result) {
        this.webView = webView;
        this.result = result;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ToastUtils.showShort(webView.context.getString(XiPuUtil.selectFindRes(webView.context, "string", "xp_pic_save_hint")));
        // Resetting saved makes a repeated click run the download again instead of only showing
        // the last result.
        saved = null;
        new Thread(this).start();
        return true;
    }

    @Override
    public void run() {
        if (saved != null) {
            ToastUtils.showShort(webView.context.getString(XiPuUtil.selectFindRes(webView.context, "string",
                    saved ? "xp_success_save" : "xp_failure_save")));
            return;
        }
        boolean ok = false;
        try {
            // For an image hit, getExtra holds the image's src. Data URLs are decoded inline, and
            // any other value is opened as a URL.
            String src = result.getExtra();
            Bitmap bitmap;
            if (src.startsWith("data:")) {
                // Decodes the base64 text after the first comma; for example,
                // "data:image/png;base64,AAAA" decodes "AAAA".
                byte[] bytes = Base64.decode(src.substring(src.indexOf(',') + 1), Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } else {
                InputStream in = new URL(src).openStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            }
            // Success requires a decoded bitmap and a non-null uri string from insertImage. Any
            // exception above leaves ok false. Each image is titled "xp_" plus the current
            // milliseconds.
            ok = bitmap != null && MediaStore.Images.Media.insertImage(webView.context.getContentResolver(),
                    bitmap, "xp_" + System.currentTimeMillis(), null) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        saved = ok;
        // Posting runs this object again on the UI thread, where the non-null saved value takes
        // the toast branch.
        webView.post(this);
    }
}
