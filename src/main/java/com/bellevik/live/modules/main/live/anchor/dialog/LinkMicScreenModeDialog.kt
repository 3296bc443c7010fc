/*
 * Bottom-sheet dialog that lets the anchor pick one of three link-mic screen layouts from a
 * three-column grid and apply it. setData must supply the LiveAnchorModel before the dialog is
 * shown, so initData can preselect the current mode; initData only fills the list if initView has
 * already created the adapter. The adapter keeps the chosen mode, and tapping a cell changes it
 * and redraws the grid. The switch button sends the room ID and chosen mode through the presenter,
 * and onLinkMicScreenModeSuccess shows a toast, stores the mode on the model and closes the
 * dialog.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.DialogLinkMicScreenModelBinding
import com.bellevik.live.databinding.ItemLinkMicScreenModeBinding
import com.bellevik.live.load
import com.bellevik.live.modules.main.live.anchor.model.LinkMicScreenModeModel
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel
import com.bellevik.live.modules.main.live.anchor.mvp.contract.AnchorLinkMicView
import com.bellevik.live.modules.main.live.anchor.mvp.presenter.AnchorLinkMicPresenter
import com.bellevik.live.utils.ToastUtil

/**
 * 连麦画面模式
 */
class LinkMicScreenModeDialog :
    BaseDialogFragmentV2<AnchorLinkMicPresenter<AnchorLinkMicView>, DialogLinkMicScreenModelBinding>(),
    AnchorLinkMicView {

    companion object {
        fun newInstance(): LinkMicScreenModeDialog {
            val dialog = LinkMicScreenModeDialog()
            return dialog
        }
    }

    override fun getDialogStyle(): Int = R.style.BottomSheetDialogStyle
    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getViewBinding(inflater: LayoutInflater): DialogLinkMicScreenModelBinding {
        return DialogLinkMicScreenModelBinding.inflate(inflater)
    }

    /**
     * Stays null until setData is called; while null, initData preselects 0 and the switch button
     * sends nothing.
     */
    private var mLiveAnchorModel: LiveAnchorModel? = null
    fun setData(model: LiveAnchorModel) {
        mLiveAnchorModel = model
    }

    override fun initPresenter(): AnchorLinkMicPresenter<AnchorLinkMicView> {
        return AnchorLinkMicPresenter(this)
    }

    override fun initView() {
        super.initView()
        viewBinding.recycleView.setHasFixedSize(true)
        viewBinding.recycleView.itemAnimator = null
        viewBinding.recycleView.layoutManager = GridLayoutManager(context, 3)
        // Stays null when the fragment has no context, and every later use passes through safe
        // calls, so the grid is then simply empty.
        mAdapter = context?.let { MyAdapter(it) }
        viewBinding.recycleView.adapter = mAdapter
    }

    private var mAdapter: MyAdapter? = null
    override fun initData() {
        super.initData()
        mAdapter?.let { adapter ->
            adapter.selMode = mLiveAnchorModel?.linkMicScreenMode() ?: 0
            val dataList = mutableListOf<LinkMicScreenModeModel>()
            dataList.add(LinkMicScreenModeModel().apply {
                mode = 1
                resId = R.drawable.ic_link_mic_screen_mode1
            })
            dataList.add(LinkMicScreenModeModel().apply {
                mode = 2
                resId = R.drawable.ic_link_mic_screen_mode2
            })
            dataList.add(LinkMicScreenModeModel().apply {
                mode = 3
                resId = R.drawable.ic_link_mic_screen_mode3
            })
            adapter.replaceAll(dataList)
        }
    }

    class MyAdapter(context: Context) : BaseRecycleAdapter<LinkMicScreenModeModel>(context) {
        /**
         * Selection shared by all holders and compared with each item's mode on bind, e.g. with
         * selMode 2 only the second item's root is selected.
         */
        var selMode = 0
        override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
            val mBinding = ItemLinkMicScreenModeBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            return MyViewHolder(mBinding)
        }

        inner class MyViewHolder(val mBinding: ItemLinkMicScreenModeBinding) :
            BaseViewHolder(mBinding.root) {
            override fun setData(data: Any?, position: Int) {
                super.setData(data, position)

                if (data is LinkMicScreenModeModel) {
                    mBinding.ivSchematicDiagram.load(data.resId)
                    mBinding.root.isSelected = selMode == data.mode
                    mBinding.flow.setOnClickListener {
                        selMode = data.mode
                        // A full rebind is needed so the previously selected cell also clears its
                        // selected state, not only the tapped one.
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Sends the adapter's current choice even if it equals the current mode; the model itself
        // changes only in onLinkMicScreenModeSuccess.
        viewBinding.tvSwitchMode.setOnClickListener {
            mAdapter?.let { adapter ->
                mLiveAnchorModel?.let { model ->
                    presenter?.switchLinkMicScreenMode(model.getHSRoomID(), adapter.selMode)
                }
            }
        }
    }

    /**
     * A mode outside 1 to 3 shows no toast but is still stored on the model, and the dialog still
     * closes.
     */
    override fun onLinkMicScreenModeSuccess(@LinkMicScreenModeModel.LinkMicScreenMode mode: Int) {
        when (mode) {
            1 -> {
                ToastUtil.showToast("用户画面已切换为左右分屏")
            }
            2 -> {
                ToastUtil.showToast("用户画面已切换为您在主屏")
            }
            3 -> {
                ToastUtil.showToast("用户画面已切换为您在副屏")
            }
            else -> {}
        }

        mLiveAnchorModel?.setLinkMicScreenMode(mode)
        dismiss()
    }
}
