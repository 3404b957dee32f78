// Stand-in for UnionPay's TSM request parameters com.unionpay.tsmservice.mi.request.GetVendorPayStatusRequestParams.
package com.unionpay.tsmservice.mi.request;

public class GetVendorPayStatusRequestParams extends RequestParams {
}
