package com.dravonia.cardgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valtavo.msdk.custom.view.ActionButton;
import com.valtavo.msdk.dialog.LoadingDialog;
import com.valtavo.msdk.ui.PrivacyPolicyActivity;
import com.valtavo.msdk.util.SharedDialogs;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.stub.server.Server;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Plays Unity's part for the job tests and the launcher: starts the server stand-in, points the SDK at
 * it, starts MainActivity, sends the game's commands through MainActivity.Function and reads the
 * replies where UnityPlayer.UnitySendMessage puts them. It also plays the device's part: it opens the
 * screens the SDK starts and grants the runtime permissions they ask for, as the player would.
 */
public class GameRun {
    public final MainActivity game;
    /** The screens open, the one in front last. */
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private static final List<GameRun> OPEN = new ArrayList<>();
    private final Set<Object> answered = new HashSet<>();
    private int dialogsSeen;
    public boolean print;

    public GameRun(boolean print) {
        this(print, true);
    }

    /** agreePolicy: whether to agree, as the player would, when the privacy policy screen shows. */
    public GameRun(boolean print, boolean agreePolicy) {
        this.print = print;
        System.setProperty("xp.base_url", Server.start());
        // The SDK keeps its dialogs in this singleton for the life of the process, but Robolectric
        // tears down each test's windows: an earlier test's cached dialog no longer closes. A run
        // starts as a new process would, without them.
        try {
            java.lang.reflect.Field instance = SharedDialogs.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = controller.get();
        screens.add(controller);
        run(300);
        if (agreePolicy && front() instanceof PrivacyPolicyActivity) {
            click("xp_rule_agree");
        }
        run(300);
    }

    /** The screen in front. */
    public Activity front() {
        return screens.get(screens.size() - 1).get();
    }

    /**
     * Clicks, as the player would, the view showing the SDK's string of that name, in the dialog in
     * front or else in the screen in front; false when there is none.
     */
    public boolean click(String stringName) {
        String text = game.getString(XiPuUtil.selectFindRes(game, "string", stringName));
        Dialog dialog = dialog();
        View view = findText(dialog != null ? dialog.getWindow().getDecorView()
                : front().getWindow().getDecorView(), text);
        if (view == null) {
            return false;
        }
        // the tap goes to the first view that takes clicks, as a touch would (a label in a button)
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        run(100);
        return true;
    }

    /** Sends one game command as Unity does. */
    public void send(String json) {
        if (print) {
            System.out.println("> " + json);
        }
        game.Function(json);
        run(100);
    }

    /** Lets the work run for about the given time: main looper, started screens, permission prompts. */
    public void run(long millis) {
        waitFor(() -> false, millis);
    }

    /** Runs the work until the condition holds; false when it does not within the time. */
    public boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            openStartedScreens();
            report();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return condition.getAsBoolean();
    }

