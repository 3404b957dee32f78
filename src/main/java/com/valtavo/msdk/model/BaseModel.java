package com.valtavo.msdk.model;

import java.io.Serializable;

/**
 * Base of the server beans: string getters go through retString so they never return null.
 */
public class BaseModel implements Serializable {

    public BaseModel() {
    }

    protected String retString(String s) {
        return s == null ? "" : s;
    }
}
