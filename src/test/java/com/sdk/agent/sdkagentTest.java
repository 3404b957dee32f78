/*
 * Sends the two query messages to a game run built with false and checks their JSON replies: the
 * unique-id reply must carry the OAID that the stub device service holds for that game, and the
 * platform reply must name android with SDK code 30001.
 */
package com.sdk.agent;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.dravonia.cardgame.GameRun;
import com.valtavo.stub.device.OaidService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class sdkagentTest {

    @Test
    public void getGetUniqueIdAndGetplatformReply() {
        GameRun run = new GameRun(false);
        run.send("{\"type\":\"getGetUniqueID\"}");
        // the application asked the device's OAID service through OaidHelper at start
        assertEquals(OaidService.getOaid(run.game), run.reply("getGetUniqueID").getString("sdk"));

        run.send("{\"type\":\"getplatform\"}");
        // The reply is fetched by the type of the message that asked for it.
        JSONObject platform = run.reply("getplatform");
        assertEquals("android", platform.getString("platform"));
        assertEquals("30001", platform.getString("sdk"));
    }
}
