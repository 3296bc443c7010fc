/*
 * Shows a bottom sheet with a vertical list of users who asked to join the anchor's mic link,
 * backed by ApplyLinkMicAdapter. The adapter is created in initView, so the list methods and
 * setApplyLinkMicAdapter reach it only after the view is built. Before that, their adapter calls
 * are skipped. Each list change then rewrites the title with the adapter's current item count, or
 * 0 when there is no adapter. Any click routed to onClick closes the dialog.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.modules.main.live.anchor.adapter.ApplyLinkMicAdapter
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo

import kotlinx.android.synthetic.main.dialog_pusher_link_mic.*

import java.util.LinkedList

class ApplyLinkMicDialog : BaseDialogFragment(), View.OnClickListener {
    override fun getDialogStyle() = R.style.BottomSheetDialogStyle
    override fun getGravity() = Gravity.BOTTOM
    override fun getContentView() = R.layout.dialog_pusher_link_mic

    private var mApplyLinkMicAdapter: ApplyLinkMicAdapter? = null

    override fun initView(view: View) {
        // Rows do not change the RecyclerView's own size, so item changes need no full relayout of
        // the list container.
        recycler_view.setHasFixedSize(true)
        //创建默认的线性LayoutManager
        val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler_view.layoutManager = mLayoutManager
        //创建并设置Adapter
        mApplyLinkMicAdapter = ApplyLinkMicAdapter(context!!)
        recycler_view.adapter = mApplyLinkMicAdapter
    }

    override fun initData(view: View) {
    }

    override fun initListener(view: View) {
    }

    override fun onClick(v: View) {
        dismiss()
    }

    companion object {
        fun newInstance(): ApplyLinkMicDialog {
            return ApplyLinkMicDialog()
        }
    }

    /**
     * Swaps the whole request list at once, then refreshes the count, for example to 3 for a
     * three-item list.
     */
    fun replaceAll(list: LinkedList<AnchorInfo>) {
        mApplyLinkMicAdapter?.replaceAll(list)
        setLinkMicNum(mApplyLinkMicAdapter?.itemCount?:0)
    }

    fun add(model: AnchorInfo) {
        mApplyLinkMicAdapter?.add(model)
        setLinkMicNum(mApplyLinkMicAdapter?.itemCount?:0)
    }

    fun remove(model: AnchorInfo) {
        mApplyLinkMicAdapter?.remove(model)
        setLinkMicNum(mApplyLinkMicAdapter?.itemCount?:0)
    }

    fun removeAll() {
        mApplyLinkMicAdapter?.removeAll()
        setLinkMicNum(mApplyLinkMicAdapter?.itemCount?:0)
    }

    /**
     * Hands the accept callback to the adapter. If this is called before initView, the adapter is
     * still null and the callback is lost.
     */
    fun setApplyLinkMicAdapter(mAcceptListener: (AnchorInfo) -> Unit) {
        mApplyLinkMicAdapter?.mAcceptListener = mAcceptListener
    }

    /**
     * The title text reads "currently N people applying for mic link". The safe call skips the
     * update while the title view cannot be found.
     */
    private fun setLinkMicNum(num: Int) {
        tv_pusher_title?.text = "当前有 $num 人申请连麦"
    }
}
