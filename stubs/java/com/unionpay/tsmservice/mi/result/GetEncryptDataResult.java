// Stand-in for UnionPay's TSM result com.unionpay.tsmservice.mi.result.GetEncryptDataResult, which the service sends
// as a Parcelable. The stand-in carries no fields.
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;
import android.os.Parcelable;

public class GetEncryptDataResult implements Parcelable {

    public static final Creator<GetEncryptDataResult> CREATOR = new Creator<GetEncryptDataResult>() {
        @Override
        public GetEncryptDataResult createFromParcel(Parcel in) {
            return new GetEncryptDataResult();
        }

        @Override
        public GetEncryptDataResult[] newArray(int size) {
            return new GetEncryptDataResult[size];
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
