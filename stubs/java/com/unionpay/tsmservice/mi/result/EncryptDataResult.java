// Stand-in for UnionPay's TSM result com.unionpay.tsmservice.mi.result.EncryptDataResult, which the service sends
// as a Parcelable. The stand-in carries no fields.
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;
import android.os.Parcelable;

public class EncryptDataResult implements Parcelable {

    public static final Creator<EncryptDataResult> CREATOR = new Creator<EncryptDataResult>() {
        @Override
        public EncryptDataResult createFromParcel(Parcel in) {
            return new EncryptDataResult();
        }

        @Override
        public EncryptDataResult[] newArray(int size) {
            return new EncryptDataResult[size];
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
