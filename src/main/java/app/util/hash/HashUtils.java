/*
 * Returns the MD5 digest of a string's default-charset bytes as 32 lowercase hex characters, or ""
 * for empty input or any failure.
 */
package app.util.hash;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * 哈希工具类
 */
public class HashUtils {

    public static String hexDigest(String text) {
        String result;
        if (TextUtils.isEmpty(text)) {
            result = "";
        } else {

            StringBuffer sb = new StringBuffer();

            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(text.getBytes());
                byte[] digest = md.digest();
                int b = 0;
                for (int i = 0; i < digest.length; i++) {
                    b = digest[i];
                    // Maps the signed byte to 0 to 255, so -1 becomes 255, written "ff".
                    if (b < 0) {
                        b += 256;
                    }
                    // Pads values below 16 to two digits, so 5 becomes "05".
                    if (b < 16) {
                        sb.append("0");
                    }
                    sb.append(Integer.toHexString(b));
                }
                result = sb.toString();
            } catch (Exception e) {
                result = "";
                e.printStackTrace();
            }
        }
        return result;
    }
}
