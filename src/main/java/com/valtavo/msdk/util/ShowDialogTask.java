/*
 * Runnable that shows the loading dialog kept in SharedDialogs, creating it on first use and
 * reusing it afterwards, and applies the cancelable flag on every run. A positive delay also
 * starts a Timer whose AutoDismissTask dismisses the dialog once that many milliseconds have
 * passed. Zero or a negative delay leaves the dialog open until something else dismisses it.
 */
package com.valtavo.msdk.util;

import android.content.Context;

import com.valtavo.msdk.dialog.LoadingDialog;

import java.util.Timer;

/**
 * Dialog显示任务
 */
class ShowDialogTask implements Runnable {
    final SharedDialogs owner;
    final Context context;
    final boolean cancelable;
    final long delay;

    ShowDialogTask(SharedDialogs owner, Context context, boolean cancelable,
                   long delay) {
        this.owner = owner;
        this.context = context;
        this.cancelable = cancelable;
        this.delay = delay;
    }

    @Override
    public void run() {

        if (null == owner.loadingDialog) {
            //创建加载Dialog
            owner.loadingDialog = new LoadingDialog(context);
        }
        owner.loadingDialog.setCancelable(cancelable);
        owner.loadingDialog.show();
        if (delay > 0) {
            Timer timer = new Timer();
            // For example, a delay of 1000 fires the task once, one second later, on the Timer's
            // own thread.
            timer.schedule(new AutoDismissTask(this), delay);
        }
    }

}
