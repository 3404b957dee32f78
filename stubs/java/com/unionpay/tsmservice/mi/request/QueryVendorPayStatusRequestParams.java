// Stand-in for UnionPay's TSM request parameters com.unionpay.tsmservice.mi.request.QueryVendorPayStatusRequestParams.
package com.unionpay.tsmservice.mi.request;

public class QueryVendorPayStatusRequestParams extends RequestParams {
}
