/*
 * Handles the server reply to a phone-binding request made from the bind-phone dialog. A parsed
 * non-empty reply stores the phone on the current user, persists the user list, clears the bind
 * reminder, closes the dialog and reports confirm. Failures only show a toast, and every outcome
 * ends by closing the shared loading dialog.
 */
package com.valtavo.msdk.dialog;

import com.valtavo.msdk.util.SharedDialogs;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SharedPrefsHelper;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.startobj.util.http.ResponseParser;
import com.valtavo.startobj.util.http.SOCallBack;
import com.valtavo.startobj.util.http.SOServertReturnErrorException;
import app.util.log.LogUtils;
import app.util.toast.ToastUtils;

class BindPhoneCallback implements SOCallBack.RequestCallback<String> {
    final BindPhoneDialog owner;
    /**
     * Number that was submitted; it reaches the user model only after the server accepts it.
     */
    final String phone;

    BindPhoneCallback(BindPhoneDialog owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onSuccess(String content) {
        LogUtils.debug(BindPhoneDialog.TAG, content);
        try {
            String[] data = ResponseParser.parse(content);
            // An empty parsed reply counts as no result: nothing is saved and the dialog stays
            // open.
            if (data.length != 0) {
                ToastUtils.showShort(data[0]);
                ParamUtil.getUserModel().setPhone(phone);
                //保存到缓存
                ParamUtil.saveUserEntityList(XiPuUtil.mActivity);
                // Clears the reminder under the same username whose phone was just set.
                SharedPrefsHelper.clearBindPhoneRemind(owner.activity, ParamUtil.getUserModel().getUsername());
                owner.dismiss();
                if (owner.callback != null) {
                    owner.callback.onConfirm(owner);
                }
            }
        } catch (Exception e) {
            LogUtils.error(BindPhoneDialog.TAG, e.toString());
            // Server-side rejections show their own message; any other error shows the generic
            // server-error string.
            if (e instanceof SOServertReturnErrorException) {
                ToastUtils.showShort(e.getMessage());
            } else {
                ToastUtils.showShort(owner.activity.getString(XiPuUtil.selectFindRes(owner.activity, "string", "xp_tip_server_error")));
            }
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpError(Throwable throwable, boolean isFetchCache) {
        ToastUtils.showShort("bindPhone() onHttpError: (" + throwable.getMessage() + ")");
    }

    @Override
    public void onCodeError(SOCallBack.CodeErrorException errorException) {
        ToastUtils.showShort("bindPhone() onCodeError: (" + errorException.getMessage() + ")");
    }

    @Override
    public void onFinished() {
        // Runs after every outcome, closing SharedDialogs's dialogs on the UI thread.
        SharedDialogs.getInstance().dismissLoadingOnUiThread();
    }
}
