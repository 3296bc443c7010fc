/*
 * Static helpers around the generated GlideApp entry point that load images, preload, pause and
 * resume requests, and clear caches. Most loaders first return early when the context is a
 * destroyed Activity. They then build one request with a placeholder and error drawable, a
 * cross-fade, an optional transformation and the shared options from getRequestOptions, and end in
 * an ImageView or custom target. No state is kept between calls; each loader builds a fresh
 * request tied to the given Activity, Fragment or Context.
 */
package com.bellevik.live.utils.glide;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bellevik.live.net.glide.GlideApp;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * glide加载图片工具类
 */
public class GlideUtils {

    /**
     * Pauses the requests Glide tracks for this Activity; they start again only when
     * resumeRequests is called with the same Activity.
     */
    public static void pauseRequests(Activity activity) {
        GlideApp.with(activity).pauseRequests();
    }

    public static void resumeRequests(Activity activity) {
        GlideApp.with(activity).resumeRequests();
    }

    public static void pauseRequests(Fragment fragment) {
        GlideApp.with(fragment).pauseRequests();
    }

    public static void resumeRequests(Fragment fragment) {
        GlideApp.with(fragment).resumeRequests();
    }

    /**
     * A new object on each call, so a caller that keeps or changes it affects no other request; it
     * asks for ARGB_8888 decoding, which uses 4 bytes per pixel.
     */
    public static RequestOptions getRequestOptions() {
        RequestOptions options = new RequestOptions();
        options.format(DecodeFormat.PREFER_ARGB_8888);
        return options;
    }

    /**
     * Only an Activity can report being destroyed, so any other Context passes. Glide rejects
     * loads started with a destroyed Activity, and this check returns first so that never happens.
     */
    private static boolean isDestroyed(Context context) {
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    /**
     * 预加载
     */
    public static void preload(Context context, String url) {
        if (isDestroyed(context)) return;
        // Fetches the image into Glide's caches without a target, so a later load of the same URL
        // can be served from cache.
        GlideApp.with(context)
                .load(url)
                .preload();
    }

    /**
     * 加载图片（默认使用原图加载）
     */
    public static void loadImage(Context context, Object url, @DrawableRes int res, ImageView iv) {
        if (isDestroyed(context)) return;
        // The model is an Object, so any type Glide has a loader for works here; res is shown both
        // while loading and on failure.
        GlideApp.with(context)
                .load(url)
                .placeholder(res)
                .error(res)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(getRequestOptions())
                .into(iv);
    }

    /**
     * 加载图片（默认使用原图加载，加载阴影效果）
     */
    public static void loadImageShade(Context context, Object url, @DrawableRes int res, ImageView iv) {
        if (isDestroyed(context)) return;
        // The color filter applies only to the loaded image, so the placeholder and error drawable
        // stay untinted.
        GlideApp.with(context)
                .load(url)
                .placeholder(res)
                .error(res)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new ColorFilterTransformation(0x08000000))
                .apply(getRequestOptions())
                .into(iv);
    }

    /**
     * 加载本地图片资源
     *
     * @param resourceId 本地资源在R文件里的ID
     */
    public static void loadResourceImg(Context context, int resourceId, ImageView iv) {
        if (isDestroyed(context)) return;
        // No placeholder, transition or shared options here, so Glide's defaults apply.
        GlideApp.with(context)
                .load(resourceId)
                .into(iv);
    }

    /**
     * 加载ImageViewTarget 回调资源加载成功状态
     */
    public static void loadImageListener(Context context, String url, ImageViewTarget<Bitmap> simpleTarget) {
        if (isDestroyed(context)) return;
        // asBitmap makes the target receive a Bitmap; callers subclass ImageViewTarget to act when
        // the bitmap is set.
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .apply(getRequestOptions())
                .into(simpleTarget);
    }

    /**
     * 加载圆形图片
     */
    public static void loadRoundImg(Context context, String url, @DrawableRes int placeholder, ImageView iv) {
        if (isDestroyed(context)) return;
        // apply merges only what the shared options set, the decode format, so the circle crop
        // that follows is not overridden.
        GlideApp.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(getRequestOptions())
                .circleCrop()
                .into(iv);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundedCornersImg(Context context, String url,
                                             @DrawableRes int placeholder, ImageView iv, int roundingRadius) {
        if (isDestroyed(context)) return;
        RequestOptions options = getRequestOptions();
        GlideApp.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new RoundedCornersTransformation(roundingRadius, 0))
                .apply(options)
                .into(iv);
    }

    /**
     * 加载原图，不做缓存处理
     */
    public static void loadSourceImgWithNoCache(Context context, String url, @DrawableRes int placeholder, ImageView iv) {
        if (isDestroyed(context)) return;
        // With no disk cache and the memory cache skipped, each call fetches the URL again. This
        // shows changed content at the same address, at the cost of a download each time.
        GlideApp.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(getRequestOptions())
                .into(iv);
    }

    /**
     * 加载原图
     */
    public static void loadSourceImg(Context context, String url, @DrawableRes int placeholder, ImageView iv) {
        if (isDestroyed(context)) return;
        GlideApp.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(getRequestOptions())
                .into(iv);
    }

