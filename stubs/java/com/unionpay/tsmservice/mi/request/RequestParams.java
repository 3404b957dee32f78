// Stand-in for the base of UnionPay's TSM request parameters (com.unionpay.tsmservice.mi.request).
package com.unionpay.tsmservice.mi.request;

public class RequestParams {
}
