/*
 * Singleton that owns the SDK's dialogs and decides which are cached and which are rebuilt. Exit,
 * login, one-key register and network failure dialogs are created on first use and reused, so the
 * Activity, Handler and texts from that first call stay in effect. SSL, password change, upgrade
 * and confirm dialogs are built on each call. Loading dialogs are shown and dismissed on
 * XiPuUtil.mActivity's UI thread through ShowDialogTask and DismissDialogTask.
 */
package com.valtavo.msdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.webkit.SslErrorHandler;

import com.valtavo.msdk.callback.DialogCallback;
import com.valtavo.msdk.dialog.ExitDialog;
import com.valtavo.msdk.dialog.LoadingDialog;
import com.valtavo.msdk.dialog.LoginDialog;
import com.valtavo.msdk.dialog.ConfirmDialog;
import com.valtavo.msdk.dialog.OneKeyRegisterDialog;
import com.valtavo.msdk.dialog.PlaceholderDialog;
import com.valtavo.msdk.model.UpgradeModel;

import app.util.log.LogUtils;

public class SharedDialogs {
    private static SharedDialogs instance;
    private static final String TAG = "com.valtavo.msdk.util.l";
    /**
     * Cached dialogs, where a null field means not yet built. A reused dialog keeps the Activity
     * it was first built with.
     */
    private ExitDialog exitDialog;
    private LoginDialog loginDialog;
    private PlaceholderDialog permissionDialog;
    private OneKeyRegisterDialog oneKeyRegisterDialog;
    private ConfirmDialog networkFailureDialog;
    private ConfirmDialog passwordChangeDialog;
    private ConfirmDialog sslErrorDialog;
    /**
     * Package-visible and not assigned in this class. dismissAll closes it when it is non-null.
     */
    LoadingDialog loadingDialog;

    public static SharedDialogs getInstance() {
        if (instance == null) {
            synchronized (SharedDialogs.class) {
                if (instance == null) {
                    instance = new SharedDialogs();
                }
            }
        }
        return instance;
    }

    /**
     * dismissDialog skips null fields, so this can be called before any dialog exists.
     * passwordChangeDialog is not in the list.
     */
    public void dismissAll() {
        dismissDialog(this.loadingDialog);
        dismissDialog(this.networkFailureDialog);
        dismissDialog(this.permissionDialog);
        dismissDialog(this.sslErrorDialog);
        dismissDialog(this.exitDialog);
        dismissDialog(this.oneKeyRegisterDialog);
        dismissDialog(this.loginDialog);
    }

    /**
     * The first call builds the dialog with this activity. Later calls refresh its view and reuse
     * it, even when a different activity is passed.
     */
    public void showLoginDialog(Activity activity) {
        if (this.loginDialog == null) {
            this.loginDialog = new LoginDialog(activity);
        } else {
            this.loginDialog.refreshView();
        }
        this.loginDialog.show();
    }

    /**
     * Does nothing when XiPuUtil.mActivity is null. Otherwise the context, cancelable flag and
     * delay go to ShowDialogTask unchanged.
     */
    public void showLoadingDialog(Context context, boolean cancelable, long delay) {
        Activity activity = XiPuUtil.mActivity;
        if (activity != null) {
            activity.runOnUiThread(new ShowDialogTask(this, context, cancelable, delay));
        }
    }

    /**
     * Built once. Later calls reshow the same dialog without a refresh and ignore the activity
     * argument.
     */
    public void showOneKeyRegisterDialog(Activity activity) {
        if (this.oneKeyRegisterDialog == null) {
            this.oneKeyRegisterDialog = new OneKeyRegisterDialog(activity);
        }
        this.oneKeyRegisterDialog.show();
    }

    /**
     * Does nothing when XiPuUtil.mActivity is null.
     */
    public void dismissLoadingOnUiThread() {
        Activity activity = XiPuUtil.mActivity;
        if (activity != null) {
            activity.runOnUiThread(new DismissDialogTask(this));
        }
    }

    /**
     * The handler is bound only when the exit dialog is first built, so a later call with another
     * handler still notifies the first one.
     */
    public void showExitDialog(Activity activity, Handler handler) {
        if (this.exitDialog == null) {
            this.exitDialog = new ExitDialog(activity, new HandlerDismissListener(this, handler));
        }
        this.exitDialog.show();
    }

