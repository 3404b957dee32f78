package com.dravonia.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
        saved = JSON.parseObject(Server.settings().toJSONString());
        JSONObject login = Server.settings().getJSONObject("login");
        login.put("ask_identity", false);
        login.put("ask_phone", false);
        login.remove("notification");
        run = new GameRun(true);
    }

    @After
    public void restoreSettings() {
        Server.settings().clear();
        Server.settings().putAll(saved);
    }

    @Test
    public void oneKeyRegisterWithSuggestedName() {
        String name = run.registerOneKey();
        assertTrue(run.waitFor(() -> run.reply("Login") != null, 3000));
        assertEquals(Arrays.asList("OneKeyRegisterDialog", "RegisterDialog2", "RegisterSuccessDialog"), run.shownDialogs());
        // the name the stand-in suggested was registered, saved and logged in
        assertTrue(name, name.startsWith(Server.settings().getJSONObject("app_config").getString("randname_prefix")));
        assertEquals(name, ParamUtil.getUserModelList().get(0).getUsername());
        assertEquals("0", run.reply("Login").getString("res"));
    }

    @Test
    public void phoneRegisterThenResetPasswordAndLogin() {
        String phone = "139" + (10000000 + new Random().nextInt(90000000));
        run.send("{\"type\":\"Login\"}");
        assertTrue(run.waitFor(() -> run.dialog() != null, 3000));
        if (front().equals("OneKeyRegisterDialog")) {
            run.click("xp_other_login");
        }
        assertEquals("LoginDialog", front());
        run.click("xp_register_phone");
        assertEquals("RegisterDialog", front());
        List<EditText> fields = fields();
        fields.get(0).setText(phone);
        run.click("xp_send_verify_code");
        assertTrue(run.waitFor(() -> Server.smsCode(phone) != null, 3000));
        fields.get(1).setText(Server.smsCode(phone));
        fields.get(2).setText("first123");
        clickText(run.game.getString(XiPuUtil.selectFindRes(run.game, "string", "xp_protocol1")) + " ");
        run.click("xp_register_now");
        assertTrue(run.waitFor(() -> "RegisterSuccessDialog".equals(front()), 3000));
        run.click("xp_space_confirm");
        assertTrue(run.waitFor(() -> run.reply("Login") != null, 3000));

        // the phone's password is reset with a new code, then the login dialog logs in with it
        run.send("{\"type\":\"Login\"}");
        assertEquals("LoginDialog", front());
        run.click("xp_forget_password");
        assertEquals("ResetPasswordDialog", front());
        fields = fields();
        fields.get(0).setText(phone);
        run.click("xp_send_verify_code");
        assertTrue(run.waitFor(() -> Server.smsCode(phone) != null, 3000));
        fields.get(1).setText(Server.smsCode(phone));
        fields.get(2).setText("second123");
        run.click("xp_space_confirm");
        assertTrue(run.waitFor(() -> "MessageDialog2".equals(front()), 3000));
        run.click("xp_confirm");
        assertEquals("LoginDialog", front());
        fields = fields();
        assertEquals(phone, fields.get(0).getText().toString());
        fields.get(1).setText("second123");
        int before = run.replies().size();
        run.clickButton("xp_login_but"); // the title shows the same word

        assertTrue(run.waitFor(() -> run.replies().size() > before, 3000));
        assertEquals("0", run.reply("Login").getString("res"));
    }

    private String front() {
        Dialog dialog = run.dialog();
        return dialog == null ? null : dialog.getClass().getSimpleName();
    }

    private List<EditText> fields() {
        return GameRun.fields(run.dialog().getWindow().getDecorView(), new ArrayList<>());
    }

    private void clickText(String text) {
        View view = GameRun.findText(run.dialog().getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        run.run(100);
    }
}
