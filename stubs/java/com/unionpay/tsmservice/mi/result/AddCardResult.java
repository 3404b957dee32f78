// Stand-in for UnionPay's TSM result com.unionpay.tsmservice.mi.result.AddCardResult, which the service sends
// as a Parcelable. The stand-in carries no fields.
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;
import android.os.Parcelable;

public class AddCardResult implements Parcelable {

    public static final Creator<AddCardResult> CREATOR = new Creator<AddCardResult>() {
        @Override
        public AddCardResult createFromParcel(Parcel in) {
            return new AddCardResult();
        }

        @Override
        public AddCardResult[] newArray(int size) {
            return new AddCardResult[size];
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
