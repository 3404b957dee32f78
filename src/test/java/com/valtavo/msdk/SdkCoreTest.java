/*
 * Drives the SDK's handler with message codes and checks the effects on a recording Game callback,
 * ParamUtil flags and shown dialogs. setUp points the SDK at the stub server and puts a fresh
 * activity into the SDK singleton and the XiPuSdkCore and XiPuUtil statics. It also resets
 * ParamUtil to a logged-in user o1 with no identity, bind or announcement step, because these
 * statics outlive a test. tearDown stops identity jobs and dismisses shared dialogs. send posts a
 * message and idles the main looper, so the handling has finished when it returns.
 */
package com.valtavo.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.valtavo.msdk.callback.XiPuSDKCallback;
import com.valtavo.msdk.identity.IdentityJobManager;
import com.valtavo.msdk.model.AntiAddictionModel;
import com.valtavo.msdk.model.RoleModel;
import com.valtavo.msdk.model.UpgradeModel;
import com.valtavo.msdk.model.UserModel;
import com.valtavo.msdk.util.SharedDialogs;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.stub.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {

    /**
     * JUnit creates a new test instance per test, so each test starts with empty counters and no
     * login map.
     */
    private final Game game = new Game();
    private Activity activity;
    private XiPuSDK sdk;

    @Before
    public void setUp() {
        System.setProperty("xp.base_url", Server.start());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = XiPuSDK.getInstance();
        sdk.mActivity = activity;
        XiPuSdkCore.mCallback = game;
        XiPuUtil.mActivity = activity;
        XiPuUtil.setCallback(game);
        // The user o1 with sign s1 and is_newuser 1 is what later reaches loginSuccess.
        ParamUtil.setUserModel(JSON.parseObject(
                "{\"openid\":\"o1\",\"access_token\":\"t1\",\"sign\":\"s1\",\"times\":\"9\",\"is_newuser\":1}",
                UserModel.class));
        ParamUtil.setNeedIdentity("0");
        ParamUtil.setNeedBind("0");
        ParamUtil.setAnnouncementModel(null);
    }

    @After
    public void tearDown() {
        IdentityJobManager.getInstance().shutdownAll();
        SharedDialogs.getInstance().dismissAll();
    }

    /**
     * Idling runs the message and anything its handling posts to the main thread, so assertions
     * see the results straight away.
     */
    private void send(int code, Object obj) {
        sdk.getHandler().obtainMessage(code, obj).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void antiAddictionAlertShowsItsDialogAndForcedQuitEndsTheGame() {
        // With the model set and the start flag on, code 4009 shows a dialog without ending the
        // game. Code 4008 then calls exit once and clears the start flag.
        ParamUtil.setAntiAddictionModel(new AntiAddictionModel("play less", 1, "2"));
        ParamUtil.setIsStart(true);
        send(4009, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, game.exits);
        send(4008, null);
        assertEquals(1, game.exits);
        assertFalse(ParamUtil.isIsStart());
    }

    @Test
    public void foregroundCodesSetTheActivateFlag() {
        // Code 4006 sets the activate flag and 4007 clears it.
        send(4006, null);
        assertTrue(ParamUtil.isActivate());
        send(4007, null);
        assertFalse(ParamUtil.isActivate());
    }

    @Test
    public void upgradeResultShowsTheUpgradeDialogOrEndsInit() {
        // An upgrade model with code 4001 shows a dialog without finishing init, and code 4003
        // reports init finished once.
        send(4001, new UpgradeModel("v2", "new", "http://127.0.0.1/app.apk"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, game.initFinished);
        send(4003, null);
        assertEquals(1, game.initFinished);
    }

    @Test
    public void loginFinishedReachesTheGame() {
        // With no identity step needed, code 4066 passes the user model straight to loginSuccess:
        // is_newuser 1 arrives as Boolean.TRUE and the start flag is set.
        send(4066, null);
        assertEquals("o1", game.login.get("openid"));
        assertEquals("s1", game.login.get("sign"));
        assertEquals(Boolean.TRUE, game.login.get("is_newuser"));
        assertTrue(ParamUtil.isIsStart());
    }

    @Test
    public void skippingBindIdentityGoesOnWithTheLogin() {
        // With identity needed but not forced, code 4066 shows the identity dialog instead of
        // logging in. Clicking the view whose listener is a DismissClickListener must carry the
        // login on.
        ParamUtil.setNeedIdentity("1");
        ParamUtil.setForceIdentity("0");
        send(4066, null);
        assertNull(game.login);
        Dialog identity = ShadowDialog.getLatestDialog();
        View skip = findByListener(identity.getWindow().getDecorView(), "DismissClickListener");
        skip.performClick();
        // Runs what the click queued, after which loginSuccess has received the user.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("o1", game.login.get("openid"));
    }

    @Test
    public void payWithoutRoleOrAmountSendsNoOrder() {
        RoleModel role = new RoleModel();
        role.setServerid("1");
        role.setServername("s1");
        role.setRoleid("r1");
        role.setRolename("hero");
        role.setRolelevel("3");
        // Neither a null role nor an amount of 0 may lead to any dialog, which a null latest
        // dialog confirms; the full role with amount 6 then shows one.
        sdk.pay(activity, null, 6, "ext");
        sdk.pay(activity, role, 0, "ext");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        sdk.pay(activity, role, 6, "ext");
        shadowOf(Looper.getMainLooper()).idle();
        // the order request shows its loading dialog at once
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Depth-first search that checks each view before its children and returns the first whose
     * click listener's simple class name matches, or null. Matching by simple name reaches
     * listeners whose class is not accessible from here.
     */
    private static View findByListener(View view, String listenerClass) {
        View.OnClickListener l = shadowOf(view).getOnClickListener();
        if (l != null && l.getClass().getSimpleName().equals(listenerClass)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByListener(((ViewGroup) view).getChildAt(i), listenerClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Records only what the tests assert on: the last login map, the number of exits and the
     * number of init finishes; the other callbacks do nothing.
     */
    static class Game implements XiPuSDKCallback {
        HashMap<String, Object> login;
        int exits;
        int initFinished;

        @Override
        public void loginSuccess(HashMap<String, Object> resMaps) {
            login = resMaps;
        }

        @Override
        public void payFailure(String result) {
        }

        @Override
        public void paySuccess() {
        }

        @Override
        public void exit() {
            exits++;
        }

        @Override
        public void changeAccount() {
        }

        @Override
        public void initFinish() {
            initFinished++;
        }

        @Override
        public void identityStatus(int identity_status) {
        }

        @Override
        public void identityInfo(int count, String msg) {
        }

        @Override
        public void antiAddiction(String hour) {
        }
    }
}
