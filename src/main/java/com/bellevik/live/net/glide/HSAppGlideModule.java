package com.bellevik.live.net.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; Glide's annotation processor generates GlideApp (with the options of
 * utils/glide/AppGlideExtension) in this package from it.
 */
@GlideModule
public final class HSAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
