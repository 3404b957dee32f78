// Stand-in for the stored error record of UnionPay's statistics SDK (com.unionpay.stats).
package com.unionpay.stats;

final class ErrorRecord {
    long time;
    byte[] message;
    int repeat;
    String shortHashCode;
    String sessionId;
}
