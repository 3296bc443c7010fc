/*
 * Read-only holder for an app id, license key and license URL.
 */
package com.bellevik.live.model;

public class LiveSDKLicenseModel {

    /**
     * Exposed only through getters; no setters exist.
     */
    private int appId;
    private String licenseKey;
    private String licenseUrl;

    public int getAppId() {
        return appId;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

}
