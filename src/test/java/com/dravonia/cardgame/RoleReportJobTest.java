/*
 * Checks that role reports sent twice reach the stub server only once per report kind. After
 * login, the test reads the server's request counters for the create, login and upgrade endpoints.
 * It then sends a create report twice, a login report once and an upgrade report twice. It waits
 * for an upgrade to arrive, runs on for a while, and expects each counter to have risen by exactly
 * one. The teardown closes every game run so that the next test starts without one.
 */
package com.dravonia.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.valtavo.stub.server.Server;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoleReportJobTest {

    /**
     * Builds a report message for server 2 and role r8 in which only the report kind and the role
     * level vary, so two calls with the same arguments give identical strings.
     */
    private static String role(String type, String level) {
        return "{\"type\":\"reportdata\",\"reportType\":\"" + type + "\",\"serverid\":\"2\",\"servername\":\"s2\","
                + "\"roleid\":\"r8\",\"rolename\":\"mage\",\"rolelevel\":\"" + level + "\",\"viplevel\":\"1\",\"remainder\":\"5\"}";
    }

    @After
    public void closeTheGame() {
        GameRun.closeAll();
    }

    @Test
    public void eachRoleReportReachesTheServerOnce() {
        GameRun run = GameRun.withoutIdentityForm();
        assertNotNull(run.login());
        // The counters are read after login because earlier requests may already have hit these
        // endpoints, and only the increase is asserted.
        int created = Server.requests("user/create_role");
        int loggedIn = Server.requests("user/role_login");
        int upgraded = Server.requests("user/role_upgrade");

        run.send(role("createRole", "1"));
        run.send(role("createRole", "1"));
        run.send(role("loginRole", "1"));
        run.send(role("upgradeRole", "2"));
        run.send(role("upgradeRole", "2"));
        // Waits up to 5000 ms for the first upgrade request; the extra 2000 ms run afterwards
        // gives any duplicate time to arrive before the counts are checked.
        assertTrue(run.waitFor(() -> Server.requests("user/role_upgrade") > upgraded, 5000));
        run.run(2000);
        assertEquals(created + 1, Server.requests("user/create_role"));
        assertEquals(loggedIn + 1, Server.requests("user/role_login"));
        assertEquals(upgraded + 1, Server.requests("user/role_upgrade"));
    }
}
