/*
 * Plays one game session through the marquee and the game ball. The test shortens
 * game_outer_config on the server and clears SDK state that an earlier test in this JVM may have
 * left in singletons and preferences. It then logs in and checks, in turn, the marquee text, the
 * marquee model's Parcel round trip, the ball's appearance, the browser page the ball opens, and
 * the MiniGameDialog once the close time has run out. restoreSettings puts the original
 * game_outer_config back and clears the cached config.
 */
package com.dravonia.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.valtavo.msdk.custom.view.FloatingMenuBall;
import com.valtavo.msdk.custom.view.MarqueeView;
import com.valtavo.msdk.dialog.MiniGameDialog;
import com.valtavo.msdk.identity.IdentityJobManager;
import com.valtavo.msdk.marquee.MarqueeManager;
import com.valtavo.msdk.model.MarqueeModel;
import com.valtavo.msdk.overlay.OverlayManager;
import com.valtavo.msdk.ui.BrowserActivity;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.stub.server.Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarqueeAndGameBallJobTest {

    /**
     * Copy of game_outer_config taken before the test edits it, so restoreSettings can put the
     * original values back.
     */
    private JSONObject saved;

    private GameRun run;

    @After
    public void restoreSettings() {
        run.close();
        Server.settings().getJSONObject("app_config").put("game_outer_config", saved);
        // Dropping the cached config model makes the next start fetch the restored values rather
        // than keep the shortened timings.
        ParamUtil.setConfigModel(null);
    }

    @Test
    public void marqueePlaysAndTheGameBallOpensTheMiniGameUntilTimeUp() {
        Server.start();
        Server.settings().getJSONObject("login").put("ask_identity", false);
        JSONObject game = Server.settings().getJSONObject("app_config").getJSONObject("game_outer_config");
        // The clone is taken before the two puts below, so it keeps the values that were in force
        // before this test.
        saved = (JSONObject) game.clone();
        // Short timings keep the waits below short: the ball is polled for up to 4000 ms after
        // login and the time-up dialog for up to 5000 ms.
        game.put("interval", 1);
        game.put("close_time", 2);
        // what the SDK's onDestroy does for an earlier test's game in this JVM: config, timers and views afresh
        ParamUtil.setConfigModel(null);
        MarqueeManager.getInstance().onDestroy();
        // nor today's marquee plays an earlier game in this JVM counted (they would make it wait)
        com.valtavo.msdk.util.SharedPrefsHelper.getInstance().putValue("xp_marquee_"
                + app.util.date.DateUtils.formatDate(System.currentTimeMillis()) + "_cycles", 0);
        IdentityJobManager.getInstance().shutdownAll();
        OverlayManager.getInstance().destroyMenu();

        run = new GameRun(false);
        run.login();
        View content = run.game.findViewById(android.R.id.content);
        String text = Server.settings().getJSONObject("login").getJSONArray("game_announce_config")
                .getJSONObject(0).getString("content");
        assertTrue(run.waitFor(() -> GameRun.find(content, MarqueeView.class) != null, 3000));
        assertEquals(text, GameRun.find(content, MarqueeView.class).getText().toString());
        // handed on as a Parcel, the marquee stays switched on
        Parcel parcel = Parcel.obtain();
        ParamUtil.getMarqueeModel().writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads back what writeToParcel just wrote.
        parcel.setDataPosition(0);
        assertTrue(MarqueeModel.CREATOR.createFromParcel(parcel).isIs_open());

        // the game ball comes once game_outer_config.interval has passed since login
        assertTrue(run.waitFor(() -> GameRun.find(content, FloatingMenuBall.class) != null, 4000));
        View ball = GameRun.find(content, FloatingMenuBall.class);
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        run.run(300);
        assertEquals(BrowserActivity.class, run.front().getClass());
        // close_time seconds later: time is up
        assertTrue(run.waitFor(() -> run.dialog() instanceof MiniGameDialog, 5000));
    }
}
