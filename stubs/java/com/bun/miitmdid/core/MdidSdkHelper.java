// Stand-in for the device identifier SDK (com.bun.miitmdid.core.MdidSdkHelper), which asks the
// device's OAID service for its advertising id. Here the device's id is a UUID derived from its
// ANDROID_ID, so it is stable per device; the answer comes at once, on the calling thread.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {

    /** Returns 0 when the answer was handed to the listener. */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String oaid = UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public String getOAID() {
                return oaid;
            }
        });
        return 0;
    }
}
