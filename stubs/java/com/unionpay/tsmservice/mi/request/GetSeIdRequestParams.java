// Stand-in for UnionPay's TSM request parameters com.unionpay.tsmservice.mi.request.GetSeIdRequestParams.
package com.unionpay.tsmservice.mi.request;

public class GetSeIdRequestParams extends RequestParams {
}
