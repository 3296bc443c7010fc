// Stand-in for PictureSelector v2 (com.luck.picture.lib), which no registry serves: only the members the app calls.
package com.luck.picture.lib.entity;

import java.io.File;

/** A picked image, video or audio file. cutPath is set when cropping was asked for; androidQToPath is not used. */
public class LocalMedia {
    private final String path;
    private final String mimeType;
    private final long duration;
    private final long size;
    private final String fileName;
    private String cutPath;

    public LocalMedia(String path, String mimeType, long duration, long size) {
        this.path = path;
        this.mimeType = mimeType;
        this.duration = duration;
        this.size = size;
        this.fileName = path == null ? null : new File(path).getName();
    }

    public String getPath() {
        return path;
    }

    public String getAndroidQToPath() {
        return null;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    /** Milliseconds, for video and audio. */
    public long getDuration() {
        return duration;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }
}
