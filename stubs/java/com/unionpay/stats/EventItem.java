// Stand-in for a recorded app event of UnionPay's statistics SDK (com.unionpay.stats).
package com.unionpay.stats;

import java.util.Map;

final class EventItem {
    int count;
    long time;
    String eventId;
    String label;
    Map params;
}
