// Stand-in for AppUpdate 2.x/3.x (com.azhon.appupdate), which no registry serves: only the members the app calls.
package com.azhon.appupdate.utils;

import java.io.File;
import java.io.IOException;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean fileExists(String dir, String name) {
        return new File(dir, name).exists();
    }

    public static boolean delete(String dir, String name) {
        return new File(dir, name).delete();
    }

    /** Creates dir if needed and an empty file name in it; returns the file. */
    public static File createFile(String dir, String name) throws IOException {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(folder, name);
        if (!file.exists() && !file.createNewFile()) throw new IOException("cannot create " + file);
        return file;
    }
}
