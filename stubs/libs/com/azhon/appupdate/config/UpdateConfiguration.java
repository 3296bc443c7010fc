// Stand-in for AppUpdate 2.x/3.x (com.azhon.appupdate), which no registry serves: only the members the app calls.
// Dialog colours, the notification and the platform-specific install options are accepted and not used.
package com.azhon.appupdate.config;

import com.azhon.appupdate.base.BaseHttpDownloadManager;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

/**
 * Carries the update options as public fields set through chained setters; DownloadManager reads
 * forcedUpgrade, showBgdToast, jumpInstallPage, both listeners and httpManager from it when it
 * asks, downloads and installs.
 */
public class UpdateConfiguration {
    public boolean enableLog;
    public boolean jumpInstallPage = true;
    public boolean showBgdToast = true;
    public boolean forcedUpgrade;
    public OnButtonClickListener buttonClickListener;
    public OnDownloadListener onDownloadListener;
    public BaseHttpDownloadManager httpManager;

    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public UpdateConfiguration setButtonClickListener(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
        return this;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        return this;
    }

    public UpdateConfiguration setHttpManager(BaseHttpDownloadManager httpManager) {
        this.httpManager = httpManager;
        return this;
    }

    public UpdateConfiguration setDialogButtonColor(int color) { return this; }
    public UpdateConfiguration setDialogProgressBarColor(int color) { return this; }
    public UpdateConfiguration setDialogButtonTextColor(int color) { return this; }
    public UpdateConfiguration setShowNotification(boolean show) { return this; }
    public UpdateConfiguration setUsePlatform(boolean usePlatform) { return this; }
}
