/*
 * Shows the lottery prize list in a bottom dialog and hands the confirmed choice back through
 * onResult. newInstance packs the prize list and a starting index into the fragment arguments.
 * initView creates the adapter, and initData rebuilds the rows from those arguments and applies
 * the starting selection. Confirm refuses a custom prize with an empty description and otherwise
 * invokes onResult before dismissing. Window size and gravity follow a screen mode that
 * setScreenOrientation sets.
 */
package com.bellevik.live.modules.main.live.anchor.manager.lottery

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.databinding.DialogAnchorLotterySelectBinding
import com.bellevik.live.model.ItemModel
import com.bellevik.live.modules.main.live.anchor.manager.lottery.model.LotteryConfigModel.ProductModel
import com.bellevik.live.modules.main.live.anchor.mvp.contract.LotteryView
import com.bellevik.live.modules.main.live.anchor.mvp.presenter.LotteryPresenter
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UIUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class LotterySelectDialog : BaseDialogFragmentV2<LotteryPresenter, DialogAnchorLotterySelectBinding>(), LotteryView {
    private var mAdapter: LotterySelectAdapter? = null

    private var models: ArrayList<ProductModel>? = null
    /**
     * Starting selection read in initData; it is handed to the adapter once and not read back
     * afterwards.
     */
    private var selectPosition = 0

    @RoomModel.ScreenMode
    private var screenOrientation = 0

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun loadAttributes() {
        val window = getDialog()?.window
        val params = window?.attributes
        if (window != null && params != null) {
            // Mode 1 makes the window as wide as the screen height, fills the height and anchors
            // it at the bottom end. Any other mode fills the width, with a height equal to the
            // screen width.
            if (screenOrientation == 1) {
                params.width = UIUtils.getScreenHeight()
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.gravity = Gravity.END or Gravity.BOTTOM
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = UIUtils.getScreenWidth()
                params.gravity = Gravity.BOTTOM
            }

            window.attributes = params
        }
    }

    override fun getDialogStyle(): Int
        = R.style.BottomSheetDialogStyle

    /**
     * @param orientation screen mode, see [RoomModel.ScreenMode]
     */
    fun setScreenOrientation(@RoomModel.ScreenMode orientation: Int) {
        screenOrientation = orientation
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogAnchorLotterySelectBinding {
        return DialogAnchorLotterySelectBinding.inflate(inflater)
    }

    override fun initPresenter(): LotteryPresenter {
        return LotteryPresenter(this)
    }

    override fun initView() {
        super.initView()
        val context = getContext()
        // Without a context no adapter is created, so initData loads nothing and confirm does
        // nothing.
        if (context != null) {
            viewBinding.recycleView.layoutManager = LinearLayoutManager(context)
            mAdapter = LotterySelectAdapter(context)
            viewBinding.recycleView.adapter = mAdapter
        }
    }

    override fun initData() {
        super.initData()
        // Both values come from the bundle written by newInstance; a missing starting index falls
        // back to 0.
        models =
            arguments?.getParcelableArrayList<ProductModel>(ARG_LOTTERY_CONFIG)
        selectPosition = arguments?.getInt(ARG_LOTTERY_SELECT_POSITION, 0) ?: 0
        val mDataList: MutableList<ItemModel> = ArrayList()
        if (mAdapter != null) {
            if (models != null) {
                for (composeModel in models!!) {
                    // Custom prizes get the editable row type and all others the gold type, so
                    // [gold, custom] becomes [ITEM_LOTTERY_SELECT_GOLD,
                    // ITEM_LOTTERY_SELECT_CUSTOM].
                    if (composeModel.isCustom) {
                        mDataList.add(
                            ItemModel(
                                ItemModel.Type.ITEM_LOTTERY_SELECT_CUSTOM,
                                composeModel
                            )
                        )
                    } else {
                        mDataList.add(
                            ItemModel(
                                ItemModel.Type.ITEM_LOTTERY_SELECT_GOLD,
                                composeModel
                            )
                        )
                    }
                }
            }
            // Rows are replaced before the selection is applied, so the index refers to the new
            // rows; a null prize list still replaces them with an empty list.
            mAdapter?.replaceAll(mDataList)
            mAdapter?.setSelectPosition(selectPosition)
        }
    }

    override fun initListener() {
        super.initListener()

        viewBinding.ivClose.setOnClickListener(View.OnClickListener { v ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })

        viewBinding.tvConfirm.setOnClickListener(View.OnClickListener { v ->
            if (mAdapter != null) {
                val productModel: ProductModel = mAdapter!!.selectModel
                // a custom prize needs its content filled in
                if (productModel.isCustom && TextUtils.isEmpty(productModel.productDesc)) {
                    // Shows a message and leaves the dialog open; the click is tracked here
                    // because the early return skips the tracking call at the end.
                    ToastUtil.showToast("\u8bf7\u8f93\u5165\u81ea\u5b9a\u4e49\u5956\u54c1\u5185\u5bb9")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@OnClickListener
                }
                // If the caller set no callback, confirming only dismisses.
                if (onResult != null) {
                    onResult!!.invoke(productModel)
                }
                dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
    }

    /**
     * Set by the caller after creating the dialog; receives the confirmed prize just before
     * dismissal.
     */
    var onResult: ((ProductModel) -> Unit)? = null

    companion object {
        private const val ARG_LOTTERY_CONFIG = "models"
        private const val ARG_LOTTERY_SELECT_POSITION = "selectPosition"
        fun newInstance(
            models: ArrayList<ProductModel>,
            selectPosition: Int = 0
        ): LotterySelectDialog {
            val fragment = LotterySelectDialog()
            val bundle = Bundle()
            // Models travel as a Parcelable list so the arguments can be saved and restored with
            // the fragment.
            bundle.putParcelableArrayList(ARG_LOTTERY_CONFIG, models)
            bundle.putInt(ARG_LOTTERY_SELECT_POSITION, selectPosition)
            fragment.setArguments(bundle)
            return fragment
        }
    }

}
