// Stand-in for PictureSelector v2 (com.luck.picture.lib), which no registry serves: only the members the app calls.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/** Loads the gallery's thumbnails; the app supplies one (its GlideEngine). */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
