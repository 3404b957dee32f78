/*
 * Holds the app's custom receive permission name as a string constant.
 */
package com.dravonia.cardgame;

public final class Manifest {
    public static final class permission {
        public static final String RECEIVE = "com.dravonia.cardgame.permission.xenv.RECEIVE";
    }
}
