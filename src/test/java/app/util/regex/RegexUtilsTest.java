/*
 * Checks that RegexUtils.isPhoneNumber accepts exactly eleven digits with 1 first and 3 to 9
 * second, rejecting other lengths, letters and spaces.
 */
package app.util.regex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegexUtilsTest {

    @Test
    public void phoneNumberIsElevenDigitsStartingWithOneThenThreeToNine() {
        assertTrue(RegexUtils.isPhoneNumber("13812345678"));
        assertTrue(RegexUtils.isPhoneNumber("19912345678"));
        assertFalse(RegexUtils.isPhoneNumber("12812345678"));
        assertFalse(RegexUtils.isPhoneNumber("1381234567"));
        assertFalse(RegexUtils.isPhoneNumber("138123456789"));
        assertFalse(RegexUtils.isPhoneNumber("1381234567a"));
        // A leading space fails, so the whole text must match, not just a part of it.
        assertFalse(RegexUtils.isPhoneNumber(" 13812345678"));
    }
}
