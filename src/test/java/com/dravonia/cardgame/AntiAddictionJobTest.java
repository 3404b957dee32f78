package com.dravonia.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.valtavo.msdk.dialog.BindIdentityDialog;
import com.valtavo.msdk.identity.IdentityJobManager;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.stub.server.Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionJobTest {

    /**
     * The server settings as they were before settings() changed them; restoreSettings puts them
     * back.
     */
    private JSONObject settings;

    private GameRun run;

    /**
     * Runs after each test, so whatever settings() changed does not leak into later tests in this
     * JVM.
     */
    @After
    public void restoreSettings() {
        run.close();
        Server.settings().putAll(settings);
        ParamUtil.setConfigModel(null);
        IdentityJobManager.getInstance().stopFixedJob();
    }

    /**
     * Edits three sections: login.ask_identity decides whether login shows the bind identity
     * dialog, app_config.status_interval sets the heartbeat interval, and
     * anti_addiction.unverified_limit_seconds sets the limit that triggers the alert.
     */
    private void settings(boolean askIdentity, int statusInterval, int limitSeconds) {
        Server.start();
        // The copy is taken before the edits; the edits go into a copy parsed from the JSON text,
        // so the objects the saved copy holds keep their old values.
        settings = (JSONObject) Server.settings().clone();
        JSONObject changed = JSONObject.parseObject(Server.settings().toJSONString());
        changed.getJSONObject("login").put("ask_identity", askIdentity);
        changed.getJSONObject("app_config").put("status_interval", statusInterval);
        changed.getJSONObject("anti_addiction").put("unverified_limit_seconds", limitSeconds);
        // putAll replaces whole top-level sections with the edited ones, and restoreSettings later
        // replaces them back.
        Server.settings().putAll(changed);
        // the SDK fetches the config once per process and runs one heartbeat: start both afresh
        ParamUtil.setConfigModel(null);
        IdentityJobManager.getInstance().stopFixedJob();
    }

    @Test
    public void identityUserHearsTheStatusOfTheBoundIdentity() {
        settings(true, 30, 3600);
        run = new GameRun(false);
        run.send("{\"type\":\"identityUser\"}");
        run.login();
        assertTrue(run.dialog() instanceof BindIdentityDialog);
        List<EditText> fields = GameRun.fields(run.dialog().getWindow().getDecorView(), new ArrayList<>());
        // The first two fields in layout order take the name and the identity number.
        fields.get(0).setText("张三");
        fields.get(1).setText("11010119900307803X");
        run.click("xp_space_confirm");
        assertTrue(run.waitFor(() -> run.reply("identityUser") != null, 5000));
        // After binding, the test expects the status "1" in the identityUser reply.
        assertEquals("1", run.reply("identityUser").getString("identity_status"));
    }

    @Test
    public void heartbeatAlertShowsTheDialogAndIsQuitEndsTheGame() {
        // Heartbeat interval 1 and limit 1, so the alert comes within the 5 second wait.
        settings(false, 1, 1);
        run = new GameRun(false);
        run.send("{\"type\":\"AntiAddictionListen\"}");
        assertNotNull(run.login());
        // each heartbeat's reply tells the listener the hours played
        assertTrue(run.waitFor(() -> run.reply("AntiAddictionListen") != null, 5000));
        assertNotNull(run.reply("AntiAddictionListen").getString("hour"));

        // over the unverified limit: the alert, and is_quit makes its confirm end the game
        String alert = Server.settings().getJSONObject("anti_addiction").getString("alert_text");
        assertTrue(run.waitFor(() -> run.dialog() != null
                && GameRun.findText(run.dialog().getWindow().getDecorView(), alert) != null, 5000));
        run.click("xp_confirm");
        assertTrue(run.game.isFinishing());

        // the game started again in the same process: its login starts the heartbeat again
        run.close();
        // Heartbeats counted before the new game starts; any rise above this count can only come
        // from the restarted login.
        int beats = Server.requests("heartbeat");
        run = new GameRun(false);
        assertNotNull(run.login());
        assertTrue(run.waitFor(() -> Server.requests("heartbeat") > beats, 5000));
    }
}
