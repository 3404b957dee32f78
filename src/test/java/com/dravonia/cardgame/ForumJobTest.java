/*
 * Tests the OpenForum command. Before login it shows a toast and opens no screen. After login it
 * opens ForumWebActivity on the URL the command gives, or, when the command gives none, on
 * app_config.community_url, with a query string appended to either. forumUrl checks that the forum
 * screen is in front and reads the last URL its WebView loaded, which webView finds by searching
 * the screen's view tree.
 */
package com.dravonia.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valtavo.msdk.ui.ForumWebActivity;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.stub.server.Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForumJobTest {

    private GameRun run;

    @After
    public void closeTheGame() {
        run.close();
    }

    @Test
    public void openForumNeedsLoginThenOpensTheGivenOrTheConfiguredUrl() {
        Server.start();
        Server.settings().getJSONObject("login").put("ask_identity", false);
        // Clears any user an earlier test in this JVM logged in, so the command meets a logged-out
        // state.
        ParamUtil.setUserModel(null); // not logged in, whatever an earlier test in this JVM did
        run = new GameRun(false);
        run.send("{\"type\":\"OpenForum\"}");
        assertNotNull(GameRun.findText(ShadowToast.getLatestToast().getView(), "Please log in first"));
        // The game is still in front, so no forum screen was started.
        assertEquals(MainActivity.class, run.front().getClass());

        run.login();
        String given = Server.start() + "page/board";
        run.send("{\"type\":\"OpenForum\",\"url\":\"" + given + "\"}");
        // The given URL followed by "?": the forum adds a query string to it.
        assertTrue(forumUrl(run), forumUrl(run).startsWith(given + "?"));
        // Going back finishes the forum screen; the run lets GameRun pop it and resume the game.
        run.front().onBackPressed();
        run.run(200);

        run.send("{\"type\":\"OpenForum\"}");
        String community = Server.settings().getJSONObject("app_config").getString("community_url");
        assertTrue(forumUrl(run), forumUrl(run).startsWith(community + "?"));
    }

    /**
     * Depth-first search for the first WebView under the view; null when there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The instanceof test in the condition makes the loop skip views that have no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String forumUrl(GameRun run) {
        // Fails at once if the forum screen did not come to the front.
        assertEquals(ForumWebActivity.class, run.front().getClass());
        return shadowOf(webView(run.front().getWindow().getDecorView())).getLastLoadedUrl();
    }
}
