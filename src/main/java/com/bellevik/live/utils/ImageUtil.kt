/*
 * Image helpers. One adds a resize query to some remote image URLs; the other renders a View into
 * a Bitmap.
 */
package com.bellevik.live.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object ImageUtil {
    /**
     * Width and height are in dp and are converted to pixels before use.
     */
    fun getScaleUrl(originUrl: String?, width: Int, height: Int): String {
        val scaleW = UIUtils.dip2px(width)
        val scaleH = UIUtils.dip2px(height)
        // Null returns an empty string. Any non-http string, such as a local path, comes back
        // unchanged, and "https" also passes this check.
        if (originUrl.isNullOrEmpty() || !originUrl.startsWith("http")) {
            return originUrl ?: ""
        }
        return if (originUrl.contains("cos") && !originUrl.contains("?")) {
            "$originUrl?imageView2/1/w/$scaleW/h/$scaleH"
        } else {
            originUrl ?: ""
        }
    }

    /**
     * Returns null for a null view. It tries the drawing cache first. If the cache is missing or
     * recycled, it lays the view out, rebuilds the cache, and as a last resort draws onto a new
     * bitmap.
     */
    fun view2Bitmap(view: View?): Bitmap? {
        if (view == null) return null
        val oldDrawingCacheEnabled = view.isDrawingCacheEnabled
        val oldWillNotCacheDrawing = view.willNotCacheDrawing()
        // The cache flags are forced on so drawingCache can be built. Their old values are saved
        // above and restored before returning.
        view.isDrawingCacheEnabled = true
        view.setWillNotCacheDrawing(false)

        val drawingCache: Bitmap?
        drawingCache = view.drawingCache
        val bitmap: Bitmap
        if (null != drawingCache && !drawingCache.isRecycled) {
            bitmap = Bitmap.createBitmap(drawingCache)
        } else {
            // With UNSPECIFIED specs the view takes its own desired size. It is then laid out at
            // (0,0), which replaces any position a parent gave it.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(
                0, 0, view.measuredWidth,
                view.measuredHeight
            )
            view.buildDrawingCache()
            val drawingCache2 = view.drawingCache
            if (null != drawingCache2 && !drawingCache2.isRecycled) {
                bitmap = Bitmap.createBitmap(drawingCache2)
            } else {
                // Bitmap.createBitmap throws IllegalArgumentException if the measured width or
                // height is 0.
                bitmap = Bitmap.createBitmap(
                    view.measuredWidth,
                    view.measuredHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                view.draw(canvas)
            }
        }
        view.setWillNotCacheDrawing(oldWillNotCacheDrawing)
        view.isDrawingCacheEnabled = oldDrawingCacheEnabled
        return bitmap
    }
}
