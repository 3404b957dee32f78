/*
 * Receives a remote result or error for one pending request, turns it into a Bundle for the
 * listener registered under that request, and then retires the registration. Listeners live in a
 * per-type map obtained from TsmService, keyed by the request id as a string. resultType selects
 * the map and the slot in service.slotBusy. onResult decodes a Base64 parcel from the result
 * string and reads the typed result object for resultType, while onError forwards the code and
 * description directly. After each delivery the listener is removed, and once no listener of that
 * type remains the slot is set to 0.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.unionpay.tsmservice.mi.result.AcquireSeAppListResult;
import com.unionpay.tsmservice.mi.result.AddCardResult;
import com.unionpay.tsmservice.mi.result.EncryptDataResult;
import com.unionpay.tsmservice.mi.result.GetEncryptDataResult;
import com.unionpay.tsmservice.mi.result.GetSeIdResult;
import com.unionpay.tsmservice.mi.result.InitResult;
import com.unionpay.tsmservice.mi.result.OnlinePaymentVerifyResult;
import com.unionpay.tsmservice.mi.result.PayResultNotifyResult;
import com.unionpay.tsmservice.mi.result.PinRequestResult;
import com.unionpay.tsmservice.mi.result.VendorPayStatusResult;

final class ResultCallbackAdapter extends ResultCallbackBase {
    final TsmService service;

    /**
     * Stored as an int but used as a String map key, so request 42 is looked up as "42".
     */
    private int requestId;

    /**
     * Selects the listener map, the parcelable type read in onResult and the slotBusy index, so it
     * must lie within slotBusy's bounds.
     */
    private int resultType;

    private ResultCallbackAdapter(TsmService service, int type, int requestId) {
        this.service = service;
        this.resultType = type;
        this.requestId = requestId;
    }

    /**
     * The byte argument is never read; this constructor only delegates to the private one.
     */
    ResultCallbackAdapter(TsmService service, int type, int requestId, byte unused) {
        this(service, type, requestId);
    }

    @Override
    public final void onError(String errorCode, String errorDesc) {
        Bundle data = new Bundle();
        data.putString("errorCode", errorCode);
        data.putString("errorDesc", errorDesc);
        TsmService.notifyResult(TsmService.getResultListeners(service, resultType).get(
                String.valueOf(requestId)), data);
        // Removing the entry after notifying makes each listener fire once, and an emptied map
        // releases this type's slot.
        TsmService.getResultListeners(service, resultType).remove(String.valueOf(requestId));
        if (TsmService.getResultListeners(service, resultType).isEmpty()) {
            service.slotBusy[resultType] = 0;
        }
    }

    @Override
    public final void onResult(Bundle data) {
        Bundle newData = new Bundle();
        Parcel parcel = Parcel.obtain();
        // errorCode is copied through unchanged unless the payload turns out empty below.
        String code = data.getString("errorCode");
        String result = data.getString("result");
        newData.putString("errorCode", code);
        read:
        {
            // A null or empty result skips decoding, so the switch then reads from an empty
            // parcel.
            if (!TextUtils.isEmpty(result)) {
                result = TsmService.decodeString(result);
                // The string goes through TsmService.decodeString first and is only then
                // Base64-decoded into raw parcel bytes.
                byte[] bytes = Base64.decode(result, Base64.DEFAULT);
                if (null != bytes && 0 != bytes.length) {
                    parcel.unmarshall(bytes, 0, bytes.length);
                    // Rewinding lets readParcelable start at the first unmarshalled byte.
                    parcel.setDataPosition(0);
                }
                // A result that decodes to zero bytes leaves the parcel empty. Code 010035 then
                // replaces errorCode, and the break skips the switch, so no "result" entry is
                // added.
                if (parcel.dataSize() == 0) {
                    newData.putString("errorCode", "010035");
                    break read;
                }
            }
            // Each case reads one parcelable with a class loader and stores it under "result";
            // types 8, 9 and 14 all read a VendorPayStatusResult.
            switch (resultType) {
            case 0:
                InitResult initResult = (InitResult) parcel
                        .readParcelable(InitResult.class.getClassLoader());

                newData.putParcelable("result", initResult);
                break;

            case 12:
                PayResultNotifyResult payResultNotifyResult = (PayResultNotifyResult) parcel
                        .readParcelable(PinRequestResult.class.getClassLoader());

                newData.putParcelable("result", payResultNotifyResult);
                break;

            case 11:
                PinRequestResult pinRequestResult = (PinRequestResult) parcel
                        .readParcelable(PinRequestResult.class.getClassLoader());

                newData.putParcelable("result", pinRequestResult);
                break;

            case 16:
                AddCardResult addCardResult = (AddCardResult) parcel
                        .readParcelable(AddCardResult.class.getClassLoader());
                newData.putParcelable("result", addCardResult);
                break;

            case 10:
                OnlinePaymentVerifyResult onlinePaymentVerifyResult = (OnlinePaymentVerifyResult) parcel
                        .readParcelable(OnlinePaymentVerifyResult.class.getClassLoader());

                newData.putParcelable("result", onlinePaymentVerifyResult);
                break;

            case 6:
                AcquireSeAppListResult acquireSeAppListResult = (AcquireSeAppListResult) parcel
                        .readParcelable(AcquireSeAppListResult.class.getClassLoader());

                newData.putParcelable("result", acquireSeAppListResult);
                break;

            case 2:
                GetEncryptDataResult getEncryptDataResult = (GetEncryptDataResult) parcel
                        .readParcelable(GetEncryptDataResult.class.getClassLoader());

                newData.putParcelable("result", getEncryptDataResult);
                break;

            case 1:
                EncryptDataResult encryptDataResult = (EncryptDataResult) parcel
                        .readParcelable(EncryptDataResult.class.getClassLoader());

                newData.putParcelable("result", encryptDataResult);
                break;

            case 9:
                VendorPayStatusResult vendorPayStatusResult = (VendorPayStatusResult) parcel
                        .readParcelable(VendorPayStatusResult.class.getClassLoader());

                newData.putParcelable("result", vendorPayStatusResult);
                break;
            case 8:
                VendorPayStatusResult queryVendorPayStatusResult = (VendorPayStatusResult) parcel
                        .readParcelable(VendorPayStatusResult.class.getClassLoader());

                newData.putParcelable("result", queryVendorPayStatusResult);
                break;

            case 14:
                VendorPayStatusResult fetchedVendorPayStatusResult = (VendorPayStatusResult) parcel
                        .readParcelable(VendorPayStatusResult.class.getClassLoader());

                newData.putParcelable("result", fetchedVendorPayStatusResult);
                break;

                case 15:
                    GetSeIdResult getSeIdResult = (GetSeIdResult) parcel
                            .readParcelable(GetSeIdResult.class.getClassLoader());
                    newData.putParcelable("result", getSeIdResult);
                    break;

            // Unlisted types forward the incoming bundle itself, discarding the bundle built
            // above.
            default:
               newData = data;
               break;
            }
        }

        // Reached on every path, including the 010035 exit, and only after any read from the
        // parcel.
        parcel.recycle();
        TsmService.notifyResult(TsmService.getResultListeners(service, resultType).get(
                String.valueOf(requestId)), newData);
        // Same one-shot removal and slot release as in onError.
        TsmService.getResultListeners(service, resultType).remove(String.valueOf(requestId));
        if (TsmService.getResultListeners(service, resultType).isEmpty()) {
            service.slotBusy[resultType] = 0;
        }
    }

}
