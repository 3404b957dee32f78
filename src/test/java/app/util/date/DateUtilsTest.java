/*
 * Checks DateUtils: isNotBefore compares two date texts by the given pattern and is true for equal
 * or later times, and parseDateTime gives 0 for text it cannot parse.
 */
package app.util.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void isNotBeforeComparesByTheGivenFormat() {
        String format = "yyyy-MM-dd HH:mm:ss";
        assertTrue(DateUtils.isNotBefore("2024-05-01 10:00:00", "2024-05-01 10:00:00", format));
        assertTrue(DateUtils.isNotBefore("2024-05-01 10:00:01", "2024-05-01 10:00:00", format));
        // Crossing midnight still counts: the earlier day's last second is before the next day's
        // first.
        assertFalse(DateUtils.isNotBefore("2024-04-30 23:59:59", "2024-05-01 00:00:00", format));
        assertEquals(0L, (long) DateUtils.parseDateTime("not a date"));
        // a date that does not parse is not after the other
        assertFalse(DateUtils.isNotBefore("soon", "2024-05-01 00:00:00", format));
    }
}
