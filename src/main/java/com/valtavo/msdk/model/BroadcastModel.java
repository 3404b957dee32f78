package com.valtavo.msdk.model;

/**
 * Config bean; none of its fields is read yet.
 */
public class BroadcastModel extends BaseModel {

    public BroadcastModel() {
    }
}
