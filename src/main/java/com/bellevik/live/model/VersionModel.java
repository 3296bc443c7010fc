/*
 * Holds the update config and can copy itself into another instance.
 */
package com.bellevik.live.model;

/** App update config: below minVersionCode the update is forced. */
public class VersionModel {
    public int minVersionCode;
    public int newVersionCode;
    public String newVersion;
    public String url;
    public String desc;

    /**
     * Overwrites all five fields of target with this object's values, so target must not be null.
     */
    public void copyTo(VersionModel target) {
        target.minVersionCode = minVersionCode;
        target.newVersionCode = newVersionCode;
        target.newVersion = newVersion;
        target.url = url;
        target.desc = desc;
    }
}
