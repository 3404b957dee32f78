// Stand-in for a recorded activity visit of UnionPay's statistics SDK (com.unionpay.stats).
package com.unionpay.stats;

final class ActivityItem {
    String name;
    long startTime;
    int duration;
    String refer;
}
