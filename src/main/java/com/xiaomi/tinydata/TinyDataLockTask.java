/*
 * Stores one TinyDataItem by calling TinyDataStorage.runLocked while holding both the shared
 * in-process monitor and an exclusive lock on a file in the app's files directory. Any failure is
 * logged rather than thrown to the caller.
 */
package com.xiaomi.tinydata;

import android.content.Context;

import com.xiaomi.common.util.log.Logger;
import com.xiaomi.push.IoUtil;
import com.xiaomi.push.TinyDataItem;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

final class TinyDataLockTask implements Runnable{
    private TinyDataItem mPayload;
    private Context context;

    TinyDataLockTask(Context context, TinyDataItem tinyDataPayload) {
        this.context = context;
        this.mPayload = tinyDataPayload;
    }

    @Override
    public final void run() {
        String lockFileName = "tiny_data.lock";
        // A FileLock belongs to the whole JVM process, so two threads here locking the same file
        // would clash; this shared monitor makes them take turns first.
        synchronized (TinyDataStorage.lockObject) {
            FileLock lock=null;
            RandomAccessFile lockFile=null;
            try {
                File file = new File(this.context.getFilesDir(), lockFileName);
                IoUtil.createFileIfMissing(file);
                lockFile = new RandomAccessFile(file, "rw");
                // hold an exclusive file lock while the payload is processed
                lock = lockFile.getChannel().lock();
                // Reached only after lock() returns, which blocks while another process holds the
                // file lock.
                TinyDataStorage.runLocked(context, mPayload);
            } catch (Exception e) {
                Logger.log(e);
            } finally {
                // The lock is null if opening or locking failed, so release is attempted only for
                // a valid lock.
                if(lock!=null && lock.isValid()) {
                    try {
                        lock.release();
                    } catch (IOException e) {
                        Logger.log(e);
                    }
                }
                IoUtil.closeQuietly(lockFile);
            }
        }
    }
}
