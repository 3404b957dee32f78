// Stand-in for UnionPay's TSM result com.unionpay.tsmservice.mi.result.AcquireSeAppListResult, which the service sends
// as a Parcelable. The stand-in carries no fields.
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;
import android.os.Parcelable;

public class AcquireSeAppListResult implements Parcelable {

    public static final Creator<AcquireSeAppListResult> CREATOR = new Creator<AcquireSeAppListResult>() {
        @Override
        public AcquireSeAppListResult createFromParcel(Parcel in) {
            return new AcquireSeAppListResult();
        }

        @Override
        public AcquireSeAppListResult[] newArray(int size) {
            return new AcquireSeAppListResult[size];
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
