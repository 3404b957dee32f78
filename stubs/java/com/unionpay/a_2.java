// Stand-in for the UnionPay payment SDK's plugin check (com.unionpay.a_2.c): is the UnionPay pay
// plugin installed. The project's files name no plugin package to look for, so it never is.
package com.unionpay;

import android.content.Context;

public class a_2 {

    public static boolean c(Context context) {
        return false;
    }
}
