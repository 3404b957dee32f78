// Stand-in for UnionPay's TSM result com.unionpay.tsmservice.mi.result.VendorPayStatusResult, which the service sends
// as a Parcelable. The stand-in carries no fields.
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;
import android.os.Parcelable;

public class VendorPayStatusResult implements Parcelable {

    public static final Creator<VendorPayStatusResult> CREATOR = new Creator<VendorPayStatusResult>() {
        @Override
        public VendorPayStatusResult createFromParcel(Parcel in) {
            return new VendorPayStatusResult();
        }

        @Override
        public VendorPayStatusResult[] newArray(int size) {
            return new VendorPayStatusResult[size];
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
