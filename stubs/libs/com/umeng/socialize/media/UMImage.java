// Stand-in for the Umeng Share SDK (com.umeng.socialize), which no registry serves: only the members the app calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/** An image from a URL, a drawable resource, a file, encoded bytes or a bitmap. Only a URL or file is a link. */
public class UMImage extends BaseMediaObject {
    private final Object source;

    public UMImage(Context context, String url) {
        super(url);
        source = url;
    }

    public UMImage(Context context, int resId) {
        super(null);
        source = resId;
    }

    public UMImage(Context context, File file) {
        super(file == null ? null : file.getAbsolutePath());
        source = file;
    }

    public UMImage(Context context, byte[] data) {
        super(null);
        source = data;
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        source = bitmap;
    }

    public Object getSource() {
        return source;
    }
}
