/*
 * Starts the stub server, launches MainActivity and registers two game listeners, with ids a and
 * i, through Function. It then feeds the SDK's anti-addiction and identity callbacks directly and
 * searches the Unity log tag for the JSON the game receives. Finally the SDK callback's exit must
 * finish the activity.
 */
package com.valtavo.msdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravonia.cardgame.MainActivity;
import com.valtavo.stub.server.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game registers its listeners through sdkagent; the SDK's heartbeat and identity replies and its
 * exit reach them.
 */
@RunWith(RobolectricTestRunner.class)
public class GameListenerTest {

    @Test
    public void gameListenersGetTheirReplies() {
        System.setProperty("xp.base_url", Server.start());
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        game.Function("{\"type\":\"AntiAddictionListen\",\"id\":\"a\"}");
        game.Function("{\"type\":\"identityUser\",\"id\":\"i\"}");
        // Runs whatever the two Function calls queued on the main thread before the log is
        // cleared, so only the replies below are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();

        new AntiAddictionCallback(XiPuSDK.getInstance())
                .onResponse(new String[]{"ok", "{\"is_quit\":0,\"hour\":\"1.5\"}", "0"});
        new ReportEventHandler(XiPuSDK.getInstance())
                .onIdentityStatusReply(new String[]{"ok", "{\"identity_status\":1,\"birth\":\"2000-01-01\"}", "0"});
        String replies = ShadowLog.getLogsForTag("Unity").toString();
        assertTrue(replies, replies.contains("\"hour\":\"1.5\""));
        // The identity status arrives as the number 1 but must reach the game as the string "1".
        assertTrue(replies, replies.contains("\"identity_status\":\"1\""));

        XiPuSdkCore.mCallback.exit();
        assertTrue(game.isFinishing());
    }
}
