/*
 * Keeps a process-wide list of live activities so they can be closed together: push adds a
 * non-null activity that is not already finishing, remove drops one occurrence, and finishAll
 * calls finish() on each entry not yet finishing without taking it out of the list. The list is a
 * public static field, so it is shared by every caller, and the singleton only gives access to the
 * methods.
 */
package com.valtavo.msdk.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    private static final String TAG = ActivityStack.class.getName();
    private static ActivityStack instance;//单例
    public static List<Activity> activities = new ArrayList<>();

    /**
     * 获取单例
     */

    public static ActivityStack getInstance() {
        // Double-checked creation: the second null test inside the lock stops two threads from
        // each building an instance.
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * 入栈
     */
    public void push(Activity activity) {
        if (null != activity) {
            if (!activity.isFinishing()) {
                activities.add(activity);
            }
        }
    }

    /**
     * 结束所有未结束的Activity
     */
    public void finishAll() {
        for (Activity activity : activities) {
            if (null != activity) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 出栈
     */
    public void remove(Activity activity) {
        // Removed whether or not it is finishing, as onDestroy after finish() calls this.
        if (null != activity) {
            activities.remove(activity);
        }
    }
}
