// Stand-in for the device's OAID (advertising id) service, which this machine does not have: the id is
// a UUID made from the device's ANDROID_ID, so it stays the same for a device.
package com.valtavo.stub.device;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OaidService {

    public static String getOaid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
