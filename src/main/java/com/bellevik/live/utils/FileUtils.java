/*
 * Static helpers for file names, bitmap files on disk, image picking and cropping, and link
 * sharing. The extension checks take their input from getFileExt, which lowercases the name and
 * keeps the text after the last dot; each check then matches that text whole against a fixed list.
 * The share-image helpers share the static savePath. downloadShareImg loads a bitmap through
 * Glide, and when it arrives saveCacheBitmap writes it and records the path that getBitmap and
 * clearBitmap later use. The picker and crop helpers only build and start intents, and the caller
 * handles the outcome in onActivityResult, reading the crop from the File that startPhotoZoom
 * returns.
 */
package com.bellevik.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bellevik.live.app.App;
import com.bellevik.live.net.glide.GlideApp;
import com.bellevik.live.utils.log.LogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class FileUtils {

    /**
     * 是否为图片文件
     *
     * @param fileName String 文件名
     */
    public static boolean isImageFile(String fileName) {
        // A null or empty name is false before any extension is taken; otherwise "Photo.JPG"
        // lowercases to "photo.jpg", gives "jpg", and matches.
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        String ext = getFileExt(fileName.toLowerCase());
        return isImageExt(ext);
    }

    /**
     * 是否是图片后缀
     *
     * @param ext String 文件后缀名
     */
    public static boolean isImageExt(String ext) {
        // matches() needs the whole extension to equal one alternative, so "jpeg" passes but
        // "jpgx" and "JPG" do not; callers must pass a lowercase extension, as getFileExt returns.
        Pattern pp = Pattern.compile("jpg|jpeg|png|bmp|gif");
        return pp.matcher(ext).matches();
    }

    /**
     * 是否是文档类型
     *
     * @param ext String 文件后缀名
     */
    public static boolean isDocumentExt(String ext) {
        // Same whole-string, case-sensitive match as isImageExt, over a list of document
        // extensions.
        Pattern pp = Pattern.compile("doc|docx|xls|xlsx|ppt|pps|pptx|txt|pdf");
        return pp.matcher(ext).matches();
    }

    /**
     * 是否是视频文件
     *
     * @param ext String 文件后缀名
     */
    public static boolean isVideoExt(String ext) {
        Pattern pp = Pattern.compile("mp4|avi|mov|mkv|flv|mpg|rm|rmvb|3gp");
        return pp.matcher(ext).matches();
    }

    /**
     * 是否是音频文件
     *
     * @param ext String 文件后缀名
     */
    public static boolean isVoiceExt(String ext) {
        // An empty extension matches none of these lists, so a name without a dot is never classed
        // as image, document, video or audio.
        Pattern pp = Pattern.compile("mp3|wma|wav|midi|ape|flac|aiff|amr|m4a|asm|ogg|audio");
        return pp.matcher(ext).matches();
    }

    /**
     * 根据文件名取得文件后缀名，自动判断扩展名小写
     *
     * @param fileName
     * @return 如果参数为null,返回空字符串
     */
    public static String getFileExt(String fileName) {
        if (fileName == null) {
            return "";
        }
        fileName = fileName.toLowerCase();
        // With no dot, lastIndexOf gives -1, which the increment turns into 0, the no-extension
        // case: "readme" gives "". A leading dot still counts, so ".bashrc" gives "bashrc", and a
        // trailing dot gives "" from substring at the end.
        int index = fileName.lastIndexOf(".");
        index++;
        if (index == 0) {
            return "";
        }
        return fileName.substring(index);
    }

    /**
     * 从URL获取文件名
     *
     * @param url
     */
    public static String getFileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String processUrl = url;
        processUrl = processUrl.toLowerCase();
        // Keeps only the text after the last slash; a URL with no slash is used whole.
        int index = processUrl.lastIndexOf("/");
        index++;
        if (index != 0) {
            processUrl = processUrl.substring(index);
        }

        String ext = getFileExt(processUrl);
        processUrl = processUrl.replace("." + ext, "");
        return processUrl;
    }

    /**
     * Joins the fields built by buildFileName4Ware; it is public and not final, so changing it
     * changes every name built afterwards.
     */
    public static String wareSeparator = "_-_";

    /**
     * 如果图片、文档、视频、音乐，生成文件名
     *
     * @param path   路径
     * @param heigth 图片分辨率
     * @param width  图片分辨率
     * @param size   文件大小
     * @param ext    扩展名
     */
    public static String buildFileName4Ware(String path, String heigth, String width, long size, String ext) {
        // Height comes before width, and the separator also precedes the extension dot: path "p",
        // height "100", width "200", size 3 and ext "jpg" give "p_-_100_-_200_-_3_-_.jpg".
        StringBuilder sb = new StringBuilder();

        sb.append(path);
        sb.append(wareSeparator);
        sb.append(heigth);
        sb.append(wareSeparator);
        sb.append(width);
        sb.append(wareSeparator);
        sb.append(size);
        sb.append(wareSeparator);
        sb.append(".");
        sb.append(ext);
        return sb.toString();
    }

    /**
     * 判断文件是否存在
     *
     * @param path
     */
    public static boolean fileIsExists(String path) {
        // A null path makes the File constructor throw NullPointerException, which the catch turns
        // into false.
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    //保存bitmap到本地
    public static String saveBitmap(Bitmap mBitmap) {
        FileOutputStream fos;
        File file;
        // mkdir creates only this one directory directly under the external storage root.
        File tempFile = new File(Environment.getExternalStorageDirectory(), "hs");
        if (!tempFile.exists()) tempFile.mkdir();
        // The name is fixed, so each call overwrites the previous cover file.
        file = new File(tempFile, "cover" + ".jpg");
        try {
            fos = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();

        }
        // The path is returned even when the write threw, so the return value does not show
        // whether saving worked.
        return file.getPath();
    }

    public static String getCacheDir() {
        File cacheDir;
        // The external cache is chosen when storage is mounted or not removable; if the chosen
        // directory is null or missing, the result is the empty string.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {
            cacheDir = App.getContext().getExternalCacheDir();
        } else {
            cacheDir = App.getContext().getCacheDir();
        }
        if (cacheDir != null && cacheDir.exists()) {
            return cacheDir.getAbsolutePath();
        }
        return "";
    }

    //下载Bitmap
    public static void downloadShareImg(Context mContext, Object obj, boolean clear) {
        // Deleting first means the old share file is gone even if the new load then fails.
        if (clear) clearBitmap();
        // Glide loads asynchronously, so savePath changes only once onResourceReady runs; a
        // getBitmap call made straight after this may still see the previous file, or none.
        GlideApp.with(mContext).asBitmap()
                .load(obj).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                FileUtils.saveCacheBitmap(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }
        });
    }

    /**
     * Path of the last file written by saveCacheBitmap; it is empty until the first save, and in
     * that case clearBitmap finds nothing to delete and getBitmap returns null.
     */
    private static String savePath = "";

    //清除缓存的图片
    public static void clearBitmap() {
        File file = new File(savePath);
        if (file.exists()) {
            file.delete();
        }
    }

    //保存bitmap到本地
    public static String saveCacheBitmap(Bitmap mBitmap) {
        FileOutputStream fos;
        File file;
        File tempFile = new File(Environment.getExternalStorageDirectory(), "hs_cache");
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }

        // Unlike saveBitmap, this uses mkdirs, and the fixed name means each share image replaces
        // the last one.
        file = new File(tempFile, "share.jpg");
        try {
            fos = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recorded even if the write failed, so getBitmap and clearBitmap then act on whatever is
        // at that path.
        savePath = file.getPath();
        return savePath;
    }

    public static File saveFile(Bitmap bitmap) throws IOException {
        File filePic;
        File tempFile = new File(Environment.getExternalStorageDirectory(), "hs_cache");
        if (!tempFile.exists()) tempFile.mkdir();
        // 以当前时间戳命名，保存至指定的文件夹
        String newName = System.currentTimeMillis() + ".jpg";
        filePic = new File(tempFile, newName);


        // Unlike the other save helpers, this one writes JPEG and lets IOException reach the
        // caller instead of printing it.
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePic));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();

        return filePic;
    }

    //获取缓存的分享图片
    public static Bitmap getBitmap() {
        try {
            // 文件找到，开始解析
            FileInputStream fis = new FileInputStream(savePath);
            // 用于保存图片的参数
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // 设置只读取图片的基本参数，而不读取图片整体。
            opts.inJustDecodeBounds = true;
            // 设置图片压缩比例。1代表原图
            opts.inSampleSize = 2;
            // inJustDecodeBounds ends as false before decoding, so the full image is decoded and
            // downscaled by inSampleSize 2 on each side: an 800x600 file gives a 400x300 bitmap.
            opts.inJustDecodeBounds = false;
            // 生成图片Bitmap
            return BitmapFactory.decodeStream(fis, null, opts);
        } catch (FileNotFoundException e) {
            // A missing file, including the empty savePath before any save, gives null.
            LogUtils.e("异常:" + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    public static void shareUrl(Activity mActivity, String thumUrl, UMWeb web, SHARE_MEDIA platform, UMShareListener listener) {
        // Sharing starts only after the thumbnail bitmap has loaded; if the load fails, a toast is
        // shown and nothing is shared.
        GlideApp.with(mActivity).asBitmap()
                .load(thumUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                UMImage thumb = new UMImage(mActivity, resource); //分享缩略图
                web.setThumb(thumb);  //缩略图

                new ShareAction(mActivity)
                        .setPlatform(platform)
                        .withMedia(web)
                        .setCallback(listener)
                        .share();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                ToastUtil.showToast("分享失败");
                super.onLoadFailed(errorDrawable);
            }
        });
    }

    public static void openZooM(Activity activity, int requestCode) {
        // Both overloads use the same intent; the pick comes back to this activity's
        // onActivityResult under requestCode.
        activity.startActivityForResult(zooMIntent(), requestCode);
    }

    /** The same picker, started from a fragment so that the pick comes back to its onActivityResult. */
    public static void openZooM(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(zooMIntent(), requestCode);
    }

    private static Intent zooMIntent() {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Below API 19 the generic content picker is used, and from 19 on the document picker,
        // which the platform offers only from that level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        return intent;
    }

    // 执行裁剪
    public static File startPhotoZoom(Activity activity, Uri uri, int requestCode) {
        File file;
        // Asks an external crop activity for a square 400 by 400 JPEG that is written to a file
        // rather than returned in the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // 设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 设置裁剪图片宽高
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);

        // 针对7.0以后的权限设置
        if (Build.VERSION.SDK_INT >= 24)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // 创建输出文件
        file = createTmpFile(activity);
        // The crop is written through a file: URI to the File from createTmpFile, and that same
        // File is returned so the caller can read it after onActivityResult with requestCode.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
        return file;
    }

    public static File createTmpFile(Context context) {

        // Only builds a File object and writes nothing to disk. The name carries the time to the
        // second, so two calls within one second get the same name. With storage mounted the file
        // sits at the external storage root, otherwise in the app's private cache.
        File tmpFile = null;
        // 判断是否有内存卡;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 获取文件路径运行时需要将目录提前创建;
            File tmpDir = Environment.getExternalStorageDirectory();
            if (!tmpDir.exists()) {
                tmpDir.mkdirs();
            }
            Log.e("Lee", "已挂载: pic dir = " + tmpDir.getAbsolutePath());
            String fileName = TextUtils.concat(
                    "multi_image_",
                    new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
                            .format(new Date()), ".jpg").toString();
            tmpFile = new File(tmpDir, fileName);
        } else {
            // 在内部存储中存储图片
            File tmpDir = context.getCacheDir();
            Log.e("Lee", "未挂载: pic dir = " + tmpDir.getAbsolutePath());

            String fileName = TextUtils.concat(
                    "multi_image_",
                    new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
                            .format(new Date()), ".jpg").toString();
            tmpFile = new File(tmpDir, fileName);
        }
        return tmpFile;
    }
}
