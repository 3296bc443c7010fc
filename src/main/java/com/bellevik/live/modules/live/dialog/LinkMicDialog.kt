/*
 * Shows a bottom sheet that lists the users waiting in a link-mic queue, with a button that
 * reports a cancel request to the owner. The owner pushes each new queue through replaceAll. That
 * method counts how many entries come before the signed-in user for the subtitle, then hands the
 * list to the private adapter. The adapter keeps its own copy of the entries and marks the
 * signed-in user's row as selected, labelled "我" in place of its order. The button only invokes
 * the cancel callback and neither dismisses the dialog nor changes the list.
 */
package com.bellevik.live.modules.live.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.databinding.ItemLinkMicBinding
import com.bellevik.live.manager.UserManager
import com.bellevik.live.modules.live.model.LinkMicUserModel
import com.bellevik.live.utils.GlideImageUtil
import com.bellevik.live.utils.ImageUtil
import kotlinx.android.synthetic.main.dialog_link_mic.*

/**
 * 连麦弹框
 */
class LinkMicDialog : BaseDialogFragment(), View.OnClickListener {

    // Null until initView runs, so replaceAll calls made before then skip the adapter update.
    private var mLinkMicAdapter: LinkMicAdapter? = null

    companion object {
        fun newInstance(): LinkMicDialog {
            return LinkMicDialog()
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_link_mic
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogStyle(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun initView(view: View) {
        recycler_view.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler_view.isFocusableInTouchMode = false
        recycler_view.requestFocus()
        recycler_view.isFocusable = false
        mLinkMicAdapter = LinkMicAdapter()
        recycler_view.adapter = mLinkMicAdapter
    }

    override fun initListener(view: View) {
        rtv_button.setOnClickListener(this)
    }

    override fun initData(view: View) {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rtv_button -> {
                onCancelLinkMicListener?.invoke()
            }
        }
    }

    /**
     * 取消连麦申请回调
     */
    private var onCancelLinkMicListener: (() -> Unit)? = null

    fun setCancelLinkMicListener(onCancelLinkMicListener: () -> Unit) {
        this.onCancelLinkMicListener = onCancelLinkMicListener
    }

    // Index is the position of the first entry whose userId matches the signed-in user, so a match
    // at the third entry gives "您前边还有2人". With no match it ends at list.size, and with no
    // signed-in user the subtitle is left as it was. The subtitle is written through the dialog's
    // view, so this needs the view to exist.
    fun replaceAll(list: ArrayList<LinkMicUserModel>) {
        UserManager.getInstance().userModel?.let { userModel ->
            var index = 0
            for (model in list) {
                if (userModel.userId == model.userId) {
                    break
                } else {
                    index++
                }
            }
            tv_sub_title.text = "您前边还有${index}人"
        }
        mLinkMicAdapter?.replaceAll(list)
    }

    private class LinkMicAdapter : RecyclerView.Adapter<LinkMicAdapter.LinkMicViewHolder>() {

        private val dataList = ArrayList<LinkMicUserModel>()

        fun replaceAll(list: ArrayList<LinkMicUserModel>) {
            // Copies the entries into the adapter's own list, so later changes to the passed list
            // don't reach the rows until the next replaceAll.
            dataList.clear()
            if (list.isNotEmpty()) {
                dataList.addAll(list)
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkMicViewHolder {
            return LinkMicViewHolder(
                ItemLinkMicBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: LinkMicViewHolder, position: Int) {
            holder.setData(dataList[position])
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        class LinkMicViewHolder(val mViewBinding: ItemLinkMicBinding) :
            RecyclerView.ViewHolder(mViewBinding.root) {

            fun setData(model: LinkMicUserModel) {
                // Rows are recycled, so the selection and number label are reset before the
                // signed-in user's override is applied.
                mViewBinding.root.isSelected = false
                mViewBinding.tvNumber.text = model.order
                UserManager.getInstance().userModel?.let { userModel ->
                    if (userModel.userId == model.userId) {
                        mViewBinding.tvNumber.text = "我"
                        mViewBinding.root.isSelected = true
                    }
                }
                GlideImageUtil.displayImage(
                    ImageUtil.getScaleUrl(model.avatar, 40, 40),
                    R.drawable.ic_default_avatar,
                    mViewBinding.ivAvatar
                )
                mViewBinding.tvName.text = model.nick
                mViewBinding.tvStatus.text = "等待中"
            }
        }
    }
}
