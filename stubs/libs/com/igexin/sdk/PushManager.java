// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: only the members the app calls.
package com.igexin.sdk;

import android.content.Context;

/** Push client. There is no push service behind this stand-in: it never gets a client id, and tags are not set. */
public class PushManager {
    public static final int ERR_NOT_AVAILABLE = -1;

    private static final PushManager sInstance = new PushManager();
    private IUserLoggerInterface logger;

    public static PushManager getInstance() {
        return sInstance;
    }

    public void initialize(Context context) {
        log("initialize: push service not available");
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    /** 0 when the tags were sent; here always ERR_NOT_AVAILABLE. sn identifies the request. */
    public int setTag(Context context, Tag[] tags, String sn) {
        log("setTag " + sn + ": push service not available");
        return ERR_NOT_AVAILABLE;
    }

    /** Reports that the app was opened from an app link. */
    public void sendApplinkFeedback(Context context, String url) {
        log("sendApplinkFeedback " + url + ": push service not available");
    }

    private void log(String message) {
        if (logger != null) logger.log(message);
    }
}
