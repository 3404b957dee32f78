/*
 * Packages one call to the service (its type code, parameters and callbacks) and carries it out in
 * execute. execute first runs a two-step key exchange with the service through IUPJniInterface
 * static calls. Only then does it dispatch the request to the TsmService method chosen by
 * requestType. The constructors differ only in which optional parts they fill: an add-card
 * listener, a custom timeout, or the key index, keyboard callback and context used by
 * safety-keyboard requests. Any nonzero code from the exchange or the dispatch is returned to the
 * caller.
 */
package com.unionpay.tsmservice.mi;

import android.content.Context;
import android.os.RemoteException;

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
import com.unionpay.tsmservice.mi.request.RequestParams;
import com.unionpay.tsmservice.mi.request.SafetyKeyboardRequestParams;
import com.unionpay.tsmservice.mi.utils.IUPJniInterface;

public class ServiceRequest {

   private TsmService service;

   /**
    * Chooses the branch in execute; params must be the subclass that branch casts to, or the cast
    * throws ClassCastException.
    */
   private int requestType;

   private RequestParams params;

   private ResultListener callback;

   /**
    * Only read by request types 4 and 1000; otherwise left at 0.
    */
   private int keyIndex;

   private KeyboardCallback keyboardCallback;

   private Context context;

   /**
    * Only passed on for type 16; null when another constructor built the request.
    */
   private AddCardListener addCardListener;

   /**
    * Set to 1000 by the constructors that take no timeout.
    */
   private int timeout;
   public ServiceRequest(TsmService service, int requestType,
           RequestParams params, ResultListener callback) {
         this.service = service;
         this.requestType = requestType;
         this.params = params;
         this.callback = callback;
         this.timeout = 1000;
   }

   public ServiceRequest(TsmService service, int requestType,
           RequestParams params, ResultListener callback, int timeout) {
         this.service = service;
         this.requestType = requestType;
         this.params = params;
         this.callback = callback;
         this.timeout = timeout;
   }

   public ServiceRequest(TsmService service, int requestType,
           RequestParams params, ResultListener callback, AddCardListener addCardListener) {
         this.service = service;
         this.requestType = requestType;
         this.params = params;
         this.callback = callback;
         this.addCardListener = addCardListener;
         this.timeout = 1000;
   }

   public ServiceRequest(TsmService service, int requestType,
           RequestParams params, ResultListener callback, AddCardListener addCardListener,int timeout) {
         this.service = service;
         this.requestType = requestType;
         this.params = params;
         this.callback = callback;
         this.addCardListener = addCardListener;
         this.timeout = timeout;
   }

   /**
    * Builds a safety-keyboard request, which needs the key index, keyboard callback and context;
    * callback and addCardListener stay null.
    */
   public ServiceRequest(TsmService service, int requestType,
               SafetyKeyboardRequestParams params, int keyIndex, KeyboardCallback callback, Context context) {
       this.service = service;
       this.requestType = requestType;
       this.keyIndex = keyIndex;
       this.params = params;
       this.keyboardCallback = callback;
       this.context = context;
       this.timeout = 1000;
   }
   public int execute() throws RemoteException {
       int code = 0;
       // One-element array used as an out parameter: each dispatch call of the exchange writes its
       // reply into serviceInfo[0].
       String [] serviceInfo = new String[1];
       // Exchange session keys with the service before dispatching the request
       if ((code = service.dispatch(1000, serviceInfo)) == 0) {
           // rER combines the first reply with the value from mSK to form the second message.
           String keyRequest = IUPJniInterface.rER(serviceInfo[0], IUPJniInterface.mSK());
           // A nonzero code at either step ends execute at once and is returned, so the request
           // itself is never sent.
           if ((code = service.dispatch(keyRequest, serviceInfo)) == 0) {
               // The second reply, passed through dMG, goes to sSK and, when the service has a
               // context, to uSKT together with that context's package name.
               String sessionKey = IUPJniInterface.dMG(serviceInfo[0]);
               IUPJniInterface.sSK(sessionKey);
               Context context = service.getContext();
               if (context != null) {
                   IUPJniInterface.uSKT(context.getPackageName(), sessionKey);
               }
               // An unmatched requestType leaves code at 0 from the exchange, so execute reports
               // success without dispatching anything.
               switch (requestType) {
               case 7:
                   code = service.dispatch((CardListStatusChangedRequestParams) params, callback);
                   break;
               case 3:
                   code = service.dispatch((SafetyKeyboardRequestParams) params);
                   break;
               case 0:
                   code = service.dispatch((InitRequestParams) params, callback);
                   break;
               // Types 5 and 13 ignore params entirely.
               case 5:
                   code = service.reset();
                   break;
               case 13:
                   code = service.unbind();
                   break;
               case 1:
                   code = service.dispatch((EncryptDataRequestParams) params, callback);
                   break;
               case 2:
                   code = service.dispatch((GetEncryptDataRequestParams) params, callback);
                   break;
               case 4:
                   code = service.releaseKey(keyIndex);
                   break;
               case 12:
                   code = service.dispatch((PayResultNotifyRequestParams) params, callback);
                   break;
               case 6:
                   code = service.dispatch((AcquireSEAppListRequestParams) params, callback);
                   break;
               case 8:
                   code = service.dispatch((QueryVendorPayStatusRequestParams) params, callback);
                   break;
               case 10:
                   code = service.dispatch((OnlinePaymentVerifyRequestParams) params, callback);
                   break;
               case 11:
                   code = service.dispatch((PinRequestRequestParams) params, callback);
                   break;
               case 9:
                   code = service.dispatch((GetVendorPayStatusRequestParams) params, callback);
                   break;
               // Type 14 takes the same parameter class as type 9 but goes through fetch instead
               // of dispatch.
               case 14:
                   code = service.fetch((GetVendorPayStatusRequestParams) params, callback);
                   break;
               case 15:
                   code = service.dispatch((GetSeIdRequestParams) params, callback);
                   break;
               case 16:
                   code = service.dispatch((AddCardToVendorPayRequestParams) params, callback, addCardListener);
                   break;
               // Types 3 and 1000 both take SafetyKeyboardRequestParams. Only 1000 also passes
               // keyIndex, keyboardCallback and this request's own context, which is separate from
               // the service context used in the exchange.
               case 1000:
                   code = service.dispatch((SafetyKeyboardRequestParams) params, keyIndex, keyboardCallback, this.context);
                   break;
               }
           }
       }
       return code;
   }
}
