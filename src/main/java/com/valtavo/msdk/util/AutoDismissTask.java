/*
 * Timer task that, once its delay passes, calls dismissLoadingOnUiThread on the SharedDialogs
 * behind the ShowDialogTask that scheduled it.
 */
package com.valtavo.msdk.util;

import java.util.TimerTask;

/**
 * 自动隐藏任务
 */
class AutoDismissTask extends TimerTask {
    final ShowDialogTask owner;

    AutoDismissTask(ShowDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.dismissLoadingOnUiThread();
    }
}
