/*
 * Handles the server reply to a RegisterDialog send-code request. On a parsed, non-empty reply it
 * starts the dialog's countdown timer, which must already exist, disables the send button, moves
 * focus to the code field and toasts the first message. Parse and server errors, HTTP errors and
 * code errors each end in a toast. onFinished closes the shared loading dialog.
 */
package com.valtavo.msdk.dialog;

import com.valtavo.msdk.util.SharedDialogs;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.http.ResponseParser;
import com.valtavo.startobj.util.http.SOCallBack;
import com.valtavo.startobj.util.http.SOServertReturnErrorException;
import app.util.log.LogUtils;
import app.util.toast.ToastUtils;

class SendCodeCallback implements SOCallBack.RequestCallback<String> {
    final RegisterDialog dialog;

    SendCodeCallback(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String response) {
        try {
            String msg[] = ResponseParser.parse(response);
            LogUtils.debug(RegisterDialog.TAG,msg.toString());
            // An empty parsed array leaves the dialog unchanged and shows no toast.
            if(msg.length != 0){
                dialog.countDownTimer.start();
                dialog.sendCodeButton.setEnabled(false);
                dialog.phoneInput.clearFocus();
                dialog.passwordInput.clearFocus();
                dialog.codeInput.requestFocus();
                ToastUtils.showShort(msg[0]);
            }
        } catch (Exception e) {
            LogUtils.error(RegisterDialog.TAG,e.toString());
            // A server-returned error shows its own message; any other exception shows the generic
            // server error text with the exception message in parentheses.
            if (e instanceof SOServertReturnErrorException) {
                ToastUtils.showShort(e.getMessage());
            } else {
                ToastUtils.showShort(dialog.activity.getString(XiPuUtil.selectFindRes(dialog.activity,
                        "string", "xp_tip_server_error")) + "(" + e.getMessage() + ")");
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpError(Throwable e, boolean isOnCallback) {
        // Transport failures show the generic server error text followed by the exception message
        // in parentheses.
        ToastUtils.showShort(
                dialog.activity.getString(XiPuUtil.selectFindRes(dialog.activity, "string", "xp_tip_server_error"))
                        + "(" + e.getMessage() + ")");
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException e) {
        // Response code errors use the same generic text and parenthesized message as HTTP errors.
        ToastUtils.showShort(
                dialog.activity.getString(XiPuUtil.selectFindRes(dialog.activity, "string", "xp_tip_server_error"))
                        + "(" + e.getMessage() + ")");
    }

    @Override
    public void onFinished() {
        // Closes the loading dialog through the UI-thread variant of dismiss.
        SharedDialogs.getInstance().dismissLoadingOnUiThread();
    }
}
