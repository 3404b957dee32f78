/*
 * Click handler for a row's remove icon. It opens a DeleteAccountDialog whose confirmation,
 * through ConfirmDialogCallback, passes this listener's user on to the list's callback.
 */
package com.valtavo.msdk.custom.view;

import android.view.View;

import com.valtavo.msdk.dialog.DeleteAccountDialog;
import com.valtavo.msdk.model.UserModel;

class RemoveUserClickListener implements View.OnClickListener{
	final UserListView owner;
	final UserModel user;
	RemoveUserClickListener(UserListView owner, UserModel user) {
		this.owner = owner;
		this.user = user;
	}
	@Override
	public void onClick(View v) {
		DeleteAccountDialog dialog =  new DeleteAccountDialog(owner.context, new ConfirmDialogCallback(this));
		dialog.show();
	}
}
