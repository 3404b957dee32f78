/*
 * Shifts an activity's content view up when the soft keyboard covers the point last touched in a
 * web view, and resets it when the keyboard hides. init must run after construction: it finds the
 * content root, installs KeyboardTouchListener on the web view to record touch Y, and
 * KeyboardLayoutListener to call possiblyResizeChildOfContent after every layout pass. That method
 * compares the visible window bottom with the root height and moves the root by changing its
 * FrameLayout margins, calling the KeyboardListener for each change. release drops the held
 * references, including the static singleton and web view.
 */
package com.valtavo.msdk.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.valtavo.startobj.util.device.DeviceUtil;

@SuppressLint("NewApi")
public class SoftKeyboardHelper {
    static final String TAG = "com.valtavo.msdk.c.c";
    private View rootView;
    private static SoftKeyboardHelper sInstance;
    private Activity activity;
    private int previousVisibleHeight;
    private KeyboardListener listener;
    private FrameLayout.LayoutParams layoutParams;
    int lastTouchY;
    /**
     * Static screen height and web view are shared by every instance; constructing another helper
     * overwrites both.
     */
    private static int sScreenHeight;
    private static WebView sWebView;

    public interface KeyboardListener {
        void onKeyboardHidden();

        void onKeyboardShown(int visibleHeight);
    }

    public SoftKeyboardHelper(Activity activity, WebView webView, KeyboardListener keyboardListener) {
        this.activity = activity;
        listener = keyboardListener;
        sWebView = webView;
        sScreenHeight = DeviceUtil.getScreenHeight(activity);
    }

    /**
     * Returns the bottom edge of the window's visible frame, which moves up when the keyboard
     * shows; before init sets rootView the empty Rect yields 0.
     */
    private int computeVisibleHeight() {
        Rect rect = new Rect();
        View view = rootView;
        if (view != null) {
            view.getWindowVisibleDisplayFrame(rect);
        }
        return rect.bottom;
    }

    final void possiblyResizeChildOfContent() {
        int visibleHeight = computeVisibleHeight();
        if (visibleHeight != previousVisibleHeight) {
            // Relies on init having set rootView; after release it is null and the resulting
            // exception is logged by KeyboardLayoutListener.
            int height = rootView.getRootView().getHeight();
            // For example a 2000 px root with visible bottom 1200 gives an 800 px keyboard, above
            // the 500 px quarter, so it counts as shown.
            int keyboardHeight = height - visibleHeight;
            // The keyboard counts as shown once it hides more than a quarter of the root view
            if (keyboardHeight > height / 4) {
                listener.onKeyboardShown(visibleHeight);
                // The content moves only when the last touch lies below the visible bottom;
                // otherwise the margins keep their current values.
                if (visibleHeight < lastTouchY) {
                    // Ratio of touch Y to screen height; a touch at 1000 on a 2000 px screen gives
                    // 0.5, inside the middle band.
                    double touchRatio = lastTouchY * 1.0d / sScreenHeight;
                    // Touches around the middle of the screen shift by the visible height instead of the keyboard height
                    if (touchRatio < 0.6d && touchRatio > 0.4d) {
                        // With 1200 px visible this sets the top margin to -1150 and the bottom
                        // margin to 1150, moving the view up without changing its height.
                        int offset = visibleHeight - 50;
                        layoutParams.topMargin = -offset;
                        layoutParams.bottomMargin = offset;
                    } else {
                        // Equal and opposite margins shift the root up by exactly the keyboard
                        // height.
                        layoutParams.topMargin = -keyboardHeight;
                        layoutParams.bottomMargin = keyboardHeight;
                    }
                }
            } else {
                listener.onKeyboardHidden();
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
            }
            rootView.requestLayout();
            // Stored only after handling, so later layout passes with the same visible bottom skip
            // the listener calls and margin changes.
            previousVisibleHeight = visibleHeight;
        }
    }

    public void init() {
        // The view shifted is the first child of the content frame; its params are cast to
        // FrameLayout.LayoutParams so their margins can be set.
        rootView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        sWebView.setOnTouchListener(new KeyboardTouchListener(this));
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
    }

    /**
     * Clears the static singleton so the next getInstance builds a new helper; the touch and
     * layout listeners added in init are not removed here.
     */
    public void release() {
        if (sInstance != null) {
            sInstance = null;
        }
        if (listener != null) {
            listener = null;
        }
        if (rootView != null) {
            rootView = null;
        }
        if (layoutParams != null) {
            layoutParams = null;
        }
        if (activity != null) {
            activity = null;
        }
        if (sWebView != null) {
            sWebView = null;
        }
    }

    /**
     * Arguments are used only when no instance exists; until release clears it, later calls return
     * the existing helper with its original activity and listener.
     */
    public static SoftKeyboardHelper getInstance(Activity activity, WebView webView, KeyboardListener keyboardListener) {
        if (sInstance == null) {
            synchronized (SoftKeyboardHelper.class) {
                if (sInstance == null) {
                    sInstance = new SoftKeyboardHelper(activity, webView, keyboardListener);
                }
            }
        }
        return sInstance;
    }
}
