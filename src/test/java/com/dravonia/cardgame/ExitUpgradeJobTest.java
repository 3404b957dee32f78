package com.dravonia.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.valtavo.msdk.XiPuSDK;
import com.valtavo.msdk.dialog.ExitDialog;
import com.valtavo.msdk.dialog.ConfirmDialog;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.stub.server.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 14: the exit dialog, the upgrade dialog and the network-failure dialog. */
@RunWith(RobolectricTestRunner.class)
public class ExitUpgradeJobTest {

    private static View text(GameRun run, Dialog dialog, String stringName) {
        return GameRun.findText(dialog.getWindow().getDecorView(),
                run.game.getString(XiPuUtil.selectFindRes(run.game, "string", stringName)));
    }

    @Test
    public void exitDialogCancelKeepsTheGameAndConfirmEndsIt() {
        GameRun run = new GameRun(false);
        XiPuSDK.getInstance().exitShow();
        run.run(100);
        assertTrue(run.dialog() instanceof ExitDialog);
        run.click("xp_delete_cancel");
        assertNull(run.dialog());
        assertFalse(run.game.isFinishing());

        XiPuSDK.getInstance().exitShow();
        run.run(100);
        run.click("xp_delete_confirm");
        assertNull(run.dialog());
        // the game's callback exit() finishes the game
        assertTrue(run.game.isFinishing());
    }

    @Test
    public void anUpgradeOnOfferShowsAForcedDialogThatOpensTheDownload() {
        GameRun run = new GameRun(false);
        JSONObject offer = Server.settings().getJSONObject("upgrade");
        int versionCode = offer.getIntValue("version_code");
        offer.put("version_code", Integer.MAX_VALUE);
        try {
            // the game comes back (recreated) and the stand-in now offers a newer version
            run.screens.get(0).recreate();
            run.run(500);
        } finally {
            offer.put("version_code", versionCode);
        }
        Dialog dialog = run.dialog();
        assertTrue(dialog instanceof ConfirmDialog);
        assertNotNull(GameRun.findText(dialog.getWindow().getDecorView(), offer.getString("title")));
        assertNotNull(GameRun.findText(dialog.getWindow().getDecorView(), offer.getString("description")));

        // its one button (the ActionButton around the label) opens the download; nothing closes it
        ((View) text(run, dialog, "xp_confirm").getParent()).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(offer.getString("downloadUrl"), download.getDataString());
        dialog.onBackPressed();
        run.run(100);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theServerDownShowsTheNetworkFailureDialogAndItsRetryGoesOn() {
        GameRun run = new GameRun(false);
        Server.stop();
        Dialog dialog;
        try {
            // the game comes back (recreated) while the server is down: the upgrade check fails
            run.screens.get(0).recreate();
            run.run(500);
            dialog = run.dialog();
            assertTrue(dialog instanceof ConfirmDialog);
            assertNotNull(text(run, dialog, "xp_network_failure"));
        } finally {
            Server.start();
        }
        // retry asks again; with the server back it does not come back
        run.click("xp_tautology");
        run.run(1500);
        assertFalse(dialog.isShowing());
    }
}
