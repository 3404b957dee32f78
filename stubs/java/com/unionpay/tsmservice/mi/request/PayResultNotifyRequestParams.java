// Stand-in for UnionPay's TSM request parameters com.unionpay.tsmservice.mi.request.PayResultNotifyRequestParams.
package com.unionpay.tsmservice.mi.request;

public class PayResultNotifyRequestParams extends RequestParams {
}
