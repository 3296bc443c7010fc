// Stand-in for the Xiaomi MiPush SDK (com.xiaomi), which no registry serves: only the members the app calls.
package com.xiaomi.push;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class IoUtil {
    /** Creates the file, and its folders, unless it exists. */
    public static void createFileIfMissing(File file) throws IOException {
        if (file.exists()) return;
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("cannot create " + parent);
        if (!file.createNewFile() && !file.exists()) throw new IOException("cannot create " + file);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
