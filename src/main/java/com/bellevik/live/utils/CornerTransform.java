/*
 * Rounds an image's corners through Glide's TransformationUtils. equals, hashCode and
 * updateDiskCacheKey all depend only on the radius. That lets Glide reuse cached results for the
 * same radius and keep different radii apart.
 */
package com.bellevik.live.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: rounded corners with the given radius in px.
 */
public class CornerTransform extends BitmapTransformation {
    private static final String ID = "com.bellevik.live.utils.CornerTransform";
    private final float radius;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The float radius is rounded to whole pixels, so 7.5 becomes 8.
        return TransformationUtils.roundedCorners(pool, toTransform, Math.round(radius));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the class id followed by the radius as text; a radius of 8 appends "8.0".
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
