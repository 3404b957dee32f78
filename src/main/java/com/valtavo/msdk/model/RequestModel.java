/*
 * Holds one queued report request. The count field is the only one that can change; it is updated
 * through setCount as send attempts are made, while url, params, tag and creation time are fixed
 * at construction.
 */
package com.valtavo.msdk.model;

import java.util.HashMap;

/**
 * A queued report request: url, params, tag, creation time (ms) and the number of send attempts.
 */
public class RequestModel {

    private final String url;
    private final HashMap<String, String> params;
    private final String tag;
    /**
     * Creation time in milliseconds, fixed at construction.
     */
    private final long times;
    private int count;

    public RequestModel(String url, HashMap<String, String> params, String tag, long times, int count) {
        this.url = url;
        // The map is stored as passed and handed out by getParams, so changes made by the caller
        // or a reader show through here.
        this.params = params;
        this.tag = tag;
        this.times = times;
        this.count = count;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getTag() {
        return tag;
    }

    public long getTimes() {
        return times;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
