/*
 * Registers new accounts against the server with every post-login step turned off, so each login
 * ends at the registration dialogs and the Login reply. One test lets run.login take the one-key
 * path and checks the dialogs shown and the prefix of the suggested name. The other registers with
 * a phone and SMS code, resets that phone's password with a new code and logs in with the new
 * password. Settings are copied in noPostLoginDialogs and written back in restoreSettings.
 */
package com.dravonia.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valtavo.msdk.dialog.LoginDialog;
import com.valtavo.msdk.dialog.OneKeyRegisterDialog;
import com.valtavo.msdk.util.ParamUtil;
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

@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {
    private JSONObject saved;
    private GameRun run;

    @Before
    public void noPostLoginDialogs() {
        Server.start();
        // Deep copy taken before the puts below, so restoreSettings puts back the values that were
        // in force before this test.
        saved = JSON.parseObject(Server.settings().toJSONString());
        JSONObject login = Server.settings().getJSONObject("login");
        login.put("ask_identity", false);
        login.put("ask_phone", false);
        // Without a notification, no announcement dialog comes between registration and the reply.
        login.remove("notification");
        run = new GameRun(true);
    }

    @After
    public void restoreSettings() {
        run.close(); // the game ends: the SDK stops the timers its login started
        Server.settings().clear();
        Server.settings().putAll(saved);
    }

    @Test
    public void oneKeyRegisterWithSuggestedName() {
        assertNotNull(run.login());
        // Index 0 of the saved-account list is taken as the account just registered.
        String name = ParamUtil.getUserModelList().get(0).getUsername();
        assertEquals(Arrays.asList("OneKeyRegisterDialog", "UsernameRegisterDialog", "RegisterSuccessDialog"), run.shownDialogs());
        // the name the stand-in suggested was registered, saved and logged in
        assertTrue(name, name.startsWith(Server.settings().getJSONObject("app_config").getString("randname_prefix")));
        assertEquals("0", run.reply("Login").getString("res"));
    }

    @Test
    public void phoneRegisterThenResetPasswordAndLogin() {
        // 139 plus eight digits from 10000000 to 99999999 makes an 11-digit number, random so
        // repeated runs rarely reuse a phone.
        String phone = "139" + (10000000 + new Random().nextInt(90000000));
        run.send("{\"type\":\"Login\"}");
        // a saved account from an earlier run opens the account login, else the one-key landing
        assertTrue(run.waitFor(() -> run.dialog() instanceof OneKeyRegisterDialog
                || run.dialog() instanceof LoginDialog, 3000));
        if (run.dialog() instanceof OneKeyRegisterDialog) {
            run.click("xp_other_login");
        }
        assertTrue(run.waitForDialog("LoginDialog"));
        run.click("xp_register_phone");
        assertTrue(run.waitForDialog("RegisterDialog"));
        List<EditText> fields = fields();
        fields.get(0).setText(phone);
        run.click("xp_send_verify_code");
        // Waits for the server to record the code, then for RegisterDialog to be in front again
        // before its fields are filled.
        assertTrue(run.waitFor(() -> Server.smsCode(phone) != null, 3000) && run.waitForDialog("RegisterDialog"));
        fields.get(1).setText(Server.smsCode(phone));
        fields.get(2).setText("first123");
        // The agreement view's text is the xp_protocol1 string with a trailing space; it is tapped
        // before xp_register_now.
        clickText(run.game.getString(XiPuUtil.selectFindRes(run.game, "string", "xp_protocol1")) + " ");
        run.click("xp_register_now");
        assertTrue(run.waitForDialog("RegisterSuccessDialog"));
        run.click("xp_space_confirm");
        assertTrue(run.waitFor(() -> run.reply("Login") != null, 3000));

        // the phone's password is reset with a new code, then the login dialog logs in with it
        run.send("{\"type\":\"Login\"}");
        // With the phone account now saved, only LoginDialog is awaited here.
        assertTrue(run.waitForDialog("LoginDialog"));
        run.click("xp_forget_password");
        assertTrue(run.waitForDialog("ResetPasswordDialog"));
        fields = fields();
        fields.get(0).setText(phone);
        run.click("xp_send_verify_code");
        assertTrue(run.waitFor(() -> Server.smsCode(phone) != null, 3000) && run.waitForDialog("ResetPasswordDialog"));
        fields.get(1).setText(Server.smsCode(phone));
        fields.get(2).setText("second123");
        run.click("xp_space_confirm");
        assertTrue(run.waitForDialog("ConfirmDialog"));
        // Confirming the reset returns to LoginDialog, whose account field is expected to hold the
        // phone.
        run.click("xp_confirm");
        assertTrue(run.waitForDialog("LoginDialog"));
        fields = fields();
        assertEquals(phone, fields.get(0).getText().toString());
        fields.get(1).setText("second123");
        int before = run.replies().size();
        run.clickButton("xp_login_but"); // the title shows the same word
        assertTrue(run.waitFor(() -> run.replies().size() > before, 3000));
        assertEquals("0", run.reply("Login").getString("res"));
    }

    private List<EditText> fields() {
        return GameRun.fields(run.dialog().getWindow().getDecorView(), new ArrayList<>());
    }

    /**
     * Finds a view in the current dialog by its text, fails naming the text if there is none, taps
     * it and runs 100 ms.
     */
    private void clickText(String text) {
        View view = GameRun.findText(run.dialog().getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        run.run(100);
    }
}
