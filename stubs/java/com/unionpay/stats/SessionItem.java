// Stand-in for a recorded session of UnionPay's statistics SDK (com.unionpay.stats).
package com.unionpay.stats;

final class SessionItem {
    String sessionId;
    long startTime;
    int duration;
    int type;
    int interval;
    int connected;
}
