/*
 * Declares four methods: third-party init, opening a forum view, getting a StateManager, and
 * getting an app id.
 */
package com.valtavo.msdk;

/**
 * 标记接口
 */
interface SdkMarker {
    void thirdInit();

    void openForumView(android.app.Activity activity, android.os.Bundle bundle);

    com.valtavo.msdk.util.StateManager getShare();

    String getWxAppId();
}
