/*
 * Covers BrowserActivity in two roles: a mini-game page with a close-time countdown, and a pay
 * page. setUp stores a user with an access token in ParamUtil and sets XiPuUtil.mActivity.
 * setCloseTime puts the countdown length into the ConfigModel held by ParamUtil, miniGame starts
 * the page with the mini-game extras, and idleUntil passes real time while draining the main
 * looper. The tests cover the time-up dialog, the stopping of the shared XiPuTaskManager countdown
 * when the page closes, and the pay page's web settings, certificate prompts and single order
 * query on close_window.
 */
package com.valtavo.msdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;

import com.dravonia.cardgame.GameRun;

import com.valtavo.msdk.callback.XiPuSDKCallback;
import com.valtavo.msdk.custom.view.BaseWebView;
import com.valtavo.stub.server.Server;
import com.valtavo.msdk.dialog.MiniGameDialog;
import com.valtavo.msdk.minigame.task.XiPuTaskManager;
import com.valtavo.msdk.model.ConfigModel;
import com.valtavo.msdk.model.GameConfigModel;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.timer.callback.CountdownCallback;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /**
     * Countdown values passed to onTick in the second test, in arrival order.
     */
    private final List<Integer> ticks = new ArrayList<>();
    /**
     * Counts paySuccess and payFailure calls together, so every result of the order query adds
     * one.
     */
    private int payResults;

    @Before
    public void setUp() {
        UserModel user = new UserModel();
        user.setAccessToken("token-1");
        ParamUtil.setUserModel(user);
        XiPuUtil.mActivity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    /**
     * Builds a fresh ConfigModel on each call, replacing any config an earlier test left in
     * ParamUtil.
     */
    private static void setCloseTime(int seconds) {
        GameConfigModel game = new GameConfigModel();
        game.setClose_time(seconds);
        game.setOpen_url("http://127.0.0.1/mini");
        ConfigModel config = new ConfigModel();
        config.setGame_outer_config(game);
        ParamUtil.setConfigModel(config);
    }

    /**
     * The three extras select the mini-game mode; setup() runs create, start and resume, so the
     * countdown is already going when this returns.
     */
    private static ActivityController<BrowserActivity> miniGame() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "http://127.0.0.1/mini")
                .putExtra("is_close_view", true)
                .putExtra("mini_game_task", true);
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup();
    }

    /**
     * Time passes on the wall clock, and every 50 ms the main looper runs whatever work has been
     * posted to it meanwhile.
     */
    private static void idleUntil(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void miniGameCountdownEndsInTheTimeUpDialog() throws Exception {
        setCloseTime(1);
        ActivityController<BrowserActivity> page = miniGame();
        // Two and a half seconds are enough for a one-second countdown to reach zero and put up
        // its time-up dialog.
        idleUntil(2500);
        assertTrue(page.get().timeText.getText().toString().contains("0"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MiniGameDialog);
        // Tearing the page down keeps its countdown from running on into the next test.
        page.pause().stop().destroy();
    }

    @Test
    public void closingTheMiniGameStopsItsCountdown() throws Exception {
        setCloseTime(60);
        ActivityController<BrowserActivity> page = miniGame();
        // After about two seconds of a 60-second countdown the page is closed, and no time-up
        // dialog may have appeared.
        idleUntil(2300);
        page.pause().stop().destroy();
        assertNull(ShadowDialog.getLatestDialog());

        // A new round starts from the full time only if the old countdown was stopped.
        XiPuTaskManager.getInstance().startTiming();
        XiPuTaskManager.getInstance().setTaskListener(new CountdownCallback() {
            @Override
            public void onTick(int timeToEnd) {
                ticks.add(timeToEnd);
            }

            @Override
            public void onTimeout() {
            }
        });
        // Waiting 1.5 seconds gives at least one tick; stopTiming afterwards leaves no countdown
        // running for later tests.
        idleUntil(1500);
        XiPuTaskManager.getInstance().stopTiming();
        // 60 or 59 as the threads run; the old countdown would be at 57 by now
        assertTrue(ticks.toString(), ticks.get(0) >= 59);
    }

    @Test
    public void closeWindowOnThePayPageQueriesTheOrderOnce() throws Exception {
        // Server.start returns the stub's base URL, which is passed on through the xp.base_url
        // property.
        System.setProperty("xp.base_url", Server.start());
        // Both pay outcomes bump payResults; the other callbacks are not used here.
        XiPuUtil.setCallback(new XiPuSDKCallback() {
            public void loginSuccess(HashMap<String, Object> resMaps) { }
            public void payFailure(String result) { payResults++; }
            public void paySuccess() { payResults++; }
            public void exit() { }
            public void changeAccount() { }
            public void initFinish() { }
            public void identityStatus(int identity_status) { }
            public void identityInfo(int count, String msg) { }
            public void antiAddiction(String hour) { }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", "6");
        // out_trade_no and paramsMap give the page order T-1 with an amount of 6.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", "http://127.0.0.1/pay")
                .putExtra("out_trade_no", "T-1")
                .putExtra("paramsMap", params);
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // The web view is looked up by its resource name through XiPuUtil.selectFindRes.
        BaseWebView webView = (BaseWebView) page.findViewById(XiPuUtil.selectFindRes(page, "id", "xp_wv_browser"));

        // no http content in a secure page
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        // each certificate error asks the player, and the answer goes to that error
        List<String> answers = new ArrayList<>();
        // Each error gets its own handler that records its label on proceed, so the answers list
        // shows which handler each click reached.
        for (String error : new String[]{"first", "second"}) {
            shadowOf(webView).getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
                @Override
                public void proceed() {
                    answers.add(error);
                }
            }, null);
            // The yes label is resolved by resource name, and the button is found by that text in
            // the latest dialog's window.
            GameRun.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    page.getString(XiPuUtil.selectFindRes(page, "string", "xp_yes"))).performClick();
        }
        assertEquals(Arrays.asList("first", "second"), answers);

        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "kwsdk://close_window");
        assertTrue(page.isFinishing());
        // Three seconds let the order query reach the stub and its result reach the main thread; a
        // count above one would mean the query ran more than once.
        idleUntil(3000);
        assertEquals(1, payResults);
    }
}
