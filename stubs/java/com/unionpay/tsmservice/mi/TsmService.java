// Stand-in for UnionPay's TSM client (com.unionpay.tsmservice.mi.TsmService), which talks to the
// UnionPay TSM service app through a bound AIDL interface. No such service is on this device: the
// key exchange is answered here, and every typed request is answered at once, through the same
// result callback the service would use, with the error "service not available".
package com.unionpay.tsmservice.mi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.unionpay.tsmservice.mi.request.AcquireSEAppListRequestParams;
import com.unionpay.tsmservice.mi.request.AddCardToVendorPayRequestParams;
import com.unionpay.tsmservice.mi.request.CardListStatusChangedRequestParams;
import com.unionpay.tsmservice.mi.request.EncryptDataRequestParams;
import com.unionpay.tsmservice.mi.request.GetEncryptDataRequestParams;
import com.unionpay.tsmservice.mi.request.GetSeIdRequestParams;
import com.unionpay.tsmservice.mi.request.GetVendorPayStatusRequestParams;
import com.unionpay.tsmservice.mi.request.InitRequestParams;
import com.unionpay.tsmservice.mi.request.OnlinePaymentVerifyRequestParams;
import com.unionpay.tsmservice.mi.request.PayResultNotifyRequestParams;
import com.unionpay.tsmservice.mi.request.PinRequestRequestParams;
import com.unionpay.tsmservice.mi.request.QueryVendorPayStatusRequestParams;
import com.unionpay.tsmservice.mi.request.SafetyKeyboardRequestParams;

import java.util.HashMap;
import java.util.Map;

public class TsmService {
    private static final String TAG = "TsmService";
    /** The stand-in's own error code: there is no TSM service to answer. */
    static final String ERROR_NO_SERVICE = "010001";

    boolean connected;
    IInterface stub;
    Handler handler;
    /** 1 while a request of that result type waits for its answer. */
    int[] slotBusy = new int[17];

    private final Context context;
    private final Map<Integer, Map<String, ResultListener>> resultListeners = new HashMap<Integer, Map<String, ResultListener>>();
    private final Map<Integer, Map<Integer, ActivityCallback>> activityCallbacks = new HashMap<Integer, Map<Integer, ActivityCallback>>();
    private int requestId;

    public TsmService(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper(), new ServiceMessageCallback(this));
    }

    static void handleConnected() {
        Log.i(TAG, "service connected");
    }

    static void handleDisconnected() {
        Log.i(TAG, "service disconnected");
    }

    static void notifyStartActivity(ActivityCallback callback, String reqData, String packageName, int requestCode,
                                    Bundle data) {
        if (callback != null) {
            callback.startActivity(reqData, packageName, requestCode, data);
        }
    }

    static Map<Integer, ActivityCallback> getActivityCallbacks(TsmService service, int sessionId) {
        Map<Integer, ActivityCallback> map = service.activityCallbacks.get(sessionId);
        if (map == null) {
            map = new HashMap<Integer, ActivityCallback>();
            service.activityCallbacks.put(sessionId, map);
        }
        return map;
    }

    static Integer currentRequestId(TsmService service) {
        return service.requestId;
    }

    static void notifyResult(ResultListener listener, Bundle data) {
        if (listener != null) {
            listener.onResult(data);
        }
    }

    static Map<String, ResultListener> getResultListeners(TsmService service, int resultType) {
        Map<String, ResultListener> map = service.resultListeners.get(resultType);
        if (map == null) {
            map = new HashMap<String, ResultListener>();
            service.resultListeners.put(resultType, map);
        }
        return map;
    }

    /** Results are not encrypted in the stand-in. */
    static String decodeString(String data) {
        return data;
    }

    public Context getContext() {
        return context;
    }

    /** Key exchange, step 1: the service's greeting. */
    public int dispatch(int code, String[] out) throws RemoteException {
        out[0] = "tsm" + code;
        return 0;
    }

    /** Key exchange, step 2: the service confirms the app's key. */
    public int dispatch(String request, String[] out) throws RemoteException {
        out[0] = request;
        return 0;
    }

    public int dispatch(InitRequestParams params, ResultListener listener) throws RemoteException {
        return send(0, listener);
    }

    public int dispatch(EncryptDataRequestParams params, ResultListener listener) throws RemoteException {
        return send(1, listener);
    }

    public int dispatch(GetEncryptDataRequestParams params, ResultListener listener) throws RemoteException {
        return send(2, listener);
    }

    public int dispatch(SafetyKeyboardRequestParams params) throws RemoteException {
        return 0;
    }

    public int releaseKey(int keyIndex) throws RemoteException {
        return 0;
    }

    public int reset() throws RemoteException {
        return 0;
    }

    public int dispatch(AcquireSEAppListRequestParams params, ResultListener listener) throws RemoteException {
        return send(6, listener);
    }

    public int dispatch(CardListStatusChangedRequestParams params, ResultListener listener) throws RemoteException {
        return send(7, listener);
    }

    public int dispatch(QueryVendorPayStatusRequestParams params, ResultListener listener) throws RemoteException {
        return send(8, listener);
    }

    public int dispatch(GetVendorPayStatusRequestParams params, ResultListener listener) throws RemoteException {
        return send(9, listener);
    }

    public int dispatch(OnlinePaymentVerifyRequestParams params, ResultListener listener) throws RemoteException {
        return send(10, listener);
    }

    public int dispatch(PinRequestRequestParams params, ResultListener listener) throws RemoteException {
        return send(11, listener);
    }

    public int dispatch(PayResultNotifyRequestParams params, ResultListener listener) throws RemoteException {
        return send(12, listener);
    }

    public int unbind() throws RemoteException {
        connected = false;
        stub = null;
        return 0;
    }

    public int fetch(GetVendorPayStatusRequestParams params, ResultListener listener) throws RemoteException {
        return send(14, listener);
    }

    public int dispatch(GetSeIdRequestParams params, ResultListener listener) throws RemoteException {
        return send(15, listener);
    }

    public int dispatch(AddCardToVendorPayRequestParams params, ResultListener listener, AddCardListener addCardListener)
            throws RemoteException {
        return send(16, listener);
    }

    public int dispatch(SafetyKeyboardRequestParams params, int keyIndex, KeyboardCallback callback, Context context)
            throws RemoteException {
        return 0;
    }

    /** Registers the listener under a new request id and answers it as the absent service would. */
    private int send(int resultType, ResultListener listener) {
        int id = ++requestId;
        getResultListeners(this, resultType).put(String.valueOf(id), listener);
        slotBusy[resultType] = 1;
        new ResultCallbackAdapter(this, resultType, id, (byte) 0).onError(ERROR_NO_SERVICE, "TSM service not available");
        return 0;
    }
}
