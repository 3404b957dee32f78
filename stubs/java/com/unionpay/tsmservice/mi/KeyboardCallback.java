// Stand-in for UnionPay's TSM SDK interface com.unionpay.tsmservice.mi.KeyboardCallback.
// Callback of the TSM safety keyboard.
package com.unionpay.tsmservice.mi;

public interface KeyboardCallback {
}
