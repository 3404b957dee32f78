package com.valtavo.msdk.util;

import android.app.Activity;
import android.app.Dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps track of the SDK dialogs and of the activity in front. Dialogs register right before they
 * are shown, often again for a dialog shown before. Only weak references are held, and nothing
 * here throws.
 */
public class DialogManager {
    private static DialogManager instance;
    private final List<WeakReference<Dialog>> dialogs = new ArrayList<>();
    private WeakReference<Activity> currentActivity;

    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        prune();
        for (WeakReference<Dialog> ref : dialogs) {
            if (ref.get() == dialog) {
                return;
            }
        }
        dialogs.add(new WeakReference<>(dialog));
    }

    public synchronized void onResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        prune();
    }

    public synchronized void bind(Activity activity) {
        onResume(activity);
    }

    /** Drops dialogs that are gone or no longer showing, and a finished activity. */
    private void prune() {
        Iterator<WeakReference<Dialog>> it = dialogs.iterator();
        while (it.hasNext()) {
            Dialog dialog = it.next().get();
            if (dialog == null || !dialog.isShowing()) {
                it.remove();
            }
        }
        Activity activity = currentActivity == null ? null : currentActivity.get();
        if (activity != null && activity.isFinishing()) {
            currentActivity = null;
        }
    }
}
