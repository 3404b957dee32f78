/*
 * Click handler for a whole user row. It passes the row's user to the list's callback through
 * onFailure, when a callback is set.
 */
package com.valtavo.msdk.custom.view;

import android.view.View;

import com.valtavo.msdk.model.UserModel;

class UserClickListener implements View.OnClickListener{
	final UserListView owner;
	final UserModel user;
	UserClickListener(UserListView owner, UserModel user) {
		this.owner = owner;
		this.user = user;
	}
	@Override
	public void onClick(View v) {
		if (owner.callback != null) {
			owner.callback.onFailure(user);
		}
	}
}
