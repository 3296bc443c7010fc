/*
 * Shows a bottom-sheet list of current link-mic participants that the anchor can hang up. The list
 * comes from LinkMic: link-mic users while a user link-mic is in progress, otherwise PK anchors.
 * Set mListener before the view is built, because initView copies it into the HangUpAdapter. The
 * hang-up-all button asks for confirmation and then calls onHangUp with no argument.
 */
package com.bellevik.live.modules.main.live.anchor.linkmic.dialog

import android.view.Gravity
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.DialogLinkMicHangUpBinding
import com.bellevik.live.modules.main.live.anchor.linkmic.LinkMic
import com.bellevik.live.modules.main.live.anchor.linkmic.adapter.HangUpAdapter
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo

class HangUpDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogLinkMicHangUpBinding>() {

    var mAdapter: HangUpAdapter? = null
    var mListener: Listener? = null

    companion object {
        fun newInstance(): HangUpDialog {
            return HangUpDialog()
        }
    }

    override fun getDialogStyle(): Int = R.style.NoDimAmountBottomSheetDialogStyle
    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getViewBinding(inflater: LayoutInflater): DialogLinkMicHangUpBinding {
        return DialogLinkMicHangUpBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        viewBinding.let {
            // Row count changes do not resize the RecyclerView, so it can skip re-measuring
            // itself.
            it.recycleView.setHasFixedSize(true)
            it.recycleView.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
            // Without a context no adapter is created, mAdapter stays null, and initData's
            // replaceAll is skipped.
            context?.apply {
                mAdapter = HangUpAdapter(this)
                // The adapter gets the listener value present now; assigning mListener later does
                // not reach it.
                mAdapter?.mListener = mListener
                it.recycleView.adapter = mAdapter
            }
        }


    }

    override fun initData() {
        super.initData()
        // Only one source is shown: link-mic users when a user link-mic is active, otherwise PK
        // anchors.
        mAdapter?.replaceAll(if (LinkMic.isUserLinkMicIng()) LinkMic.getLinkMicUsers() else LinkMic.getPKAnchors())
    }

    override fun initListener() {
        super.initListener()
        viewBinding.let {
            it.tvClose.setOnClickListener {
                dismiss()
            }
            it.tvHangUpAll.setOnClickListener {
                context?.apply {
                    // Positive confirms hang-up-all; negative has an empty handler and only closes
                    // the alert.
                    val dialog = AlertDialog.Builder(this)
                        .setTitle(getString(R.string.dialog_hint))
                        .setMessage("确定挂断所有的连麦吗？")
                        .setPositiveButton("确定") { dialog, which ->
                            mListener?.onHangUp()
                        }.setNegativeButton("取消") { dialog, which ->

                        }.create()
                    dialog.show()
                    // getButton returns a button only after show(), so the negative button is
                    // recolored after the alert is displayed.
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(this, R.color.text_tips_color))
                }
            }
        }

    }

    interface Listener {
        /**
         * The hang-up-all confirmation calls this with info left at its default null.
         */
        fun onHangUp(info: AnchorInfo? = null)
    }
}
