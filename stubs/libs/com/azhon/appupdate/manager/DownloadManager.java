// Stand-in for AppUpdate 2.x/3.x (com.azhon.appupdate), which no registry serves: only the members the app calls.
// download() asks in a dialog whether to update to the newer version (no Cancel when the upgrade is forced), then
// downloads the APK with the configured (or a plain HttpURLConnection) downloader into the cache dir, reports to
// the configured listener on the main thread, and opens the installer when done.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.azhon.appupdate.base.BaseHttpDownloadManager;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.utils.ApkUtil;
import com.azhon.appupdate.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One shared instance holds every value the setters give it, so a later download() reuses the URL,
 * version and configuration of an earlier call unless they are set again, and getInstance replaces
 * the context only when given a non-null one; with apkVersionCode left at Integer.MAX_VALUE the
 * version check lets the dialog appear unless the installed version code is Integer.MAX_VALUE too.
 */
public class DownloadManager {
    private static DownloadManager instance;

    private Context context;
    private String apkName = "update.apk";
    private String apkUrl;
    private int apkVersionCode = Integer.MAX_VALUE;
    private String apkVersionName = "";
    private String apkDescription = "";
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager();
        if (context != null) instance.context = context;
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** Icon for the progress notification, which the stand-in does not show. */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        if (configuration != null) this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public void download() {
        if (context == null || apkUrl == null || apkUrl.isEmpty()) {
            Log.e("AppUpdate", "download: no context or apk url");
            return;
        }
        if (apkVersionCode <= ApkUtil.getVersionCode(context)) {
            if (showNewerToast) Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + apkVersionName)
                .setMessage(apkDescription)
                .setCancelable(!configuration.forcedUpgrade)
                .setPositiveButton("立即更新", (d, w) -> {
                    click(OnButtonClickListener.UPDATE);
                    startDownload();
                });
        if (!configuration.forcedUpgrade) {
            dialog.setNegativeButton("取消", (d, w) -> click(OnButtonClickListener.CANCEL));
        }
        dialog.show();
    }

    private void click(int id) {
        if (configuration.buttonClickListener != null) configuration.buttonClickListener.onButtonClick(id);
    }

    private void startDownload() {
        if (configuration.showBgdToast && !configuration.forcedUpgrade) {
            Toast.makeText(context, "正在后台下载新版本", Toast.LENGTH_SHORT).show();
        }
        BaseHttpDownloadManager http = configuration.httpManager != null ? configuration.httpManager
                : new UrlConnectionDownloadManager(context.getCacheDir().getAbsolutePath());
        http.download(apkUrl, apkName, new OnDownloadListener() {
            @Override
            public void start() {
                post(l -> l.start());
            }

            @Override
            public void downloading(int max, int progress) {
                post(l -> l.downloading(max, progress));
            }

            @Override
            public void done(File apk) {
                post(l -> l.done(apk));
                if (configuration.jumpInstallPage) main.post(() -> install(apk));
            }

            @Override
            public void cancel() {
                post(l -> l.cancel());
            }

            @Override
            public void error(Exception e) {
                Log.e("AppUpdate", "download failed", e);
                post(l -> l.error(e));
            }
        });
    }

    private interface Event {
        void to(OnDownloadListener listener);
    }

    private void post(Event event) {
        OnDownloadListener l = configuration.onDownloadListener;
        if (l != null) main.post(() -> event.to(l));
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.e("AppUpdate", "cannot open the installer for " + apk, e);
        }
    }

    /** The downloader used when the configuration names none. */
    private static class UrlConnectionDownloadManager extends BaseHttpDownloadManager {
        private final String dir;
        private volatile boolean cancelled;

        UrlConnectionDownloadManager(String dir) {
            this.dir = dir;
        }

        @Override
        public void download(String apkUrl, String apkName, OnDownloadListener listener) {
            new Thread(() -> {
                listener.start();
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
                    File file = FileUtil.createFile(dir, apkName);
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        int max = conn.getContentLength();
                        int done = 0;
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1 && !cancelled; ) {
                            out.write(buf, 0, n);
                            done += n;
                            listener.downloading(max, done);
                        }
                    } finally {
                        conn.disconnect();
                    }
                    if (cancelled) listener.cancel();
                    else listener.done(file);
                } catch (Exception e) {
                    listener.error(e);
                }
            }, "app update thread").start();
        }

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public void release() {
        }
    }
}
