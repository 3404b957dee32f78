/*
 * Runnable that dismisses the loading dialog held by SharedDialogs, or does nothing when none has
 * been created yet.
 */
package com.valtavo.msdk.util;

/**
 * Dialog取消显示任务
 */
class DismissDialogTask implements Runnable {
    final SharedDialogs owner;

    DismissDialogTask(SharedDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (null != owner.loadingDialog) {
            owner.loadingDialog.dismiss();
        }
    }
}
