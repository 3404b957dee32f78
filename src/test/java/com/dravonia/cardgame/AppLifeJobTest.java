/*
 * Tests the app-lifecycle commands. ReStartApp must set an alarm that relaunches MainActivity,
 * after which a new run logs in again and its role reports reach the server. QuitApp must stop the
 * report queue, so a role report sent after it never reaches the server. Both tests start their
 * runs with GameRun.withoutIdentityForm, which is why @After closes them all with
 * GameRun.closeAll.
 */
package com.dravonia.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.valtavo.stub.server.Server;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppLifeJobTest {

    private static final String LOGIN_ROLE = "{\"type\":\"reportdata\",\"reportType\":\"loginRole\",\"serverid\":\"3\","
            + "\"servername\":\"s3\",\"roleid\":\"r15\",\"rolename\":\"rogue\",\"rolelevel\":\"4\",\"viplevel\":\"0\",\"remainder\":\"0\"}";

    @After
    public void closeTheGame() {
        GameRun.closeAll();
    }

    @Test
    public void reStartAppSchedulesTheRelaunchAndTheSdkRunsAgain() {
        GameRun run = GameRun.withoutIdentityForm();
        assertNotNull(run.login());
        run.send("{\"type\":\"ReStartApp\"}");
        AlarmManager alarms = (AlarmManager) run.game.getSystemService(Context.ALARM_SERVICE);
        // The relaunch shows up as an alarm set for a later time whose PendingIntent starts
        // MainActivity.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertEquals(MainActivity.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // the relaunched game logs in again and its role reports reach the server
        ShadowLog.clear(); // the new process's log
        GameRun again = GameRun.withoutIdentityForm();
        assertNotNull(again.login());
        // The baseline count, taken just before the report, so only this send can raise it.
        int roleLogins = Server.requests("user/role_login");
        again.send(LOGIN_ROLE);
        assertTrue(again.waitFor(() -> Server.requests("user/role_login") > roleLogins, 5000));
    }

    @Test
    public void quitAppStopsTheSdk() {
        GameRun run = GameRun.withoutIdentityForm();
        assertNotNull(run.login());
        int roleLogins = Server.requests("user/role_login");
        run.send(LOGIN_ROLE);
        assertTrue(run.waitFor(() -> Server.requests("user/role_login") > roleLogins, 5000));

        run.send("{\"type\":\"QuitApp\"}");
        run.send(LOGIN_ROLE);
        // Gives the stopped queue two seconds in which it could still send.
        run.run(2000);
        // Only the report sent before QuitApp counts: one more than the baseline, not two.
        assertEquals("the report queue has stopped", roleLogins + 1, Server.requests("user/role_login"));
    }
}
