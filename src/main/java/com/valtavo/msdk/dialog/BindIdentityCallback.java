/*
 * Handles the server reply to an identity-binding request made from BindIdentityDialog. A reply
 * with status "0" stores and reports the new identity status, shows the server message, closes the
 * dialog, then notifies the dialog's callback. Parse failures and HTTP and code errors become
 * toasts, and onFinished hides the shared loading dialog.
 */
package com.valtavo.msdk.dialog;

import app.util.log.LogUtils;
import app.util.toast.ToastUtils;
import com.valtavo.msdk.json.SafeJsonObject;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.http.ResponseParser;
import com.valtavo.startobj.util.http.SOCallBack;
import com.valtavo.startobj.util.http.SOServertReturnErrorException;

import com.valtavo.msdk.util.SharedDialogs;

class BindIdentityCallback implements SOCallBack.RequestCallback<String> {
    /**
     * Package-visible access to the dialog's activity and callback fields is what lets this class
     * build messages and notify the caller.
     */
    final BindIdentityDialog dialog;

    BindIdentityCallback(BindIdentityDialog bindIdentityDialog) {
        this.dialog = bindIdentityDialog;
    }

    @Override
    public void onSuccess(String s) {
        LogUtils.debug(BindIdentityDialog.TAG, "bindIdentity() onSuccess: " + s);
        try {
            String[] parse = ResponseParser.parse(s);
            // The parsed array is read as message at index 0, JSON data at index 1 and status at
            // index 2; any status other than "0" does nothing and leaves the dialog open.
            if (parse.length != 0 && "0".equals(parse[2])) {
                // identity_status is read twice: as a string for ParamUtil and as an int for the
                // SDK callback.
                ParamUtil.setIdentityStatus(new SafeJsonObject(parse[1]).getStringOrDefault("identity_status"));
                XiPuUtil.getCallback().identityStatus(new SafeJsonObject(parse[1]).optInt("identity_status"));
                ToastUtils.showShort(parse[0]);
                // The dialog is dismissed before onConfirm runs, and the callback is optional.
                this.dialog.dismiss();
                if (this.dialog.callback != null) {
                    this.dialog.callback.onConfirm(this.dialog);
                }
            }
        } catch (Exception e) {
            LogUtils.error(BindIdentityDialog.TAG, e.toString());
            // Server-reported errors show their own message, while any other exception shows the
            // localized server-error text with the exception message in parentheses.
            if (e instanceof SOServertReturnErrorException) {
                ToastUtils.showShort(e.getMessage());
            } else {
                ToastUtils.showShort(this.dialog.activity.getString(XiPuUtil.selectFindRes(this.dialog.activity, "string", "xp_tip_server_error")) + "(" + e.getMessage() + ")");
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpError(Throwable th, boolean isOnCallback) {
        ToastUtils.showShort("bindIdentity() onHttpError: (" + th.getMessage() + ")");
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException codeErrorException) {
        ToastUtils.showShort("bindIdentity() onCodeError: (" + codeErrorException.getMessage() + ")");
    }

    @Override
    public void onFinished() {
        // Runs the dialog close through SharedDialogs on the UI thread once the request is
        // finished.
        SharedDialogs.getInstance().dismissLoadingOnUiThread();
    }
}
