// Stand-in for UnionPay's TSM request parameters com.unionpay.tsmservice.mi.request.CardListStatusChangedRequestParams.
package com.unionpay.tsmservice.mi.request;

public class CardListStatusChangedRequestParams extends RequestParams {
}
