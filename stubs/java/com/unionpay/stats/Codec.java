// Stand-in for the column codec of UnionPay's statistics SDK (com.unionpay.stats): values are kept
// as Base64 of their UTF-8 bytes. Encoded numbers start with a letter, so SQLite's numeric column
// affinity leaves them as text and they decode unchanged.
package com.unionpay.stats;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

final class Codec {

    static String encode(String s) {
        return s == null ? null : Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    static String decode(String s) {
        return s == null ? null : new String(Base64.decode(s, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
