// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtil {

    public static Uri getUriFromPath(String path) {
        return path == null ? null : Uri.fromFile(new File(path));
    }

    public static String getPathFromUri(Uri uri) {
        return getRealFilePath(uri);
    }

    /** File path behind a file:, scheme-less or media content: URI; null when there is none. */
    public static String getRealFilePath(Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) return uri.getPath();
        Context context = TUIKit.getAppContext();
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme) || context == null) return null;
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    /** Writes the bitmap as a JPEG into the app's folder dir; returns its path, or "" on failure. */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        Context context = TUIKit.getAppContext();
        if (context == null || bitmap == null) return "";
        File base = context.getExternalFilesDir(null);
        File folder = new File(base != null ? base : context.getFilesDir(), dir);
        if (!folder.isDirectory() && !folder.mkdirs()) return "";
        File file = new File(folder, dir + "_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            TUIKitLog.e("FileUtil", "saveBitmap failed: " + e);
            return "";
        }
    }
}
