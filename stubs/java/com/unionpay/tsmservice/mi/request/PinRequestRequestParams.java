// Stand-in for UnionPay's TSM request parameters com.unionpay.tsmservice.mi.request.PinRequestRequestParams.
package com.unionpay.tsmservice.mi.request;

public class PinRequestRequestParams extends RequestParams {
}
