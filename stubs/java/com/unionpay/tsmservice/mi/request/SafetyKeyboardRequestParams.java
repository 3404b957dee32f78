// Stand-in for UnionPay's TSM request parameters com.unionpay.tsmservice.mi.request.SafetyKeyboardRequestParams.
package com.unionpay.tsmservice.mi.request;

public class SafetyKeyboardRequestParams extends RequestParams {
}