    private void openStartedScreens() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null) {
                continue;
            }
            try {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                if (print) {
                    System.out.println("screen: " + type.getSimpleName());
                }
                screens.get(screens.size() - 1).pause();
                screens.add(Robolectric.buildActivity(type, intent).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // a finished screen goes, and the one below comes back to the front
        while (screens.size() > 1 && front().isFinishing()) {
            screens.remove(screens.size() - 1).pause().stop().destroy();
            screens.get(screens.size() - 1).resume();
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(screens)) {
            Activity screen = controller.get();
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            if (request != null && answered.add(request)) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                int[] grants = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(grants, PackageManager.PERMISSION_GRANTED);
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
            }
        }
    }

    private void report() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < shown.size(); dialogsSeen++) {
            if (print) {
                System.out.println("dialog: " + shown.get(dialogsSeen).getClass().getSimpleName());
            }
        }
    }

    /** Every reply the game got, in order, parsed from "SDKManager.NativeCall <json>". */
    public List<JSONObject> replies() {
        List<JSONObject> list = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            String msg = item.msg.substring(item.msg.indexOf(' ') + 1);
            list.add(msg.startsWith("{") ? JSON.parseObject(msg) : new JSONObject());
        }
        return list;
    }

    /** The last reply to the command of the given type, or null. */
    public JSONObject reply(String type) {
        JSONObject found = null;
        for (JSONObject reply : replies()) {
            if (type.equals(reply.getString("type"))) {
                found = reply;
            }
        }
        return found;
    }

    /** The dialog in front (the last shown of those still showing), or null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The first view under the root that shows the given text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText)
                && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type under the root, in layout order. */
    public static <T extends View> T find(View view, Class<T> type) {
        List<T> found = collect(view, type, new ArrayList<T>());
        return found.isEmpty() ? null : found.get(0);
    }

    /** The views of the type under the root, in layout order. */
    public static <T extends View> List<T> collect(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, into);
        }
        return into;
    }

    /** The EditTexts under the root, in layout order. */
    public static List<EditText> fields(View view, List<EditText> into) {
        return collect(view, EditText.class, into);
    }

    /**
     * Logs in as a new player: Login, the one-key register with the suggested name, the register card,
     * then confirms each announcement until the Login reply comes; that reply, or null. It stops
     * at the bind identity or bind phone dialog (null): the test answers it, or turns it off in
     * Server.settings() ("login": ask_identity, ask_phone).
     */
    public JSONObject login() {
        // no saved accounts left by an earlier test in this JVM: the landing offers the one-key register
        com.valtavo.msdk.util.ParamUtil.getUserModelList().clear();
        send("{\"type\":\"Login\"}");
        waitFor(() -> click("xp_register_onekey"), 5000);
        waitFor(() -> {
            List<EditText> name = dialog() == null ? new ArrayList<>()
                    : fields(dialog().getWindow().getDecorView(), new ArrayList<>());
            return !name.isEmpty() && name.get(0).length() > 0; // the suggested name came
        }, 5000);
        String agree = game.getString(XiPuUtil.selectFindRes(game, "string", "xp_protocol1")) + " ";
        findText(dialog().getWindow().getDecorView(), agree).performClick();
        click("xp_register_now");
        waitFor(() -> click("xp_space_confirm"), 5000);
        waitFor(() -> {
            click("xp_confirm");
            return reply("Login") != null || dialog() instanceof com.valtavo.msdk.dialog.BindIdentityDialog
                    || dialog() instanceof com.valtavo.msdk.dialog.BindPhoneDialog;
        }, 5000);
        return reply("Login");
    }

    /** A run whose login asks for no identity form (the stand-in's settings). */
    public static GameRun withoutIdentityForm() {
        Server.start();
        Server.settings().getJSONObject("login").put("ask_identity", false);
        GameRun run = new GameRun(false);
        OPEN.add(run);
        return run;
    }

    /** Closes the runs withoutIdentityForm started (a test's @After). */
    public static void closeAll() {
        for (GameRun run : OPEN) {
            run.close();
        }
        OPEN.clear();
    }

    /** Ends the game as the player closing it would: the screens are destroyed, front to back. */
    public void close() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        screens.clear();
    }

    /** The names of the SDK's dialogs shown so far, in order, without the loading spinner. */
    public List<String> shownDialogs() {
        List<String> names = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!(dialog instanceof LoadingDialog)) {
                names.add(dialog.getClass().getSimpleName());
            }
        }
        return names;
    }

    /** Clicks the wide button of the dialog in front labelled with that SDK string (a title may show the same word). */
    public void clickButton(String stringName) {
        ArrayList<View> found = new ArrayList<>();
        dialog().getWindow().getDecorView().findViewsWithText(found,
                game.getString(XiPuUtil.selectFindRes(game, "string", stringName)), View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.getParent() instanceof ActionButton) {
                ((View) view.getParent()).performClick();
                run(100);
                return;
            }
        }
        throw new AssertionError("no button " + stringName);
    }

    /** Waits until the dialog in front has that class name (a loading spinner over it has closed). */
    public boolean waitForDialog(String simpleName) {
        return waitFor(() -> dialog() != null && dialog().getClass().getSimpleName().equals(simpleName), 3000);
    }
}
