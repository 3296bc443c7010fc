// Stand-in for webpackagekit (com.hht.webpackagekit), an offline web package module that no registry serves: only the members the app calls.
package com.hht.webpackagekit;

import org.json.JSONObject;

/** Registry of installed offline web packages (package id to version). Nothing installs any here. */
public class PackageManager {
    private static final PackageManager sInstance = new PackageManager();

    public static PackageManager getInstance() {
        return sInstance;
    }

    /** The installed packages, as a JSON object of package id to version; empty here. */
    public JSONObject getPackageInfo() {
        return new JSONObject();
    }
}
