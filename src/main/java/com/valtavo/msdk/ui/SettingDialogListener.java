package com.valtavo.msdk.ui;

import android.content.DialogInterface;

import com.valtavo.msdk.callback.DialogCallback;
import com.valtavo.msdk.util.SharedPrefsHelper;
import com.valtavo.msdk.util.XiPuUtil;

/**
 * Settings dialog of the permission page: confirm opens the app's settings (onResume checks
 * again on return), the skip button leaves the permission step for good.
 */
class SettingDialogListener implements DialogCallback {

    final PermissionsActivity activity;

    SettingDialogListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        SharedPrefsHelper.getInstance().putValue("xp_jump_permissions", true);
        activity.finishAfterGranted();
    }

    @Override
    public void onConfirm(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        XiPuUtil.startAppPermissionsSettings(activity);
    }
}
