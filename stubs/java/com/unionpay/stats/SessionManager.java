// Stand-in for the session tracker of UnionPay's statistics SDK (com.unionpay.stats): one session id
// per process.
package com.unionpay.stats;

import java.util.UUID;

final class SessionManager {
    private static String sessionId;

    static synchronized String getSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }
}
