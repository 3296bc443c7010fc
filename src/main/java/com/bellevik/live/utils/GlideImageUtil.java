/*
 * Static helpers each build one Glide request: pick a context, load the given model (URL, resource
 * or other type Glide accepts), apply RequestOptions for transformation, placeholder and disk
 * caching, then load into the ImageView. The helpers share no state. A new load into the same view
 * replaces that view's earlier request. Glide's into must run on the main thread.
 */
package com.bellevik.live.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bellevik.live.R;
import com.bellevik.live.app.App;
import com.bellevik.live.widget.RoundImageView;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideImageUtil {
    // glide 加载圆形图片
    public static void displayImage(Object object, int placeholder, ImageView imageView) {
        // Crops to a circle. The placeholder doubles as the error drawable. DiskCacheStrategy.NONE
        // stores nothing on disk, so images are re-fetched once they drop out of the memory cache.
        Glide.with(imageView.getContext())
                .load(object)
                .apply(new RequestOptions().bitmapTransform(new CircleCrop())
                        .error(placeholder)
                        .placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    // glide 加载圆形图片
    public static void displayImage(Object object, ImageView imageView) {
        // Same circle crop, but with no placeholder or error drawable set.
        Glide.with(imageView.getContext())
                .load(object)
                .apply(new RequestOptions().bitmapTransform(new CircleCrop()).
                        diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    // glide 加载圆形图片
    public static void displayImage(Object object, RoundImageView imageView) {
        // Chosen at compile time when the argument's declared type is RoundImageView. Unlike the
        // other circle loads it uses AUTOMATIC, so Glide may reuse disk-cached data.
        Glide.with(imageView.getContext())
                .load(object)
                .apply(new RequestOptions().bitmapTransform(new CircleCrop()).
                        diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(imageView);
    }

    // glide 加载圆角图片
    public static void displayImage(Object object, ImageView imageView, int roundingRadius) {
        // RoundedCorners rounds the decoded bitmap in pixels, so the same radius can look
        // different on small and large sources.
        Glide.with(imageView.getContext())
                .load(object)
                .apply(new RequestOptions().bitmapTransform(new RoundedCorners(roundingRadius)).
                        diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }


    // glide 加载圆角图片
    public static void displayImageWithPlaceholder(Object object, ImageView imageView, int roundingRadius, int placeholder) {
        // The radius comes before the placeholder here. The four-int displayImage overload takes
        // them in the reverse order.
        Glide.with(imageView.getContext())
                .load(object)
                .apply(new RequestOptions().bitmapTransform(new RoundedCorners(roundingRadius)).
                        diskCacheStrategy(DiskCacheStrategy.NONE))
                .placeholder(placeholder)
                .into(imageView);
    }


    // glide 加载圆角图片
    public static void displayCircleImage(Object object, ImageView imageView, int placeholder, int roundingRadius) {
        // Applies rounded corners, not a circle crop. The placeholder set before apply survives,
        // because apply only copies the options the new RequestOptions has set.
        Glide.with(imageView.getContext())
                .load(object)
                .placeholder(placeholder)
                .apply(new RequestOptions().bitmapTransform(new RoundedCorners(roundingRadius)).
                        diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    // glide 加载圆角图片
    public static void displayImage(Object object, ImageView imageView, int placeholder, int roundingRadius) {
        // MultiTransformation runs CenterCrop first, so CornerTransform works on the already
        // cropped bitmap. RESOURCE caches that transformed result on disk, so later loads skip
        // decoding and transforming. Argument order is placeholder, then radius.
        Glide.with(imageView.getContext())
                .load(object)
                .apply(new RequestOptions().
                        transform(new MultiTransformation<>(new CenterCrop(),
                                new CornerTransform(App.getContext(), roundingRadius)))
                        .error(placeholder)
                        .placeholder(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(imageView);
    }

    // glide 加载普通图片
    public static void setImage(Context context, Object url, ImageView imageView, int placeholder) {

        // The caller's context sets the request's lifecycle. With no explicit transformation,
        // Glide picks one from the ImageView's scale type.
        Glide
                .with(context)
                .load(url)
                .apply(new RequestOptions()
                        .error(placeholder)
                        .placeholder(placeholder))
                .into(imageView);
    }

    // 模糊
    public static void setImageBlur(Context context, Object url, ImageView imageView, int blurValue) {
        // blurValue goes straight to BlurTransformation as its radius. No placeholder or error
        // drawable is set.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(blurValue)))
                .into(imageView);
    }

    // 圆角（加背景）
    public static void setImageRoundedCorners(Context context, Object url, ImageView imageView, int placeholder, int round) {
        // 自定义圆角和背景
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .error(placeholder)
                        .placeholder(placeholder))
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(round, 0)))
                .into(imageView);
    }

    /**
     * frame takes microseconds, so for a video URL the cover is the frame at one second (1,000,000
     * µs). For a still image the option has no effect. The scale type is set on the view before
     * loading, to match the centerCrop transform.
     */
    public static void loadCover(ImageView imageView, String url, Context context) {
        //设置缩放的类型
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The options apply to this request only, so other loads through the same
        // RequestManager keep their own defaults.
        Glide.with(context)
                .load(url)
                .apply(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                                .error(R.drawable.shape_placeholder_gray)
                                .placeholder(R.drawable.shape_placeholder_gray)
                )
                .into(imageView);
    }
}
