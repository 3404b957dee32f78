/*
 * Handles the server reply to a reset-password code request. A non-empty parsed reply starts the
 * dialog's countdown, disables the send button, moves focus to the code input and toasts the first
 * reply element. Errors of any kind end in a toast. onFinished hides the shared loading dialog
 * whatever the outcome.
 */
package com.valtavo.msdk.dialog;

import com.valtavo.msdk.util.SharedDialogs;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.http.ResponseParser;
import com.valtavo.startobj.util.http.SOCallBack;
import com.valtavo.startobj.util.http.SOServertReturnErrorException;
import app.util.log.LogUtils;
import app.util.toast.ToastUtils;

class ResetPasswordCodeCallback implements SOCallBack.RequestCallback<String> {
    final ResetPasswordDialog dialog;

    ResetPasswordCodeCallback(ResetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        try {
            String[] arrResult = ResponseParser.parse(result);
            LogUtils.debug(ResetPasswordDialog.TAG, arrResult.toString());

            // An empty parsed reply does nothing: the timer stays stopped and the send button
            // keeps its state.
            if (arrResult.length != 0) {
                dialog.countDownTimer.start();
                dialog.sendCodeButton.setEnabled(false);
                dialog.passwordInput.clearFocus();
                dialog.passwordInput.clearFocus();
                dialog.codeInput.requestFocus();
                ToastUtils.showShort(arrResult[0]);
            }

        } catch (Exception e) {
            LogUtils.error(ResetPasswordDialog.TAG, e.toString());
            // Server-reported errors show their own message; any other exception, such as a parse
            // failure, shows the generic server error text with the exception message in brackets.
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
        // Runs after success or failure alike, so the shared loading dialog is hidden on every
        // path.
        SharedDialogs.getInstance().dismissLoadingOnUiThread();
    }

}