    public void showSslErrorDialog(Context context, SslErrorHandler sslErrorHandler) {
        // Built for each call, so the choice goes to this error's SslErrorHandler.
        this.sslErrorDialog = new ConfirmDialog.Builder(context).setTitle(context.getString(XiPuUtil.selectFindRes(context, "string", "xp_dialog_tip"))).setMessage(context.getString(XiPuUtil.selectFindRes(context, "string", "xp_notification_error_ssl_cert_invalid"))).setNegativeText(context.getString(XiPuUtil.selectFindRes(context, "string", "xp_no"))).setPositiveText(context.getString(XiPuUtil.selectFindRes(context, "string", "xp_yes"))).setGravity(Gravity.CENTER_VERTICAL).setCancelable(false).setCallback(new SslProceedListener(this, sslErrorHandler)).build();
        this.sslErrorDialog.show();
    }

    public void showNetworkFailureDialog(Activity activity, Handler handler) {
        String negativeText;
        String message;
        String title;
        // Default gravity, replaced by START only in the Xiaomi branch.
        int gravity = Gravity.CENTER;
        String defaultTitle = activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_title_checkupgrade"));
        String defaultMessage = activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_network_failure"));
        // Xiaomi devices on API 31 and above get a different title, a hint message, a settings
        // button and start-aligned text. All other devices get no negative button and centered
        // text.
        if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            negativeText = null;
            message = defaultMessage;
            title = defaultTitle;
        } else {
            negativeText = activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_permission_to_setting"));
            message = activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_network_failure_hint"));
            title = activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_network_failure"));
            gravity = Gravity.START;
        }
        // Texts and handler are applied only on the first build. Once the dialog is cached, a
        // later call's device-branch result and handler are ignored.
        if (this.networkFailureDialog == null) {
            this.networkFailureDialog = new ConfirmDialog.Builder(activity).setTitle(title).setMessage(message).setNegativeText(negativeText).setPositiveText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_tautology"))).setGravity(gravity).setCancelable(false).setCallback(new ProceedListener(this, activity, handler)).build();
        }
        this.networkFailureDialog.show();
    }

    /**
     * Built on each call and not kept in a field, so dismissAll cannot close it.
     */
    public void showUpgradeDialog(Activity activity, UpgradeModel upgradeModel) {
        try {
            // A null upgradeModel or any builder or show exception is caught and only logged.
            new ConfirmDialog.Builder(activity).setTitle(upgradeModel.getTitle()).setMessage(upgradeModel.getDescription()).setPositiveText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_confirm"))).setGravity(Gravity.CENTER_VERTICAL).setCancelable(false).setCallback(new UpgradeDownloadListener(this, upgradeModel, activity)).build().show();
        } catch (Exception e) {
            LogUtils.error(TAG, "showUpgradeDialog() Exception: " + e.getMessage());
        }
    }

    public void showConfirmDialog(Context context, String message, int mode, Handler handler) {
        // Not cached and not guarded, so each call shows a new dialog. mode selects the
        // DismissOrMessageListener behaviour.
        new ConfirmDialog.Builder(context).setTitle(context.getString(XiPuUtil.selectFindRes(context, "string", "xp_dialog_tip"))).setMessage(message).setPositiveText(context.getString(XiPuUtil.selectFindRes(context, "string", "xp_confirm"))).setGravity(Gravity.CENTER_VERTICAL).setCancelable(false).setCallback(new DismissOrMessageListener(this, mode, handler)).build().show();
    }

    public void showPasswordChangeDialog(Activity activity, DialogCallback dialogCallback) {
        // Built for each call, so each reset's callback fills the login field with its own phone.
        this.passwordChangeDialog = new ConfirmDialog.Builder(activity).setTitle(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_change_paw_success"))).setMessage(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_register_content"))).setPositiveText(activity.getString(XiPuUtil.selectFindRes(activity, "string", "xp_confirm"))).setGravity(Gravity.CENTER_VERTICAL).setCancelable(false).setCallback(new ChainedDialogListener(this, dialogCallback)).build();
        this.passwordChangeDialog.show();
    }

    /**
     * Null-tolerant dismiss that dismissAll applies to each field.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
