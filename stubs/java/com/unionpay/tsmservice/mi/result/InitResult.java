// Stand-in for UnionPay's TSM result com.unionpay.tsmservice.mi.result.InitResult, which the service sends
// as a Parcelable. The stand-in carries no fields.
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;
import android.os.Parcelable;

public class InitResult implements Parcelable {

    public static final Creator<InitResult> CREATOR = new Creator<InitResult>() {
        @Override
        public InitResult createFromParcel(Parcel in) {
            return new InitResult();
        }

        @Override
        public InitResult[] newArray(int size) {
            return new InitResult[size];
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
