package com.valtavo.msdk.ui;

import android.content.DialogInterface;

import com.valtavo.msdk.callback.DialogCallback;
import com.valtavo.msdk.util.SharedPrefsHelper;

/**
 * Help dialog of the permission page: confirm asks again, the skip button leaves the permission
 * step for good.
 */
class HelpDialogListener implements DialogCallback {

    final PermissionsActivity activity;

    HelpDialogListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        // Read by XiPuSdkCore.nextInit1, so the page is not opened again on every resume.
        SharedPrefsHelper.getInstance().putValue("xp_jump_permissions", true);
        activity.finishAfterGranted();
    }

    @Override
    public void onConfirm(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        activity.needRequest = true;
        activity.checkPermissions();
    }
}
