/*
 * Each test edits the server's live login settings to choose which post-login dialogs appear, logs
 * in through GameRun and works through the dialogs. It checks that no Login reply comes while any
 * of them is still open. The settings are copied whole in start and written back in
 * restoreSettings, since the tests change the shared object in place. The tests cover the full
 * identity, phone and text announcement chain, image and html announcements, and a skipped phone
 * binding that is not asked again the same week but is asked again after eight days.
 */
package com.dravonia.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SharedPrefsHelper;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.stub.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** After login: bind identity, bind phone and the announcement, in the order userCallBack sets, then the reply. */
@RunWith(RobolectricTestRunner.class)
public class PostLoginJobTest {
    /**
     * Deep copy made by serializing and parsing, so the tests' puts on the live settings do not
     * reach it.
     */
    private JSONObject saved;
    /**
     * Live object: a put here changes what the server answers on the next login.
     */
    private JSONObject login;
    private GameRun run;

    @Before
    public void start() {
        Server.start();
        saved = JSON.parseObject(Server.settings().toJSONString());
        login = Server.settings().getJSONObject("login");
        run = new GameRun(true);
    }

    @After
    public void restoreSettings() {
        run.close(); // the game ends: the SDK stops the timers its login started
        Server.settings().clear();
        // The settings object is emptied and refilled rather than replaced, so holders of a
        // reference to it see the restored values.
        Server.settings().putAll(saved);
    }

    @Test
    public void identityThenPhoneThenAnnouncementThenReply() {
        login.put("ask_identity", true);
        login.put("ask_phone", true);
        // With a text notification the announcement shows as the MessageDialog awaited further
        // down.
        login.getJSONObject("notification").put("type", "txt");
        run.login();

        assertTrue(run.waitForDialog("BindIdentityDialog"));
        List<EditText> fields = fields();
        fields.get(0).setText("张三");
        fields.get(1).setText("11010519491231002X");
        run.clickButton("xp_space_confirm");
        assertTrue(run.waitForDialog("BindPhoneDialog"));
        assertEquals("1", ParamUtil.getIdentityStatus());

        // Eight random digits from 10000000 to 99999999 after 138 give an 11-digit number; for
        // example nextInt 23456789 gives 13833456789.
        String phone = "138" + (10000000 + new Random().nextInt(90000000));
        fields = fields();
        fields.get(0).setText(phone);
        run.click("xp_send_verify_code");
        // The code is read from the server once it has recorded it, and the bind dialog must be in
        // front again before its fields are filled.
        assertTrue(run.waitFor(() -> Server.smsCode(phone) != null, 3000) && run.waitForDialog("BindPhoneDialog"));
        fields.get(1).setText(Server.smsCode(phone));
        run.clickButton("xp_space_confirm");
        assertTrue(run.waitForDialog("MessageDialog"));
        assertEquals(phone, ParamUtil.getUserModel().getPhone());
        assertNull(run.reply("Login"));

        run.click("xp_confirm");
        assertTrue(run.waitFor(() -> run.reply("Login") != null, 3000));
        assertEquals("0", run.reply("Login").getString("res"));
        // The first three dialogs come from the one-key registration that run.login goes through
        // before the post-login steps.
        assertEquals(Arrays.asList("OneKeyRegisterDialog", "UsernameRegisterDialog", "RegisterSuccessDialog",
                "BindIdentityDialog", "BindPhoneDialog", "MessageDialog"), run.shownDialogs());
    }

    @Test
    public void imageAndHtmlAnnouncementsCloseIntoTheReply() {
        login.put("ask_identity", false);
        login.put("ask_phone", false);
        login.getJSONObject("notification").put("type", "img");
        run.login();
        assertTrue(run.waitForDialog("AnnouncementDialog"));
        ImageView image = (ImageView) find("xp_notify_iv_content");
        // The image loads after the dialog shows, so its drawable is polled for up to 3000 ms.
        assertTrue(run.waitFor(() -> image.getDrawable() != null, 3000));
        assertNull(run.reply("Login"));
        find("xp_notify_ib_close").performClick();
        assertTrue(run.waitFor(() -> run.reply("Login") != null, 3000));

        login.getJSONObject("notification").put("type", "html");
        int before = run.replies().size();
        run.send("{\"type\":\"Login\"}");
        run.clickButton("xp_login_but");
        assertTrue(run.waitForDialog("WebAnnouncementDialog"));
        String page = shadowOf((WebView) find("xp_notify_wv_content")).getLastLoadedUrl();
        // The page address is the notification url followed by a query that carries the session's
        // access token.
        assertTrue(page, page.startsWith(login.getJSONObject("notification").getString("url") + "?"));
        assertTrue(page, page.contains("accesstoken=" + ParamUtil.getAccessToken()));
        assertEquals(before, run.replies().size());
        find("xp_notify_ib_close").performClick();
        assertTrue(run.waitFor(() -> run.replies().size() > before, 3000));
        assertEquals("0", run.reply("Login").getString("res"));
    }

    @Test
    public void skippedBindPhoneWaitsSevenDays() {
        login.put("ask_identity", false);
        login.put("ask_phone", true);
        login.remove("notification");
        run.login();
        assertTrue(run.waitForDialog("BindPhoneDialog"));
        String name = ParamUtil.getUserModel().getUsername();
        run.click("xp_bind_jump");
        assertTrue(run.waitFor(() -> run.reply("Login") != null, 3000));

        // the same week: the next login goes straight to the reply
        int before = run.replies().size();
        run.send("{\"type\":\"Login\"}");
        run.clickButton("xp_login_but");
        assertTrue(run.waitFor(() -> run.replies().size() > before, 3000));
        assertEquals(1, count("BindPhoneDialog"));

        // skipped 8 days ago: the dialog comes again
        SharedPrefsHelper.saveBindPhoneRemindTime(run.game, name, System.currentTimeMillis() - 8 * 24 * 3600 * 1000L);
        run.send("{\"type\":\"Login\"}");
        run.clickButton("xp_login_but");
        assertTrue(run.waitForDialog("BindPhoneDialog"));
        assertEquals(2, count("BindPhoneDialog"));
    }

    private int count(String dialog) {
        int n = 0;
        for (String name : run.shownDialogs()) {
            n += name.equals(dialog) ? 1 : 0;
        }
        return n;
    }

    private List<EditText> fields() {
        return GameRun.fields(run.dialog().getWindow().getDecorView(), new ArrayList<>());
    }

    /**
     * Resolves the id name against the game's resources with selectFindRes and fails with that
     * name when the current dialog has no such view.
     */
    private View find(String id) {
        View view = run.dialog().findViewById(XiPuUtil.selectFindRes(run.game, "id", id));
        assertNotNull(id, view);
        return view;
    }
}
