/*
 * Handles the server reply to a verification-code request from the bind-phone dialog. A parsed
 * non-empty reply starts the resend countdown and disables the send control, while errors surface
 * as toasts. Every outcome ends by closing the shared loading dialog.
 */
package com.valtavo.msdk.dialog;

import com.valtavo.msdk.util.SharedDialogs;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.http.ResponseParser;
import com.valtavo.startobj.util.http.SOCallBack;
import com.valtavo.startobj.util.http.SOServertReturnErrorException;
import app.util.log.LogUtils;
import app.util.toast.ToastUtils;

class SendVerifyCodeCallback implements SOCallBack.RequestCallback<String> {
    final BindPhoneDialog owner;

    SendVerifyCodeCallback(BindPhoneDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        try {
            String[] data = ResponseParser.parse(content);
            LogUtils.debug(BindPhoneDialog.TAG, data.toString());
            // An empty parsed reply leaves the timer stopped and the send control enabled.
            if (data.length != 0) {
                //开始倒计时
                owner.timer.start();
                // Disabling the send control stops repeat requests while the countdown runs.
                owner.sendCodeView.setEnabled(false);
                ToastUtils.showShort(data[0]);
            }
        } catch (Exception e) {
            LogUtils.error(BindPhoneDialog.TAG, e.toString());
            if (e instanceof SOServertReturnErrorException) {
                ToastUtils.showShort(e.getMessage());
            } else {
                // Unlike a server rejection, other errors append their own message in brackets to
                // the generic text.
                String msg = owner.activity.getString(XiPuUtil.selectFindRes(owner.activity, "string", "xp_tip_server_error")) + "(" + e.getMessage() + ")";
                ToastUtils.showShort(msg);
            }
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpError(Throwable throwable, boolean isFetchCache) {
        ToastUtils.showShort("sendVerifyCode() onHttpError: (" + throwable.getMessage() + ")");
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException errorException) {
        ToastUtils.showShort("sendVerifyCode() onCodeError: (" + errorException.getMessage() + ")");
    }

    @Override
    public void onFinished() {
        SharedDialogs.getInstance().dismissLoadingOnUiThread();
    }
}
