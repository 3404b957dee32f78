package com.valtavo.msdk.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;

import com.valtavo.msdk.callback.DialogCallback;

/**
 * 带回调的权限弹框
 */
class ProceedListener implements DialogCallback {
    final SharedDialogs owner;
    final Activity activity;
    final Handler handler;

    ProceedListener(SharedDialogs owner, Activity activity, Handler handler) {
        this.owner = owner;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onConfirm(DialogInterface dialogInterface) {
        // Closes this dialog, shows a loading dialog that closes itself after 1000 ms, then
        // fetches the upgrade info again with handler.
        dialogInterface.dismiss();
        SharedDialogs.getInstance().showLoadingDialog(activity, false, 1000L);
        PayApi.getInstance().fetchUpgradeInfo(activity, handler);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Sends the user to this app's settings page without dismissing the dialog.
        XiPuUtil.startAppPermissionsSettings(activity);
    }

}
