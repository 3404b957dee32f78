// Stand-in for UnionPay's TSM result com.unionpay.tsmservice.mi.result.GetSeIdResult, which the service sends
// as a Parcelable. The stand-in carries no fields.
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetSeIdResult implements Parcelable {

    public static final Creator<GetSeIdResult> CREATOR = new Creator<GetSeIdResult>() {
        @Override
        public GetSeIdResult createFromParcel(Parcel in) {
            return new GetSeIdResult();
        }

        @Override
        public GetSeIdResult[] newArray(int size) {
            return new GetSeIdResult[size];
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
