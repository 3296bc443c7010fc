// Stand-in for AppUpdate 2.x/3.x (com.azhon.appupdate), which no registry serves: only the members the app calls.
package com.azhon.appupdate.base;

import com.azhon.appupdate.listener.OnDownloadListener;

/** Downloads the APK from apkUrl to a file named apkName, reporting to the listener. */
public abstract class BaseHttpDownloadManager {
    public abstract void download(String apkUrl, String apkName, OnDownloadListener listener);

    public abstract void cancel();

    public abstract void release();
}