    /**
     * 加载文件
     */
    public static void loadFileImg(Context context, File file, ImageView iv, @DrawableRes int placeholder) {
        if (isDestroyed(context)) return;
        GlideApp.with(context)
                .load(file)
                .placeholder(placeholder)
                .error(placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(getRequestOptions())
                .into(iv);
    }

    /**
     * 作为bitmap加载图片
     */
    public static void loadGiftAsBitmap(Context context, String url, ImageView iv) {
        if (isDestroyed(context)) return;
        // asBitmap decodes a single image, so an animated GIF shows only its first frame here.
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .apply(getRequestOptions())
                .into(iv);
    }

    /**
     * 作为GIF格式加载图片
     */
    public static void loadGiftAsGist(Context context, Object url, @DrawableRes int placeholder, ImageView iv) {
        if (isDestroyed(context)) return;
        // asGif fails for data that is not a GIF, and the placeholder is then shown as the error
        // drawable.
        GlideApp.with(context)
                .asGif()
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .apply(getRequestOptions())
                .into(iv);
    }

    /**
     * 加载缩略图
     */
    public static void loadThumbNail(Fragment fragment, String url, ImageView iv) {
        // No destroyed check here; the request follows the Fragment's lifecycle. thumbnail(0.1f)
        // loads a tenth-size copy alongside the full load, so a 1000x800 target first shows a
        // 100x80 decode.
        GlideApp.with(fragment)
                .load(url)
                .thumbnail(0.1f)
                .apply(getRequestOptions())
                .into(iv);
    }

    /**
     * 加载高斯模糊图片
     *
     * @param context 上下文
     * @param url     图片地址
     * @param iv      ImageView
     * @param radius  模糊半径
     */
    public static void loadImageBlur(Context context, Object url, ImageView iv, int radius) {
        if (isDestroyed(context)) return;
        GlideApp.with(context)
                .load(url)
                .transform(new BlurTransformation(radius))
                .apply(getRequestOptions())
                .into(iv);
    }

    public static void loadImageBlurShade(Context context, Object url, ImageView iv, int radius, int color) {
        if (isDestroyed(context)) return;
        // The transformations run in the order given: the blur first, then the color filter over
        // the blurred result.
        GlideApp.with(context)
                .load(url)
                .transform(new BlurTransformation(radius), new ColorFilterTransformation(color))
                .apply(getRequestOptions())
                .into(iv);
    }

    /**
     * 解码图片
     *
     * @param context  含有glide的context对象
     * @param model    图片
     * @param width    控件大小
     * @param height   控件大小
     */
    public static void decodeResource(Context context, File model, int width, int height) {
        if (isDestroyed(context)) return;
        // onResourceReady is empty, so the decoded drawable at width by height is dropped; the
        // only lasting effect is what Glide caches from the load.
        GlideApp.with(context)
                .load(model)
                .into(new SimpleTarget<Drawable>(width, height) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                    }
                });
    }


    /**
     * 使用glide加载本地视频
     *
     * @param context  上下文
     * @param url      视频文件路径
     * @param imageView imageview
     */
    public static void loadShowLocalVideo(Context context, String url, ImageView imageView) {
        if (isDestroyed(context)) return;
        // The path becomes a file Uri, and for a local video Glide decodes a still frame to show.
        GlideApp.with(context)
                .load(Uri.fromFile(new File(url)))
                .into(imageView);
    }


    /**
     * 在通知栏展示图片
     */
    public static void showImgInNotification(Context context, RemoteViews remoteViews, int viewId,
                                             Notification notification, int notificationId, String url) {
        if (isDestroyed(context)) return;
        //设置Notification中显示的ImageView相关信息，在回调中更新图片
        NotificationTarget notificationTarget = new NotificationTarget(context, viewId, remoteViews, notification, notificationId);
        // The application context keeps this load from being tied to an Activity lifecycle, so it
        // can finish after the screen is gone.
        GlideApp.with(context.getApplicationContext()).asBitmap().load(url).into(notificationTarget);
    }

    /**
     * 下载图片文件
     */
    public static void downLoadImage(Context context, String url, RequestListener<Bitmap> requestListener) {
        if (isDestroyed(context)) return;
        try {
            // submit().get() blocks until the load ends and Glide refuses it on the main thread,
            // so call this from a background thread. The returned bitmap is dropped; the caller
            // gets the result only through requestListener. Failures and interrupts are caught and
            // printed here, so no exception reaches the caller.
            GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .centerCrop()
                    .listener(requestListener)
                    .submit()
                    .get();
        } catch (Exception e) {
            //下载失败
            e.printStackTrace();
        }
    }

    /**
     * 清理缓存
     */
    public static void clearCache(Context context){
        if (isDestroyed(context)) return;

        // Glide clears memory on the main thread but clears disk on a background thread, so only
        // the disk part goes to a new thread. clearCache returns before the disk is cleared.
        clearMemoryCache(context);
        new Thread(() -> clearDiskCache(context)).start();
    }
    /**
     * 清理内存缓存
     */
    public static void clearMemoryCache(Context context) {
        if (isDestroyed(context)) return;

        GlideApp.get(context).clearMemory();
    }

    /**
     * 清理磁盘缓存
     */
    public static void clearDiskCache(Context context) {
        // When called from clearCache's thread, the destroyed check runs again there, so a context
        // destroyed meanwhile skips the disk clear.
        if (isDestroyed(context)) return;

        GlideApp.get(context).clearDiskCache();
    }
}
