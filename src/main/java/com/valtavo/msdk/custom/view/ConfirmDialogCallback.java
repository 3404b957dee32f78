/*
 * Reports the user whose removal was confirmed to the list view's callback through onSuccess;
 * cancelling the dialog does nothing.
 */
package com.valtavo.msdk.custom.view;

import android.content.DialogInterface;

import com.valtavo.msdk.callback.DialogCallback;

class ConfirmDialogCallback implements DialogCallback {
	final RemoveUserClickListener owner;
	ConfirmDialogCallback(RemoveUserClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
				
	}

	@Override
	public void onConfirm(DialogInterface dialog) {
		// The callback is optional, and without one a confirmation has no effect.
		if (owner.owner.callback != null) {
			owner.owner.callback.onSuccess(owner.user);
		}
	}
	
}
