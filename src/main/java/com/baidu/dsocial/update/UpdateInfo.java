package com.baidu.dsocial.update;

/**
 * A newer version found by the update check: its note, its update type ("2" forces the update)
 * and the URL of its package.
 */
public class UpdateInfo {
    private String note;
    private String updateType;
    private String appUrl;

    public UpdateInfo(String note, String updateType, String appUrl) {
        this.note = note;
        this.updateType = updateType;
        this.appUrl = appUrl;
    }

    public String getNote() {
        return note;
    }

    public boolean isForced() {
        return "2".equals(updateType);
    }

    /**
     * What UpdateService needs to download the package: its URL.
     */
    public String getAppUrl() {
        return appUrl;
    }
}
