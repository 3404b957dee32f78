package com.valtavo.msdk.callback2;

import com.valtavo.msdk.model.RequestModel;

/**
 * Receives a sent report's outcome and, separately, the parsed replies to activation and identity
 * status requests.
 */
public interface ReportCallback {

    /**
     * 行为执行结果
     */
    void onResult(String operType, RequestModel requestModel);

    /**
     * Parsed reply to an activate request
     */
    void onActivateReply(String[] reply);

    /**
     * Parsed reply to an identity status request
     */
    void onIdentityStatusReply(String[] reply);
}
