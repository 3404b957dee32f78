// Stand-in for UnionPay's TSM request parameters com.unionpay.tsmservice.mi.request.OnlinePaymentVerifyRequestParams.
package com.unionpay.tsmservice.mi.request;

public class OnlinePaymentVerifyRequestParams extends RequestParams {
}
