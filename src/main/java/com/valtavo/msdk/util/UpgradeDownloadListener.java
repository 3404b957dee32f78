/*
 * Confirm callback for the dialog from SharedDialogs.showUpgradeDialog. It opens the model's
 * download URL with an ACTION_VIEW intent, leaving the download to whichever app handles that URI,
 * and it does not dismiss the dialog.
 */
package com.valtavo.msdk.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.valtavo.msdk.callback.DialogCallback;
import com.valtavo.msdk.model.UpgradeModel;

class UpgradeDownloadListener implements DialogCallback {
    final SharedDialogs dialogManager;
    final UpgradeModel upgradeModel;
    final Activity activity;

    UpgradeDownloadListener(SharedDialogs dialogManager, UpgradeModel upgradeModel, Activity activity) {
        this.dialogManager = dialogManager;
        this.upgradeModel = upgradeModel;
        this.activity = activity;
    }

    @Override
    public void onConfirm(DialogInterface dialogInterface) {
        // A null download URL makes Uri.parse throw. If no activity can view the URI,
        // startActivity throws ActivityNotFoundException, and neither exception is caught here.
        Uri uri = Uri.parse(this.upgradeModel.getDownloadUrl());
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        this.activity.startActivity(intent);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
