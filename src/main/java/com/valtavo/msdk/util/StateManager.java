/*
 * Holds a lazily created singleton built under a class lock; the class has no other state or
 * methods.
 */
package com.valtavo.msdk.util;

public class StateManager {

    private static StateManager instance;


    public static StateManager getInstance() {
        if (instance == null) {
            synchronized (StateManager.class) {
                if (instance == null)
                    instance = new StateManager();
            }
        }
        return instance;
    }

}
