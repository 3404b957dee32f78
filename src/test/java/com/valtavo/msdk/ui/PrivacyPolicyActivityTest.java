/*
 * Covers the consent flow of PrivacyPolicyActivity and the splash WelcomeActivity. setUp puts a
 * shown PolicyModel with a title and URL into ParamUtil before each page is built, and button
 * reaches the refuse and agree buttons by their position in the content layout. Agreeing must
 * store consent and finish without opening anything else. Back must be ignored, and refusing must
 * finish both the page and the game activity pushed on ActivityStack. The splash must finish and
 * mark itself destroyed after its delay.
 */
package com.valtavo.msdk.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtavo.msdk.model.PolicyModel;
import com.valtavo.msdk.util.ActivityStack;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.SharedPrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Before
    public void setUp() {
        PolicyModel policy = new PolicyModel();
        policy.setIs_show(1);
        policy.setTitle("Privacy policy");
        policy.setUrl("http://127.0.0.1/policy");
        ParamUtil.setPolicyModel(policy);
    }

    /** index 0 refuses, 1 agrees */
    private static TextView button(Activity page, int index) {
        // The path is fixed: the content view's first child is a LinearLayout whose third child
        // holds the buttons, so any reordering of that layout breaks this helper.
        LinearLayout root = (LinearLayout) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return (TextView) ((LinearLayout) root.getChildAt(2)).getChildAt(index);
    }

    @Test
    public void agreeStoresConsentAndLetsInitGoOn() {
        ActivityController<PrivacyPolicyActivity> controller = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
        PrivacyPolicyActivity page = controller.get();
        button(page, 1).performClick();
        // isShowPolicy returning false means consent was stored and the policy page would not show
        // again.
        assertFalse(SharedPrefsHelper.isShowPolicy(RuntimeEnvironment.getApplication()));
        assertTrue(page.isFinishing());
        // splash off: nothing else opens, the game activity's resume goes on with init
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // once destroyed, the finished page leaves the SDK's activity list
        controller.pause().stop().destroy();
        assertFalse(ActivityStack.activities.contains(page));
    }

    @Test
    public void refusingOrBackDoesNotGoOnWithoutConsent() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The game activity is pushed so that a refusal has an activity besides the page to
        // finish.
        ActivityStack.getInstance().push(game);
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // Back is ignored, so the page stays open with no choice made.
        page.onBackPressed();
        assertFalse(page.isFinishing());

        button(page, 0).performClick();
        // isShowPolicy still returning true means no consent was stored.
        assertTrue(SharedPrefsHelper.isShowPolicy(RuntimeEnvironment.getApplication()));
        assertTrue(game.isFinishing());
        assertTrue(page.isFinishing());
    }

    @Test
    public void splashMarksItselfDestroyedAfterItsDelay() {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        // Three seconds of Robolectric looper time cover the splash delay without any real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ParamUtil.isUserSplashDestroy());
        assertTrue(splash.isFinishing());
    }
}
