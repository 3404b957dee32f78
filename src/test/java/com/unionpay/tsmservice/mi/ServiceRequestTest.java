/*
 * Drives ServiceRequest against a TsmService whose dispatch methods are overridden to record each
 * call and return a distinct number. The handshake override writes "hello" into its output slot
 * and returns handshakeCode. A request goes through only while that code is 0; with code 5 the
 * request returns 5 and records nothing. The second test checks ResultCallbackAdapter: answering
 * listeners held for result type 1 clears slotBusy[1] only after the last of them is answered.
 */
package com.unionpay.tsmservice.mi;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.unionpay.tsmservice.mi.request.GetVendorPayStatusRequestParams;
import com.unionpay.tsmservice.mi.request.InitRequestParams;
import com.unionpay.tsmservice.mi.request.SafetyKeyboardRequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceRequestTest {

    /**
     * Holds the non-handshake dispatches in call order, so the test can check which overload ran
     * and that a failed handshake adds nothing.
     */
    private final List<String> calls = new ArrayList<String>();
    /**
     * Returned by the handshake override. The default 0 lets requests proceed, and the first test
     * later sets it to 5 to make the handshake fail.
     */
    private int handshakeCode;
    /**
     * A wrapper distinct from the application, so the identity check in the keyboard override
     * shows which context reached it.
     */
    private final Context keyboardContext = new ContextWrapper(RuntimeEnvironment.getApplication());

    private final TsmService service = new TsmService(RuntimeEnvironment.getApplication()) {
        @Override
        public int dispatch(int code, String[] out) {
            out[0] = "hello";
            return handshakeCode;
        }

        @Override
        public int dispatch(InitRequestParams params, ResultListener listener) {
            calls.add("init");
            return 7;
        }

        @Override
        public int fetch(GetVendorPayStatusRequestParams params, ResultListener listener) {
            calls.add("fetch");
            return 9;
        }

        @Override
        public int dispatch(SafetyKeyboardRequestParams params, int keyIndex, KeyboardCallback callback, Context context) {
            calls.add("keyboard " + keyIndex + " " + (context == keyboardContext));
            return 3;
        }
    };

    @Test
    public void executeDispatchesByRequestTypeAfterTheHandshake() throws Exception {
        // The second constructor argument differs per request (0, 14, 1000), and each override
        // returns its own number (7, 9, 3), so each result shows which route ran.
        assertEquals(7, new ServiceRequest(service, 0, new InitRequestParams(), null).execute());
        assertEquals(9, new ServiceRequest(service, 14, new GetVendorPayStatusRequestParams(), null).execute());
        // the keyboard request passes on the context it was built with, not the service's
        assertEquals(3, new ServiceRequest(service, 1000, new SafetyKeyboardRequestParams(), 2, null, keyboardContext).execute());
        assertEquals(Arrays.asList("init", "fetch", "keyboard 2 true"), calls);

        // A failed handshake returns its code and sends nothing.
        handshakeCode = 5;
        assertEquals(5, new ServiceRequest(service, 0, new InitRequestParams(), null).execute());
        // Still three entries: the init request whose handshake returned 5 recorded nothing.
        assertEquals(3, calls.size());
    }

    @Test
    public void resultSlotIsFreedOnlyWhenTheLastListenerOfItsTypeIsAnswered() {
        final List<String> codes = new ArrayList<String>();
        ResultListener listener = new ResultListener() {
            @Override
            public void onResult(Bundle data) {
                codes.add(data.getString("errorCode"));
            }
        };
        // Two listeners under keys "1" and "2" in type 1's map, with slot 1 marked busy, stand for
        // two outstanding requests of one type.
        TsmService.getResultListeners(service, 1).put("1", listener);
        TsmService.getResultListeners(service, 1).put("2", listener);
        service.slotBusy[1] = 1;

        // Answering the listener numbered 1 leaves number 2 pending, so the slot stays at 1.
        // Answering number 2 then frees it, and each onError passes its code through to the
        // listener.
        new ResultCallbackAdapter(service, 1, 1, (byte) 0).onError("e1", "first");
        assertEquals(1, service.slotBusy[1]);
        new ResultCallbackAdapter(service, 1, 2, (byte) 0).onError("e2", "second");
        assertEquals(0, service.slotBusy[1]);
        assertEquals(Arrays.asList("e1", "e2"), codes);
    }
}
