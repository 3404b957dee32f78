package com.dravonia.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valtavo.msdk.custom.view.ActionButton;
import com.valtavo.msdk.custom.view.BallMenuView;
import com.valtavo.msdk.custom.view.EditAndImgLayout;
import com.valtavo.msdk.custom.view.UserListView;
import com.valtavo.msdk.dialog.DeleteAccountDialog;
import com.valtavo.msdk.dialog.LoginDialog;
import com.valtavo.msdk.dialog.MessageDialog;
import com.valtavo.msdk.dialog.NavigateDialog;
import com.valtavo.msdk.dialog.OneKeyRegisterDialog;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.ui.PrivacyPolicyActivity;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SharedPrefsHelper;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.stub.server.Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Jobs of issue 10: start, login, saved accounts, logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private static final String LOGIN = "{\"type\":\"Login\"}";
    private static final String PASSWORD = "secret1";
    private GameRun run;

    @After
    public void closeTheGame() {
        // the accounts these tests saved would outlive them in the SDK's list, and its preferences
        // helper keeps this test's preferences (marquee rounds played, ...) for the next test
        ParamUtil.setUserModelList(run.game, new ArrayList<UserModel>());
        run.close();
        ReflectionHelpers.setStaticField(SharedPrefsHelper.class, "instance", null);
    }

    @Test
    public void startBringsTheSdkToReady() {
        if (SharedPrefsHelper.getInstance() != null) {
            SharedPrefsHelper.getInstance().putValue("xp_device_id", "");
        }
        // a first start (no policy fetched yet in this process): the player declines the policy
        ParamUtil.setPolicyModel(null);
        ParamUtil.setIsGetPolicySuc(false);
        int configs = Server.requests("app/config");
        int activations = Server.requests("device/activate");
        run = new GameRun(false, false);
        assertTrue(run.waitFor(() -> run.front() instanceof PrivacyPolicyActivity, 5000));
        run.click("xp_rule_no_agree");
        assertTrue(run.game.isFinishing());
        run.close();

        // started again in the same process: the policy shows again and nothing goes on before consent
        run = new GameRun(false, false);
        assertTrue(run.waitFor(() -> run.front() instanceof PrivacyPolicyActivity, 5000));
        assertEquals(configs, Server.requests("app/config"));
        assertEquals(activations, Server.requests("device/activate"));
        run.click("xp_rule_agree");
        // policy agreed, permissions granted, upgrade checked, config fetched, device activated
        // (config and activation go out together)
        assertTrue(run.waitFor(() -> SharedPrefsHelper.getDeviceId().startsWith("D")
                && ParamUtil.getConfigModel() != null, 5000));
        assertTrue(run.front() instanceof MainActivity);
        // a reply without a device id leaves the stored one
        String deviceId = SharedPrefsHelper.getDeviceId();
        SharedPrefsHelper.saveDeviceId(run.game, "");
        assertEquals(deviceId, SharedPrefsHelper.getDeviceId());

        run.send(LOGIN);
        assertTrue(run.dialog() instanceof OneKeyRegisterDialog || run.dialog() instanceof LoginDialog);
    }

    @Test
    public void accountLoginAnswersLoginAndAWrongPasswordOnlyShowsTheServersMessage() throws Exception {
        run = new GameRun(false);
        String name = registerAccount();
        run.send(LOGIN);

        enterAccount(run, name, "wrong-password");
        assertTrue(run.waitFor(() -> "密码错误".equals(toast()), 5000));
        assertTrue(run.dialog() instanceof LoginDialog);
        assertNull(run.reply("Login"));

        enterAccount(run, name, PASSWORD);
        finishLoginDialogs(run);
        JSONObject reply = run.reply("Login");
        assertEquals("0", reply.getString("res"));
        JSONObject ext = JSON.parseObject(reply.getString("ext"));
        String openid = ext.getString("openid");
        assertEquals(24, openid.length());
        assertEquals(openid, ext.getString("token"));
        assertEquals("30001" + openid, reply.getString("username"));
        assertEquals(32, ext.getString("sign").length());
        assertFalse(ext.getString("timestamp").isEmpty());
        assertEquals("0", ext.getString("is_newuser"));
        assertEquals("2", ext.getString("identity_status"));
    }

    @Test
    public void savedAccountsAreListedAndOneIsDeleted() throws Exception {
        run = new GameRun(false);
        String first = registerAccount();
        String second = registerAccount();
        login(run, first);
        login(run, second);

        run.send(LOGIN);
        assertTrue(run.waitFor(() -> run.dialog() instanceof LoginDialog, 5000));
        LoginDialog dialog = (LoginDialog) run.dialog();
        // the arrow at the end of the account field opens the dropdown
        EditAndImgLayout account = GameRun.find(dialog.getWindow().getDecorView(), EditAndImgLayout.class);
        account.getChildAt(account.getChildCount() - 1).performClick();
        UserListView list = GameRun.find(dialog.getWindow().getDecorView(), UserListView.class);
        assertTrue(list.isShown());
        View firstRow = GameRun.findText(list, first);
        assertNotNull(GameRun.findText(list, second));

        // the remove icon of the first account's row asks, and confirming deletes it
        ((ViewGroup) firstRow.getParent()).getChildAt(1).performClick();
        run.run(100);
        assertTrue(run.dialog() instanceof DeleteAccountDialog);
        run.click("xp_delete_confirm");
        assertTrue(run.dialog() instanceof LoginDialog);
        list = GameRun.find(run.dialog().getWindow().getDecorView(), UserListView.class);
        assertNull(GameRun.findText(list, first));
        assertNotNull(GameRun.findText(list, second));
        for (UserModel user : ParamUtil.getUserModelList()) {
            assertFalse(first.equals(user.getUsername()));
        }
    }

    @Test
    public void loginOutAndTheUserCentersSwitchAccountAnswerTheListener() throws Exception {
        run = new GameRun(false);
        run.send("{\"type\":\"LoginOutListen\"}");
        run.send("{\"type\":\"LoginOut\"}");
        assertEquals("0", run.reply("LoginOutListen").getString("res"));

        login(run, registerAccount());
        int heard = run.replies().size();
        // the ball's page is the user center; its switch-account link logs out through the SDK
        tap(GameRun.find(run.game.findViewById(android.R.id.content), BallMenuView.class));
        run.run(300);
        NavigateDialog center = (NavigateDialog) run.dialog();
        WebView page = center.getWebView();
        String html = get(shadowOf(page).getLastLoadedUrl());
        assertTrue(html.contains("kwsdk://switch_account"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "kwsdk://switch_account");
        run.run(300);

        assertNull(ParamUtil.getUserModel());
        assertEquals(heard + 1, run.replies().size());
        assertEquals("0", run.reply("LoginOutListen").getString("res"));
        assertFalse(center.isShowing());
    }

    // ------------------------------------------------------------ the player's steps

    /** Logs in through the account login dialog and goes through the dialogs after it. */
    private static void login(GameRun run, String name) {
        run.send(LOGIN);
        enterAccount(run, name, PASSWORD);
        finishLoginDialogs(run);
    }

    /** From the landing or the account login dialog: types the account in and taps login. */
    private static void enterAccount(GameRun run, String name, String password) {
        // a Login sent while the SDK still starts is answered once it is ready
        assertTrue(run.waitFor(() -> run.dialog() instanceof OneKeyRegisterDialog
                || run.dialog() instanceof LoginDialog, 5000));
        if (run.dialog() instanceof OneKeyRegisterDialog) {
            run.click("xp_other_login");
        }
        List<EditText> fields = GameRun.fields(run.dialog().getWindow().getDecorView(), new ArrayList<>());
        fields.get(0).setText(name);
        fields.get(1).setText(password);
        // the login button's label repeats the title's text: tap the button itself
        GameRun.find(run.dialog().getWindow().getDecorView(), ActionButton.class).performClick();
        run.run(100);
    }

    /** Skips the identity binding and confirms the announcement, where the stand-in asks them, until the reply. */
    private static void finishLoginDialogs(GameRun run) {
        int replies = run.replies().size();
        int skip = XiPuUtil.selectFindRes(run.game, "mipmap", "xp_icon_identity_jump");
        assertTrue(run.waitFor(() -> {
            if (imageOf(run, skip) != null) {
                ((View) imageOf(run, skip).getParent()).performClick();
            } else if (run.dialog() instanceof MessageDialog) {
                run.click("xp_confirm");
            }
            return run.replies().size() > replies;
        }, 5000));
    }

    private static ImageView imageOf(GameRun run, int drawable) {
        if (run.dialog() == null) {
            return null;
        }
        for (ImageView image : GameRun.collect(run.dialog().getWindow().getDecorView(), ImageView.class,
                new ArrayList<>())) {
            if (image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() == drawable) {
                return image;
            }
        }
        return null;
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** The text of the last toast (the SDK's toasts carry it in their own view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null ? null : GameRun.find(toast.getView(), TextView.class);
        return text == null ? null : text.getText().toString();
    }

    // ------------------------------------------------------------ helpers

    /** A fresh account made on the stand-in through its user/register form. */
    private static String registerAccount() throws Exception {
        String name = "acc" + System.nanoTime() % 100000000;
        JSONObject answer = JSON.parseObject(post("user/register", "app_id=" + Server.settings().getString("app_id")
                + "&username=" + name + "&password=" + PASSWORD));
        assertEquals(0, answer.getIntValue("errcode"));
        return name;
    }

    private static String post(String route, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Server.start() + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    private static String get(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), "UTF-8");
    }
}
