// Stand-in for UnionPay's TSM request parameters com.unionpay.tsmservice.mi.request.InitRequestParams.
package com.unionpay.tsmservice.mi.request;

public class InitRequestParams extends RequestParams {
}
