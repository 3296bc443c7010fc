/*
 * Downloads a file over HTTP with OkHttp and writes it under downloadPath as apkName, reporting
 * start, progress, completion, cancellation or error to an OnDownloadListener. download stores the
 * target and listener in fields, then runs the shared runnable on a fresh single-thread pool. The
 * runnable clears any old file and calls fullDownload, which enqueues the request so the response
 * is streamed to disk on OkHttp's callback thread. cancel raises a volatile flag that the copy
 * loop polls, and release drops the listener reference.
 */
package com.bellevik.live.manager;

import com.azhon.appupdate.base.BaseHttpDownloadManager;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.utils.FileUtil;
import com.azhon.appupdate.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OKHttpDownloadManager extends BaseHttpDownloadManager {

    private static final String TAG = "AppUpdate.HttpDownloadManager";
    private OnDownloadListener listener;
    private final String downloadPath;
    private String apkUrl;
    private String apkName;
    /**
     * cancel writes this on the caller's thread and the copy loop reads it on OkHttp's thread,
     * hence volatile; it is reset to false once a cancel has been reported.
     */
    private volatile boolean shutdown = false;
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (FileUtil.fileExists(downloadPath, apkName)) {
                FileUtil.delete(downloadPath, apkName);
            }
            fullDownload();
        }
    };

    public OKHttpDownloadManager(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    @Override
    public void download(String apkUrl, String apkName, OnDownloadListener listener) {
        this.apkUrl = apkUrl;
        this.apkName = apkName;
        this.listener = listener;
        // Each call builds a new one-thread pool; calling shutdown right after execute still lets
        // the queued task run, and then the thread ends.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread thread = new Thread(r);
            thread.setName("app update thread");
            return thread;
        });
        pool.execute(runnable);
        pool.shutdown();

    }

    @Override
    public void cancel() {
        shutdown = true;
    }

    @Override
    public void release() {
        listener = null;
    }

    private void fullDownload() {
        // The callbacks use this local copy, so a release after the request starts does not change
        // which listener they report to.
        final OnDownloadListener listener = this.listener;
        listener.start();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(apkUrl)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.error(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                byte[] bytes = new byte[2048];
                InputStream is = null;
                FileOutputStream fos = null;
                int downloadCount = 0;
                int length;
                try {
                    // A non-2xx reply is closed and reported as an error that carries the code,
                    // for example "Unexpected response code: 404".
                    if (!response.isSuccessful()) {
                        response.close();
                        listener.error(new IOException("Unexpected response code: " + response.code()));
                        return;
                    }
                    is = response.body().byteStream();
                    // OkHttp reports -1 when the length is unknown; that value reaches downloading
                    // as the total, changed only by the int cast.
                    long contentLength = response.body().contentLength();
                    //正在下载时暂停后再次下载，先删除原来是文件
                    if (FileUtil.fileExists(downloadPath, apkName)) {
                        FileUtil.delete(downloadPath, apkName);
                    }
                    File file = FileUtil.createFile(downloadPath, apkName);
                    fos = new FileOutputStream(file);
                    while ((length = is.read(bytes)) != -1) {
                        // The flag is checked after each 2048-byte read and before that chunk is
                        // written, so cancelling stops the copy and leaves the partly written file
                        // in place.
                        if (shutdown) {
                            break;
                        }
                        fos.write(bytes, 0, length);
                        downloadCount += length;
                        listener.downloading((int) contentLength, downloadCount);
                    }
                    if (shutdown) {
                        shutdown = false;
                        LogUtil.d(TAG, "fullDownload: 取消了下载");
                        listener.cancel();
                    } else {
                        listener.done(file);
                    }
                } catch (Exception e) {
                    listener.error(e);
                } finally {
                    // Close failures are ignored so that one stream's error neither keeps the
                    // other from closing nor replaces the outcome already reported.
                    try {
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }

                    } catch (IOException ignored) {
                    }

                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException ignored) {
                    }
                }

            }
        });

    }

}
