// Stand-in for the context holder of UnionPay's statistics SDK (com.unionpay.stats): the SDK's start
// sets the application context here.
package com.unionpay.stats;

import android.content.Context;

final class ContextHolder {
    static Context appContext;
}
