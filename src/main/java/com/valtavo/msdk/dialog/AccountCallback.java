/*
 * Handles the result of an action on a saved account in the login dialog. Success removes that
 * user from the stored account list, refreshes the account popup and refills the last account.
 * Failure puts that user's credentials into the input fields and closes the popup.
 */
package com.valtavo.msdk.dialog;

import android.view.View;

import com.valtavo.msdk.callback.UserCallback;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.util.ParamUtil;

import java.util.ArrayList;
import java.util.List;

import app.util.log.LogUtils;

class AccountCallback implements UserCallback {
    final LoginDialog owner;

    AccountCallback(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    @Override
    public void onSuccess(UserModel user) {
        LogUtils.debug(LoginDialog.TAG, "onRemoveAccount: " + user.toString());
        LogUtils.debug(LoginDialog.TAG, "onRemoveAccount1111 size: " + ParamUtil.getUserModelList().size());
        // Edits a copy of the stored list and writes it back only when the user was in it.
        // contains and remove depend on UserModel equality, so a non-matching instance leaves the
        // list unchanged.
        List<UserModel> userEntityArrayList = new ArrayList<>();
        userEntityArrayList.addAll(ParamUtil.getUserModelList());
        if (userEntityArrayList.contains(user)) {
            userEntityArrayList.remove(user);
            ParamUtil.setUserModelList(owner.activity, userEntityArrayList);
        }
        LogUtils.debug(LoginDialog.TAG, "onRemoveAccount2222 size: " + ParamUtil.getUserModelList().size());
        owner.accountPopup.setUsers(ParamUtil.getUserModelList()).refresh();

        owner.fillLastAccount();
    }

    @Override
    public void onFailure(UserModel user) {
        owner.usernameLayout.setEditText(user.getUsername());
        owner.passwordLayout.setEditText(user.getPassword());
        owner.accountPopupLayout.setVisibility(View.GONE);
        owner.usernameLayout.setRightIconSelected(false);
    }
}
