/*
 * Converts images between two forms. A string holding Base64 data after a comma, as in a data URI,
 * becomes a Bitmap. A Bitmap is re-encoded as JPEG at falling quality until it fits a kilobyte
 * limit, then decoded back.
 */
package com.bellevik.live.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            // Takes the text after the first comma. Input with no comma, or data that fails to
            // decode, throws; the exception is caught and null is returned.
            byte[] bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    //压缩大小
    public static Bitmap compressBitmap(Bitmap bitmap, long maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        Bitmap bit = null;
        byte[] bytes = baos.toByteArray();
        // maxSize is in kilobytes and is compared after integer division. The first pass repeats
        // quality 100, then steps to 90, 80 and so on down to 0. After the pass at 0 the loop
        // stops, so the result can still exceed maxSize.
        while (((bytes.length / 1024) > maxSize) && (quality >= 0)){
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
            bytes = baos.toByteArray();
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        bit = BitmapFactory.decodeStream(bais, null, null);
        return bit;
    }

}
