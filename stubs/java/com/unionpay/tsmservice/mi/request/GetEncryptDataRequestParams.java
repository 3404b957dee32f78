// Stand-in for UnionPay's TSM request parameters com.unionpay.tsmservice.mi.request.GetEncryptDataRequestParams.
package com.unionpay.tsmservice.mi.request;

public class GetEncryptDataRequestParams extends RequestParams {
}
