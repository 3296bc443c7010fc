/*
 * Backs a single-choice list of lottery prizes, where each ItemModel wraps a ProductModel and its
 * type picks either a gold row or a custom row with an editable description. Each holder marks its
 * root selected when its bind position equals selectPosition. A tap calls setSelectPosition, which
 * rebinds all rows so the highlight moves. The custom row's text watcher copies typed text into
 * its bound ProductModel, and selectModel reads the prize at the selected index.
 */
package com.bellevik.live.modules.main.live.anchor.manager.lottery

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemLotterySelectCustomBinding
import com.bellevik.live.databinding.ItemLotterySelectGoldBinding
import com.bellevik.live.model.ItemModel
import com.bellevik.live.modules.main.live.anchor.manager.lottery.model.LotteryConfigModel.ProductModel
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class LotterySelectAdapter(context: Context) :
    BaseRecycleAdapter<ItemModel>(context) {
    /**
     * Index into dataList of the chosen row; it starts at 0, so the first row shows as selected
     * until told otherwise.
     */
    private var selectPosition = 0
    fun setSelectPosition(selectPosition: Int) {
        this.selectPosition = selectPosition
        // Every row is rebound because two rows change state at once: moving from 0 to 2 must
        // clear row 0's selected flag and set row 2's.
        notifyDataSetChanged()
    }

    val selectModel: ProductModel
        get() = dataList[selectPosition].data as ProductModel

    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // gold prize item
            ItemModel.Type.ITEM_LOTTERY_SELECT_GOLD -> GoldViewHolder(
                ItemLotterySelectGoldBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
            )

            // custom prize item
            ItemModel.Type.ITEM_LOTTERY_SELECT_CUSTOM -> CustomViewHolder(
                ItemLotterySelectCustomBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
            )

            else -> BaseViewHolder(View(viewGroup.context))
        }
    }

    inner class GoldViewHolder(val mBinding: ItemLotterySelectGoldBinding) :
        BaseViewHolder(
            mBinding.getRoot()
        ) {
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            if (data is ProductModel) {
                mBinding.getRoot().setSelected(selectPosition == position)
                mBinding.getRoot().setOnClickListener(View.OnClickListener { v ->
                    setSelectPosition(position)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                })
                mBinding.tvName.text = data.productName
                mBinding.tvDesc.text = data.productDesc
            }
        }
    }

    inner class CustomViewHolder(val mBinding: ItemLotterySelectCustomBinding) :
        BaseViewHolder(mBinding.getRoot()) {
        /**
         * ProductModel bound to this recycled holder, which the watcher writes into; it stays null
         * until the first bind.
         */
        var model: ProductModel? = null

        init {
            mBinding.etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Edits made before any model is bound are dropped; otherwise the whole field
                    // text replaces productDesc on each change.
                    if (model != null) {
                        model!!.productDesc = mBinding.etInput.text.toString()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            if (data is ProductModel) {
                // This is assigned before setText below because setText fires the watcher; with
                // the old model still set, a recycled holder would write this item's description
                // into the previously bound prize.
                model = data
                mBinding.getRoot().setSelected(selectPosition == position)
                mBinding.getRoot().setOnClickListener(View.OnClickListener { v ->
                    setSelectPosition(position)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                })
                mBinding.tvName.text = model!!.productName
                mBinding.etInput.setText(model!!.productDesc)
            }
        }
    }
}
