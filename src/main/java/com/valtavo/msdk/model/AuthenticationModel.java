/*
 * Immutable identity status reply: the status int is returned as stored, and birth reads as ""
 * when absent.
 */
package com.valtavo.msdk.model;

/**
 * The identity status reply (bindIdStatus).
 */
public class AuthenticationModel extends BaseModel {

    private final int identity_status;
    private final String birth;

    public AuthenticationModel(int identity_status, String birth) {
        this.identity_status = identity_status;
        this.birth = birth;
    }

    public int getIdentity_status() {
        return identity_status;
    }

    public String getBirth() {
        return retString(birth);
    }
}
