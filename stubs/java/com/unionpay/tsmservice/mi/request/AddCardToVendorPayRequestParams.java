// Stand-in for UnionPay's TSM request parameters com.unionpay.tsmservice.mi.request.AddCardToVendorPayRequestParams.
package com.unionpay.tsmservice.mi.request;

public class AddCardToVendorPayRequestParams extends RequestParams {
}
