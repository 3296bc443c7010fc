/*
 * A bottom dialog that pages through a list of image URLs, starting at a given index, and shows an
 * "n/total" counter. initData first builds the adapter, sets the counter and jumps to the start
 * index. It then adds a page listener that rewrites the counter on every selection. Clicking the
 * pager dismisses the dialog.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.modules.main.common.adapter.PicturePreviewAdapter
import com.bellevik.live.widget.ViewPagerFixed
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class PicturePreviewDialog(
    private val mContext: Context? = null,
    private val imageList: List<String> = emptyList(),
    private val position: Int = 0,
) : BaseDialogFragment(), View.OnClickListener {

    companion object {
        fun newInstance(
            mContext: Context,
            imageList: List<String>,
            position: Int,
        ): PicturePreviewDialog {
            return PicturePreviewDialog(mContext, imageList, position)
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_picture_preview
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogStyle(): Int {
        return R.style.HSDialogStyle
    }

    override fun dismissOnRestore() = true

    override fun initView(view: View) {

    }

    override fun initListener(view: View) {
        requireView().findViewById<ViewPagerFixed>(R.id.pager_preview)
            .setOnClickListener(this)
    }

    override fun initData(view: View) {
        initViewPageAdapterData()
        requireView().findViewById<ViewPagerFixed>(R.id.pager_preview)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // This position is the newly selected page index, which shadows the
                    // constructor value; selecting index 2 of 5 images shows "3/5".
                    requireView().findViewById<TextView>(R.id.tv_preview_page).text =
                        "${position + 1}/${imageList.size}"
                }
            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.pager_preview -> {
                dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    private fun initViewPageAdapterData() {
        // The counter is written here because the page listener is added only after the jump to
        // the start index, so it misses that first selection; for example, position 0 with 4
        // images shows "1/4".
        requireView().findViewById<TextView>(R.id.tv_preview_page).text =
            "${position + 1}/${imageList.size}"
        // The adapter also receives this fragment as its third argument.
        val adapter = PicturePreviewAdapter(mContext, imageList, this)
        requireView().findViewById<ViewPagerFixed>(R.id.pager_preview).adapter = adapter
        // Set after the adapter is attached, so the pager opens on the requested image.
        requireView().findViewById<ViewPagerFixed>(R.id.pager_preview).currentItem = position
    }

}
