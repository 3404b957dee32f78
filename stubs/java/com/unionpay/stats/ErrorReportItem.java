// Stand-in for an error report to send of UnionPay's statistics SDK (com.unionpay.stats).
package com.unionpay.stats;

final class ErrorReportItem {
    int type;
    ErrorRecord error;
}
