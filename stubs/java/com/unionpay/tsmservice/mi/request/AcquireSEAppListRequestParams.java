// Stand-in for UnionPay's TSM request parameters com.unionpay.tsmservice.mi.request.AcquireSEAppListRequestParams.
package com.unionpay.tsmservice.mi.request;

public class AcquireSEAppListRequestParams extends RequestParams {
}
