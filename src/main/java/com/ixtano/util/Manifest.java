/*
 * Holds one permission name as a constant under a nested class.
 */
package com.ixtano.util;

public final class Manifest {
    public static final class permission {
        public static final String RECEIVE="com.example.cardgame.permission.xenv.RECEIVE";
    }
}
