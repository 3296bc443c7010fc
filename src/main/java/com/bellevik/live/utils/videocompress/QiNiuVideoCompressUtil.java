package com.bellevik.live.utils.videocompress;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * Stand-in for the Qiniu short-video transcoder, which no registry serves: "compression" hands
 * the source file back unchanged, through the same callbacks, so large videos are sent as they are.
 */
public class QiNiuVideoCompressUtil {
    public static final int ERROR_NO_SOURCE = -1;

    public static void startCompressed(Context context, String path, IVideoCompressListerner listener) {
        listener.startCompress();
        File source = path == null ? null : new File(path);
        if (source == null || !source.isFile()) {
            listener.otherError(ERROR_NO_SOURCE);
            return;
        }
        listener.compressProgress(100f);
        listener.compressSuccess(0, path, Formatter.formatFileSize(context, source.length()));
    }

    /**
     * Size in bytes (0 when the file does not exist).
     */
    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0L;
    }
}
