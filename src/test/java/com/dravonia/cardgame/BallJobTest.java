/*
 * Tests the floating ball. Login shows it; HideBall and ShowBall remove and restore it; a tap
 * opens a NavigateDialog whose WebView loads the configured page. The test then shows the ball on
 * another activity and destroys it from a second thread, and it checks that a config with no ball
 * config sends the page to the bundled error page. The menu is destroyed before the run starts and
 * the run is closed after, because OverlayManager is a singleton shared by every test in the JVM.
 */
package com.dravonia.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.valtavo.msdk.custom.view.BallMenuView;
import com.valtavo.msdk.dialog.NavigateDialog;
import com.valtavo.msdk.overlay.OverlayManager;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.stub.server.Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BallJobTest {

    private GameRun run;

    @After
    public void closeTheGame() {
        run.close();
    }

    @Test
    public void showBallAndHideBallAndTheMenuOpensItsPage() throws Exception {
        Server.start();
        Server.settings().getJSONObject("login").put("ask_identity", false);
        // OverlayManager is shared across the JVM, so a ball left by an earlier test would make
        // the find below pass without this login.
        OverlayManager.getInstance().destroyMenu(); // an earlier game in this JVM may have left its own
        run = new GameRun(false);
        // A res of "0" in the Login reply is taken as a successful login.
        assertEquals("0", run.login().getString("res"));
        // login shows the ball of the config's kind: ball_config is open
        assertNotNull(GameRun.find(run.game.findViewById(android.R.id.content), BallMenuView.class));

        run.send("{\"type\":\"HideBall\"}");
        assertNull(GameRun.find(run.game.findViewById(android.R.id.content), BallMenuView.class));
        run.send("{\"type\":\"ShowBall\"}");
        View ball = GameRun.find(run.game.findViewById(android.R.id.content), BallMenuView.class);
        assertNotNull(ball);

        // a tap opens the menu's page, ball_config.open_Url
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        // The page opens through work posted to the main looper, so it must run before the dialog
        // can be read.
        run.run(300);
        NavigateDialog page = (NavigateDialog) run.dialog();
        String url = shadowOf(page.getWebView()).getLastLoadedUrl();
        // startsWith, since the loaded URL may carry more after the configured open_Url.
        assertTrue(url, url.startsWith(Server.settings().getJSONObject("app_config")
                .getJSONObject("ball_config").getString("open_Url")));
        page.dismiss();

        // shown for another activity, the ball goes on that activity's screen
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // The ball is asked for on the second activity, not the game, so it must appear in that
        // activity's content view.
        OverlayManager.getInstance().showSdkMenu(second, 104);
        run.run(300);
        assertNotNull(GameRun.find(second.findViewById(android.R.id.content), BallMenuView.class));
        // destroyed from another thread, it still goes
        Thread destroy = new Thread(() -> OverlayManager.getInstance().destroyMenu());
        destroy.start();
        destroy.join();
        run.run(300);
        assertNull(GameRun.find(second.findViewById(android.R.id.content), BallMenuView.class));

        // a config without a ball config opens the error page
        ParamUtil.getConfigModel().setBall_config(null);
        NavigateDialog errorPage = new NavigateDialog(run.game);
        errorPage.show();
        assertEquals("file:///android_asset/xp_error.html", shadowOf(errorPage.getWebView()).getLastLoadedUrl());
    }
}
