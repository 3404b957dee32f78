// Stand-in for UnionPay's TSM SDK interface com.unionpay.tsmservice.mi.AddCardListener.
// Listener of the TSM add-card flow.
package com.unionpay.tsmservice.mi;

public interface AddCardListener {
}
