package com.valtavo.msdk.callback2;

import com.valtavo.msdk.model.RequestModel;

/**
 * Receives an action's outcome and, separately, the permissions granted or denied.
 */
public interface ResultCallback {

    /**
     * 行为执行结果
     */
    void onResult(String requestCode, RequestModel requestModel);

    /**
     *  申请到权限
     */
    void onGranted(String[] permission);

    /**
     * 未申请到权限
     */
    void onDenied(String[] permission);
}
