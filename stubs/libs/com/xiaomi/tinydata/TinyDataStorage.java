// Stand-in for the Xiaomi MiPush SDK (com.xiaomi), which no registry serves: only the members the app calls.
package com.xiaomi.tinydata;

import android.content.Context;

import com.xiaomi.push.TinyDataItem;

/** Queue of tiny-data records. There is no MiPush upload behind this stand-in, so records are dropped. */
public class TinyDataStorage {
    /** Guards the queue file within this process (TinyDataLockTask holds it). */
    public static final Object lockObject = new Object();

    /** Stores the record while the queue file is locked. */
    public static void runLocked(Context context, TinyDataItem item) {
    }
}
