package com.valtavo.msdk.callback;

import java.util.HashMap;

/**
 * The game's side of the SDK: login, pay, exit, account, init and identity results.
 */
public interface XiPuSDKCallback {
    /** keys sign, openid, timestamp (String) and is_newuser (Boolean) */
    void loginSuccess(HashMap<String, Object> resMaps);

    void payFailure(String result);

    void paySuccess();

    void exit();

    void changeAccount();

    void initFinish();

    void identityStatus(int identity_status);

    void identityInfo(int count, String msg);

    void antiAddiction(String hour);
}
