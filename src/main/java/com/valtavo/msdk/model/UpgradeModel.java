/*
 * Immutable upgrade reply: title, description and download address are fixed at construction, and
 * each reads as "" when absent.
 */
package com.valtavo.msdk.model;

/**
 * The app/upgrade reply.
 */
public class UpgradeModel extends BaseModel {

    private final String title;
    private final String description;
    /**
     * Returned through retString, so a caller gets "" and not null when the reply has no download
     * address.
     */
    private final String downloadUrl;

    public UpgradeModel(String title, String description, String downloadUrl) {
        this.title = title;
        this.description = description;
        this.downloadUrl = downloadUrl;
    }

    public String getTitle() {
        return retString(title);
    }

    public String getDescription() {
        return retString(description);
    }

    public String getDownloadUrl() {
        return retString(downloadUrl);
    }
}
