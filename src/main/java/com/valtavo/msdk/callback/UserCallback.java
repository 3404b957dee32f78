/*
 * Callback reporting the outcome of a user operation, passing a UserModel on both success and
 * failure.
 */
package com.valtavo.msdk.callback;

import com.valtavo.msdk.model.UserModel;

public interface UserCallback {
    void onFailure(UserModel userModel);

    void onSuccess(UserModel userModel);
}
