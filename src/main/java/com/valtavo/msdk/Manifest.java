/*
 * Exposes one permission string as a constant, nested in a permission class.
 */
package com.valtavo.msdk;

/**
 * 权限清单类
 */
public final class Manifest {

    public static final class permission {
        /**
         * 自定义广播接收者权限
         */
        public static final String RECEIVE = "com.example.game.permission.xenv.RECEIVE";
    }
}
