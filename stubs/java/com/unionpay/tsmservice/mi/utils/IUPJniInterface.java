// Stand-in for UnionPay's TSM native helper (com.unionpay.tsmservice.mi.utils.IUPJniInterface, JNI
// methods in UnionPay's .so) that sets up the session key with the TSM service. Plain Java here:
// the app makes a session key, sends it to the service, and keeps the key the service confirms.
package com.unionpay.tsmservice.mi.utils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class IUPJniInterface {
    private static String sessionKey;
    private static final Map<String, String> packageKeys = new HashMap<String, String>();

    /** Makes a new session key. */
    public static String mSK() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** Builds the key-exchange request from the service's reply and the app's session key. */
    public static String rER(String serviceInfo, String key) {
        return serviceInfo + ":" + key;
    }

    /** Reads the session key back from the service's answer to the key-exchange request. */
    public static String dMG(String reply) {
        return reply == null ? null : reply.substring(reply.lastIndexOf(':') + 1);
    }

    /** Keeps the session key. */
    public static void sSK(String key) {
        sessionKey = key;
    }

    /** Keeps the session key for a package. */
    public static void uSKT(String packageName, String key) {
        packageKeys.put(packageName, key);
    }
}
