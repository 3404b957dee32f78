/*
 * Immutable heartbeat reply: its string getters return "" in place of null through retString, and
 * is_quit is returned as stored.
 */
package com.valtavo.msdk.model;

/**
 * The anti-addiction heartbeat reply.
 */
public class AntiAddictionModel extends BaseModel {

    private final String alert_text;
    /**
     * Returned raw; this class gives no meaning to its values.
     */
    private final int is_quit;
    private final String hour;

    public AntiAddictionModel(String alert_text, int is_quit, String hour) {
        this.alert_text = alert_text;
        this.is_quit = is_quit;
        this.hour = hour;
    }

    public String getAlert_text() {
        return retString(alert_text);
    }

    public int getIs_quit() {
        return is_quit;
    }

    public String getHour() {
        return retString(hour);
    }
}
