/*
 * Shows a list of image strings in a ViewPager. Each page is a new full-size ImageView that
 * GlideUtils fills, with a gray placeholder shown until the image loads. The ImageView is both the
 * page's view and its key, so isViewFromObject compares by identity and destroyItem only has to
 * remove it.
 */
package com.bellevik.live.modules.main.me.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bellevik.live.R
import com.bellevik.live.utils.glide.GlideUtils

/**
 * The share posters, one image per page.
 */
class PosterAdapter(private val context: Context, private val imageList: List<String>) : PagerAdapter() {

    override fun getCount() = imageList.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        // The position indexes straight into imageList, so the page count and the list must stay
        // the same length.
        GlideUtils.loadImage(context, imageList[position], R.drawable.shape_placeholder_gray, image)
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
