/*
 * Checks that HashUtils.hexDigest gives a known lowercase hex digest, and an empty result for
 * empty input, under Robolectric.
 */
package app.util.hash;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HashUtilsTest {

    @Test
    public void hexDigestIsTheLowercaseMd5OfTheSignString() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtils.hexDigest("abc"));
        assertEquals("", HashUtils.hexDigest(""));
    }
}
