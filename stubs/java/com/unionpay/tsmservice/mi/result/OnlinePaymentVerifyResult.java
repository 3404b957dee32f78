// Stand-in for UnionPay's TSM result com.unionpay.tsmservice.mi.result.OnlinePaymentVerifyResult, which the service sends
// as a Parcelable. The stand-in carries no fields.
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;
import android.os.Parcelable;

public class OnlinePaymentVerifyResult implements Parcelable {

    public static final Creator<OnlinePaymentVerifyResult> CREATOR = new Creator<OnlinePaymentVerifyResult>() {
        @Override
        public OnlinePaymentVerifyResult createFromParcel(Parcel in) {
            return new OnlinePaymentVerifyResult();
        }

        @Override
        public OnlinePaymentVerifyResult[] newArray(int size) {
            return new OnlinePaymentVerifyResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
