// Stand-in for UnionPay's TSM request parameters com.unionpay.tsmservice.mi.request.EncryptDataRequestParams.
package com.unionpay.tsmservice.mi.request;

public class EncryptDataRequestParams extends RequestParams {
}
