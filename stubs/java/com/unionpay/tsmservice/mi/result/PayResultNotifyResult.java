// Stand-in for UnionPay's TSM result com.unionpay.tsmservice.mi.result.PayResultNotifyResult, which the service sends
// as a Parcelable. The stand-in carries no fields.
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;
import android.os.Parcelable;

public class PayResultNotifyResult implements Parcelable {

    public static final Creator<PayResultNotifyResult> CREATOR = new Creator<PayResultNotifyResult>() {
        @Override
        public PayResultNotifyResult createFromParcel(Parcel in) {
            return new PayResultNotifyResult();
        }

        @Override
        public PayResultNotifyResult[] newArray(int size) {
            return new PayResultNotifyResult[size];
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
