// Stand-in for AppUpdate 2.x/3.x (com.azhon.appupdate), which no registry serves: only the members the app calls.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    /** max is the total size in bytes (-1 when unknown), progress the bytes received so far. */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
