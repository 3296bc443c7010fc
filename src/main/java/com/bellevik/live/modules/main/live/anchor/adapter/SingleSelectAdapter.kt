/*
 * RecyclerView adapter that inflates one single-select row per IName item and reports each row
 * click to the Sensors analytics auto-tracker. A selection value held in hashCode starts at -1 and
 * is read through getSelcetedHashCode.
 */
package com.bellevik.live.modules.main.live.anchor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemSingleSelectBinding
import com.bellevik.live.modules.main.live.anchor.mvp.IName
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class SingleSelectAdapter(private val context: Context) : BaseRecycleAdapter<IName?>(context) {
    private var hashCode = -1

    override fun replaceAll(list: Collection<IName?>?) {
        super.replaceAll(list)
    }

    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val itemBinding = ItemSingleSelectBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return MyViewHolder(itemBinding)
    }

    fun getSelcetedHashCode() = hashCode

    inner class MyViewHolder(val mBinding: ItemSingleSelectBinding) :
        BaseViewHolder(mBinding.root) {

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)

            // The listener is set again on every bind, replacing the one set for the holder's
            // previous item.
            mBinding.root.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
