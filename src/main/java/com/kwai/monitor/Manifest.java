/*
 * Repeats the same receive permission string under this package's Manifest class.
 */
package com.kwai.monitor;

public final class Manifest {
    public static final class permission {
        public static final String RECEIVE = "com.dravonia.cardgame.permission.xenv.RECEIVE";
    }
}
