/*
 * Handles the response to the reset-password dialog's request for the given username and password.
 * An errcode of 0 calls screenCapture with those credentials, dismisses the reset dialog and opens
 * the shared password-change dialog, whose confirm step VerifyConfirmCallback handles. Any other
 * errcode is only logged. Failures show a toast, and onFinished hides the loading indicator and
 * re-enables the submit button.
 */
package com.valtavo.msdk.dialog;

import com.valtavo.msdk.util.SharedDialogs;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.http.ResponseParser;
import com.valtavo.startobj.util.http.SOCallBack;
import com.valtavo.startobj.util.http.SOServertReturnErrorException;
import app.util.log.LogUtils;
import app.util.toast.ToastUtils;

import org.json.JSONObject;

class BindCallback implements SOCallBack.RequestCallback<String> {
    final ResetPasswordDialog dialog;
    final String username;
    final String password;

    BindCallback(ResetPasswordDialog dialog, String username, String password) {
        this.dialog = dialog;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onSuccess(String result) {
        try {
            // Its return value is unused. Any exception it throws skips the errcode check and goes
            // to the catch below.
            ResponseParser.parse(result);
            JSONObject jsonObject = new JSONObject(result);
            LogUtils.error(XiPuUtil.TAG, jsonObject.toString());
            int number = jsonObject.getInt("errcode");
            if (number == 0) {
                // Kept in its own try so that a screenCapture failure still lets the reset dialog
                // close and the next dialog open.
                try {
                    XiPuUtil.screenCapture(XiPuUtil.mActivity, username, password);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                dialog.dismiss();

                SharedDialogs.getInstance().showPasswordChangeDialog(dialog.activity, new VerifyConfirmCallback(this));
            }

        } catch (Exception e) {
            LogUtils.error(ResetPasswordDialog.TAG, e.toString());
            // A SOServertReturnErrorException shows only its own message. Anything else, such as a
            // JSON failure, shows the generic server-error text with the message in parentheses.
            if (e instanceof SOServertReturnErrorException) {
                ToastUtils.showShort(e.getMessage());
            } else {
                ToastUtils.showShort(dialog.activity.getString(XiPuUtil.selectFindRes(dialog.activity, "string", "xp_tip_server_error")) + "(" + e.getMessage() + ")");
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpError(Throwable err, boolean isOnCallback) {
        ToastUtils.showShort(dialog.activity.getString(XiPuUtil.selectFindRes(dialog.activity, "string", "xp_tip_server_error")) + "(" + err.getMessage() + ")");
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException e) {
        ToastUtils.showShort(dialog.activity.getString(XiPuUtil.selectFindRes(dialog.activity, "string", "xp_tip_server_error")) + "(" + e.getMessage() + ")");
    }

    @Override
    public void onFinished() {
        // Runs whatever the outcome, so the user can submit again.
        SharedDialogs.getInstance().dismissLoadingOnUiThread();
        dialog.submitButton.setEnabled(true);
    }

}
