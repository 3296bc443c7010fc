/*
 * A Glide extension whose miniThumb option fits the image to center, turns off animation and
 * limits the size to 100 by 100 pixels.
 */
package com.bellevik.live.utils.glide;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.request.BaseRequestOptions;

@GlideExtension
public class AppGlideExtension {

    private static final int MINI_THUMB_SIZE = 100;

    private AppGlideExtension() {
    }

    @GlideOption
    public static BaseRequestOptions<?> miniThumb(BaseRequestOptions<?> options) {
        return options.fitCenter()
                .dontAnimate()
                .override(MINI_THUMB_SIZE);
    }
}
