/*
 * Sends Recharge messages to a logged-in game and counts h5pay/make_order requests on the server.
 * No order goes out before a loginRole report or for an amount of 0. After that, each recharge
 * opens BrowserActivity, and closing it through the page's close link answers Recharge with res
 * "1" for an unpaid order and "0" once Server.markPaid has marked it.
 */
package com.dravonia.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.valtavo.msdk.ui.BrowserActivity;
import com.valtavo.msdk.util.XiPuUtil;
import com.valtavo.stub.server.Server;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayJobTest {

    /**
     * itemrmb takes %d; 600 is the 6 yuan that payAndClose recharges.
     */
    private static final String RECHARGE = "{\"type\":\"Recharge\",\"itemrmb\":\"%d\",\"callback\":\"ext-1\"}";

    @After
    public void closeTheGame() {
        GameRun.closeAll();
    }

    @Test
    public void rechargeOpensThePayPageAndClosingItQueriesTheOrder() {
        GameRun run = GameRun.withoutIdentityForm();
        assertNotNull(run.login());
        // Later counts are compared with this baseline, as the server counts requests since it
        // started.
        int orders = Server.requests("h5pay/make_order");
        run.send(String.format(RECHARGE, 600));
        // The one-second run gives the SDK time to send an order if it would, so an unchanged
        // count means it did not.
        run.run(1000);
        assertEquals("no role reported yet: no order", orders, Server.requests("h5pay/make_order"));

        run.send("{\"type\":\"reportdata\",\"reportType\":\"loginRole\",\"serverid\":\"1\",\"servername\":\"s1\","
                + "\"roleid\":\"r7\",\"rolename\":\"hero\",\"rolelevel\":\"3\",\"viplevel\":\"0\",\"remainder\":\"0\"}");
        run.send(String.format(RECHARGE, 0));
        run.run(1000);
        assertEquals("amount 0: no order", orders, Server.requests("h5pay/make_order"));

        assertEquals("1", payAndClose(run, false).getString("res"));
        assertEquals("0", payAndClose(run, true).getString("res"));
        assertEquals(orders + 2, Server.requests("h5pay/make_order"));
    }

    /** Recharges 6 yuan, marks the order paid on the server when asked, closes the page as its link does. */
    private static com.alibaba.fastjson.JSONObject payAndClose(GameRun run, boolean paid) {
        int replies = run.replies().size();
        run.send(String.format(RECHARGE, 600));
        assertTrue(run.waitFor(() -> run.front() instanceof BrowserActivity, 5000));
        BrowserActivity page = (BrowserActivity) run.front();
        if (paid) {
            // Marks the order the page was opened for as paid before closing, so the query on
            // close finds it paid.
            assertTrue(Server.markPaid(page.getIntent().getStringExtra("out_trade_no")));
        }
        WebView web = page.findViewById(XiPuUtil.selectFindRes(page, "id", "xp_wv_browser"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "kwsdk://close_window");
        assertTrue(run.waitFor(() -> run.replies().size() > replies, 5000));
        assertTrue(run.front() == run.game);
        return run.reply("Recharge");
    }
}
