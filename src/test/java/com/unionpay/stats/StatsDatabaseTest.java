/*
 * Tests the singleton error store. Two errors that share their first three lines collapse into one
 * row, whose repeat count rises to 2 and whose time becomes the later save's, while the message
 * stays the first one's. Two-line errors are never merged. The application context is placed on
 * ContextHolder before open, and the store is closed after each test.
 */
package com.unionpay.stats;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatsDatabaseTest {

    private final StatsDatabase db = StatsDatabase.getInstance();

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void sameThreeLineErrorIsKeptOnceWithARepeatCount() throws Exception {
        ContextHolder.appContext = RuntimeEnvironment.getApplication();
        db.open();
        String head = "java.lang.NullPointerException\r\n\tat a.B.c(B.java:1)\r\n\tat a.B.d(B.java:2)";
        db.saveError(1000L, head + "\r\n\tat a.B.e(B.java:3)");
        db.saveError(2000L, head + "\r\n\tat x.Y.z(Y.java:9)");
        // Fewer than three lines never match, so each such error gets its own row.
        db.saveError(3000L, "short\r\nerror");
        db.saveError(4000L, "short\r\nerror");

        // Reads the reports up to the highest id in error_report; the three rows expected are the
        // merged NullPointerException and the two separate short errors.
        List reports = db.getErrorReports(db.getMaxId("error_report"));
        assertEquals(3, reports.size());
        ErrorRecord first = ((ErrorReportItem) reports.get(0)).error;
        assertEquals(2, first.repeat);
        assertEquals(2000L, first.time);
        assertEquals(head + "\r\n\tat a.B.e(B.java:3)", new String(first.message, "UTF-8"));
        // The second row is a short error saved on its own, so its count stays at 1.
        assertEquals(1, ((ErrorReportItem) reports.get(1)).error.repeat);
    }
}
