// Stand-in for the lcw ImagePicker library (com.lcw.library.imagepicker), which no registry serves: only the members the app calls.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

/** Loads the picker's thumbnails; the app supplies one. */
public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}
