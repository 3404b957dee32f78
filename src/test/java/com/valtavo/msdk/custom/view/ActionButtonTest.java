/*
 * Shows a LoginDialog backed by the stub server, fills in a fresh account name and a password, and
 * clicks the ActionButton. At once the button must be disabled with a different label colour. The
 * test then polls until the login finishes and checks that the button is enabled again with its
 * original colour.
 */
package com.valtavo.msdk.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravonia.cardgame.GameRun;
import com.valtavo.msdk.dialog.LoginDialog;
import com.valtavo.stub.server.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionButtonTest {

    /**
     * Reads the fill colour of the first child's GradientDrawable background; the casts fail if
     * the label or its background is of another kind.
     */
    private static int color(ActionButton button) {
        TextView label = (TextView) button.getChildAt(0);
        return ((GradientDrawable) label.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void theLoginButtonIsDisabledWhileTheLoginRunsAndEnabledAfter() throws InterruptedException {
        System.setProperty("xp.base_url", Server.start());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginDialog dialog = new LoginDialog(activity);
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        List<EditText> fields = GameRun.fields(root, new ArrayList<EditText>());
        // nanoTime gives each run a new account name, so repeated runs against the same server do
        // not reuse one.
        fields.get(0).setText("nobody" + System.nanoTime());
        fields.get(1).setText("secret1");
        ActionButton button = GameRun.find(root, ActionButton.class);
        int enabledColor = color(button);

        button.performClick();
        assertFalse(button.isEnabled());
        assertNotEquals(enabledColor, color(button));
        // Up to 100 rounds of 20 ms, about 2 seconds in all, give work off the main thread time to
        // finish, and each round runs what it posted back to the main looper.
        for (int i = 0; i < 100 && !button.isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(button.isEnabled());
        assertEquals(enabledColor, color(button));
    }
}
