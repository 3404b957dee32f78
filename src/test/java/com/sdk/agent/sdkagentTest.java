package com.sdk.agent;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.valtavo.msdk.util.OaidHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class sdkagentTest {

    @Test
    public void getGetUniqueIdRepliesWithTheDeviceOaid() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final String[] deviceOaid = new String[1];
        MdidSdkHelper.InitSdk(context, false, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                deviceOaid[0] = supplier.getOAID();
            }
        });

        new OaidHelper().getDeviceOaid(context);
        new sdkagent().getGetUniqueID("{\"funtype\":\"getGetUniqueID\"}");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        String line = logs.get(logs.size() - 1).msg;
        JSONObject reply = new JSONObject(line.substring(line.indexOf(' ') + 1));
        assertEquals(deviceOaid[0], reply.getString("sdk"));
    }
}
