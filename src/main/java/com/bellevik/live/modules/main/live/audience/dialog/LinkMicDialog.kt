/*
 * Shows a bottom sheet that lists the mic-link queue for a live room and lets the viewer join or
 * leave it. The host supplies a LinkMicListener whose LiveAudienceModel holds both the queue and
 * the waiting flag. The dialog reads these to fill the list, subtitle and button, and asks the
 * presenter to join, leave or refetch. Each presenter success callback first notifies the listener
 * and then refetches the queue. The fetched list is written back into the shared model before the
 * views are redrawn, so onLinkMicListener must be set before initData runs or every step silently
 * does nothing.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.databinding.DialogLinkMicBinding
import com.bellevik.live.databinding.ItemLinkMicBinding
import com.bellevik.live.modules.main.live.audience.model.LinkMicUserModel
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.mvp.LiveLinkMicPresenter
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveLinkMicView
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.glide.GlideUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class LinkMicDialog : BaseDialogFragmentV2<LiveLinkMicPresenter, DialogLinkMicBinding>(),
    View.OnClickListener, LiveLinkMicView {

    /**
     * Assigned by the host after construction; while it is null, drawing, button state and every
     * presenter request are skipped.
     */
    var onLinkMicListener: LinkMicListener? = null
    private var mLinkMicAdapter: LinkMicAdapter? = null

    override fun getDialogStyle(): Int {
        return R.style.NoDimAmountBottomSheetDialogStyle
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initPresenter(): LiveLinkMicPresenter {
        return LiveLinkMicPresenter(this)
    }

    override fun initView() {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.isFocusableInTouchMode = false
        viewBinding.recyclerView.requestFocus()
        viewBinding.recyclerView.isFocusable = false
        viewBinding.recyclerView.adapter = LinkMicAdapter().also {
            mLinkMicAdapter = it
        }
    }

    /**
     * Draws first from whatever queue the model already caches, so the sheet is filled at once,
     * then refetches that room's queue by hsRoomID.
     */
    override fun initData() {
        loadLinkMicList()
        changeButton()
        requestLinkMicList()
    }

    private fun requestLinkMicList() {
        onLinkMicListener?.let {
            presenter?.requestLinkMicList(it.getLiveAudienceModel().hsRoomID)
        }
    }

    override fun initListener() {
        viewBinding.tvLinkMicBtn.setOnClickListener(this)
        viewBinding.ivClose.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.tv_link_mic_btn -> {
                onLinkMicListener?.let {
                    it.getLiveAudienceModel().run {
                        // Leaving an active wait needs confirmation: only the alert's negative
                        // button calls popLinkMic, and the positive button just closes the alert.
                        // When not waiting, pushLinkMic is sent straight away.
                        if (isWaitLinkMic) {
                            context?.let { ctx ->
                                val builder = AlertDialog.Builder(ctx)
                                    .setTitle(getString(R.string.dialog_hint))
                                    .setMessage("您当前正在排队连麦，取消后再次申请需要重新排队哦")
                                    .setCancelable(false)
                                    .setNegativeButton("狠心取消") { dialog, which ->
                                        presenter?.popLinkMic(roomCreator)
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                                    }
                                    .setPositiveButton("继续等待", null)
                                // The negative button is recoloured only after show(), because
                                // AlertDialog creates its buttons when it is shown and getButton
                                // would return null before that.
                                val dialog = builder.create()
                                dialog.show()
                                (dialog.getButton(AlertDialog.BUTTON_NEGATIVE))
                                    .setTextColor(ContextCompat.getColor(ctx,
                                        R.color.text_tips_color))
                            }
                        } else {
                            // roomCreator resolves on the LiveAudienceModel through the run
                            // receiver, not on the dialog.
                            presenter?.pushLinkMic(roomCreator)
                        }
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The listener updates its own waiting state first, so the redraw that follows the refetch
     * shows the new button text.
     */
    override fun onRequestLinkMicSuccess() {
        onLinkMicListener?.onRequestLinkMic()
        requestLinkMicList()
    }

    override fun onCancelLinkMicSuccess() {
        onLinkMicListener?.onCancelLinkMic()
        requestLinkMicList()
    }

    /**
     * A null response leaves the previous queue in the model, so the list and button are redrawn
     * from the last known data.
     */
    override fun onRequestLinkMicListSuccess(linkMicUserModels: ArrayList<LinkMicUserModel>?) {
        linkMicUserModels?.let {
            onLinkMicListener?.getLiveAudienceModel()?.linkMicUserModels = it
        }
        loadLinkMicList()
        changeButton()
    }

    private fun loadLinkMicList() {
        onLinkMicListener?.let {
            val linkMicUserModels = it.getLiveAudienceModel().linkMicUserModels
            if (linkMicUserModels != null) {
                // index ends at the current user's position in the queue
                var index = -1
                // Because any stops at the first match, index holds the zero-based position of
                // that match. For example, if the current user is the third entry, index is 2 and
                // that value fills the subtitle's format argument. With no match, index ends at
                // size − 1, but it is not used.
                val isLinkMic = linkMicUserModels.any { model ->
                    index++
                    UserManager.getManager().userInfo.userId == model.userId
                }
                if (isLinkMic) {
                    viewBinding.tvSubTitle.text =
                        getString(R.string.live_link_mic_title, index)
                } else {
                    viewBinding.tvSubTitle.text =
                        "您可以申请连麦排队哦～"
                }
                // Rows are rebuilt only when the model has a non-null list, so a missing queue
                // leaves the current rows in place.
                mLinkMicAdapter?.replaceAll(linkMicUserModels)
            }
        }
    }

    /**
     * The selected state together with the label marks whether a tap will cancel or request.
     */
    private fun changeButton() {
        onLinkMicListener?.let {
            if (it.getLiveAudienceModel().isWaitLinkMic) {
                viewBinding.tvLinkMicBtn.isSelected = true
                viewBinding.tvLinkMicBtn.text = "取消连麦"
            } else {
                viewBinding.tvLinkMicBtn.isSelected = false
                viewBinding.tvLinkMicBtn.text = "申请连麦"
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogLinkMicBinding {
        return DialogLinkMicBinding.inflate(inflater)
    }

    interface LinkMicListener {
        fun onRequestLinkMic()
        fun onCancelLinkMic()
        fun getLiveAudienceModel(): LiveAudienceModel
    }

    private class LinkMicAdapter : RecyclerView.Adapter<LinkMicAdapter.LinkMicViewHolder>() {
        private val dataList = mutableListOf<LinkMicUserModel>()

        /**
         * Copies the elements into the adapter's own list, so later changes to the model's list do
         * not affect the rows until the next replaceAll. An empty list clears every row.
         */
        fun replaceAll(list: ArrayList<LinkMicUserModel>) {
            dataList.clear()
            if (list.size > 0) {
                dataList.addAll(list)
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkMicViewHolder {
            val viewBinding =
                ItemLinkMicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LinkMicViewHolder(viewBinding)
        }

        override fun onBindViewHolder(holder: LinkMicViewHolder, position: Int) {
            dataList[position].let {
                holder.setData(it)
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        class LinkMicViewHolder(val mViewBinding: ItemLinkMicBinding) :
            RecyclerView.ViewHolder(mViewBinding.root) {

            /**
             * Selection is reset first because holders are recycled. Without this, a row reused
             * from the current user's entry would stay highlighted. The current user's row
             * replaces the order number with a fixed label.
             */
            fun setData(model: LinkMicUserModel) {
                mViewBinding.root.isSelected = false
                mViewBinding.tvNumber.text = model.order
                if (UserManager.getManager().userInfo.userId == model.userId) {
                    mViewBinding.tvNumber.text = "我"
                    mViewBinding.root.isSelected = true
                }
                // Requests a 40×40 scaled avatar URL and uses the default avatar drawable as the
                // placeholder.
                GlideUtils.loadRoundImg(
                    mViewBinding.ivAvatar.context,
                    ImageUtil.getScaleUrl(model.avatar, 40, 40),
                    R.drawable.ic_default_avatar,
                    mViewBinding.ivAvatar
                )
                mViewBinding.tvName.text = model.nick
                // The status text is the same fixed label on every row, whatever the model
                // contains.
                mViewBinding.tvStatus.text = "等待中"
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so the caller must set onLinkMicListener on the returned instance
         * before it is shown.
         */
        fun newInstance(): LinkMicDialog {
            return LinkMicDialog()
        }
    }
}
