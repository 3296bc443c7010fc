/*
 * Pages through a list of image URLs in a ViewPager, opens at a given index, and keeps a one-based
 * "current/total" counter in step as the user swipes. initData first fills the pager and the
 * counter, then attaches the page listener that updates the counter on each later page change.
 */
package com.bellevik.live.modules.live.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bellevik.live.R
import com.bellevik.live.adapter.PicturePreviewAdapter
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.utils.ToastUtil

/**
 * @Description: 图片预览
 */
class PicturePreviewDialog(
        private val mContext: Context? = null,
        private val imageList: List<String> = emptyList(),
        private val position: Int = 0) : BaseDialogFragment(), View.OnClickListener {

    override fun getContentView() = R.layout.dialog_picture_preview

    override fun getDialogStyle() = R.style.DialogFragmentStyle

    override fun getGravity() = Gravity.BOTTOM

    override fun dismissOnRestore() = true

    override fun initView(view: View) {

    }

    override fun initListener(view: View) {
        requireView().findViewById<ViewPager>(R.id.pager_preview).setOnClickListener(this)
    }

    override fun initData(view: View) {

        // This has to run before the listener below is added. The jump to the start page happens
        // while no listener is attached, so the counter is written directly inside this call.
        initViewPageAdapterData()

        requireView().findViewById<ViewPager>(R.id.pager_preview).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Pages are zero-based, so selecting index 2 of 5 images shows 3/5.
                requireView().findViewById<TextView>(R.id.tv_preview_page).text = "${position + 1}/${imageList.size}"
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * ViewPage适配数据
     */
    private fun initViewPageAdapterData() {

        requireView().findViewById<TextView>(R.id.tv_preview_page).text = "${position + 1}/${imageList.size}"

        requireView().findViewById<ViewPager>(R.id.pager_preview).adapter = PicturePreviewAdapter(mContext, imageList, this)

        // Setting currentItem after the adapter is attached makes the pager open on the requested
        // image instead of the first one.
        requireView().findViewById<ViewPager>(R.id.pager_preview).currentItem = position
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.pager_preview -> {
                ToastUtil.showToast("吐司")
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance(mContext: Context,
                        imageList: List<String>,
                        position: Int) = PicturePreviewDialog(mContext, imageList, position)
    }
}
