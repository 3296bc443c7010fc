/*
 * Offers a bottom-sheet list where the user picks one IRadioModel and confirms it. Callers supply
 * the title, the items and the preselected index with setData, and initData then shows the title
 * and hands the list to MyAdapter. Tapping a row stores its index in the dialog's shared
 * selPosition and redraws every row, so only the matching row is marked selected. Confirm passes
 * the chosen item and its index to the listener given at construction, and cancel dismisses the
 * sheet.
 */
package com.bellevik.live.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemCommonRadioBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 通用单选弹窗
 */
class CommonRadioDialog(
    val mContext: Context? = null,
    private val mRadioSelectedListener: (IRadioModel, Int) -> Unit = { _, _ -> }
) : BaseDialogFragment() {
    private var myAdapter: MyAdapter? = null
    private var title: String = ""
    private val dataList = ArrayList<IRadioModel>()
    // -1 means nothing is selected. setData replaces it with 0, the first item, unless the caller
    // gives another index.
    private var selPosition = -1

    override fun getGravity() = Gravity.BOTTOM
    override fun getContentView() = R.layout.dialog_common_radio
    override fun getDialogStyle() = R.style.BottomSheetDialogStyle
    override fun dismissOnRestore() = true

    override fun initView(view: View) {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).isFocusableInTouchMode = false
        requireView().findViewById<RecyclerView>(R.id.recycler_view).requestFocus()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).isFocusable = false
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        myAdapter = MyAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = myAdapter
    }

    override fun initListener(view: View) {
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The check skips the callback when nothing is selected or the stored index is past
            // the list, for example index 3 with three items.
            if (selPosition != -1 && selPosition < dataList.size) {
                mRadioSelectedListener.invoke(dataList[selPosition], selPosition)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData(view: View) {
        requireView().findViewById<TextView>(R.id.tv_title).text = title
        myAdapter?.run {
            replaceAll(dataList)
        }
    }

    // setData itself never touches the adapter or the title view, so the shown rows reflect only
    // the values set before initData runs.
    fun setData(title: String, list: List<IRadioModel>, selPosition: Int = 0) {
        this.title = title
        dataList.clear()
        // The items are copied into dataList, so later changes to the caller's list do not alter
        // what the dialog holds.
        dataList.addAll(list)
        this.selPosition = selPosition
    }

    // As an inner class, the adapter and its holders read and write the dialog's selPosition
    // directly.
    inner class MyAdapter : BaseRecycleAdapter<IRadioModel>(mContext!!) {
        override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
            val mBinding = ItemCommonRadioBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return MyViewHolder(mBinding)
        }

        inner class MyViewHolder(val mBinding: ItemCommonRadioBinding) :
            BaseViewHolder(mBinding.root) {
            // 绑定数据
            private var model: IRadioModel? = null

            init {
                mBinding.root.setOnClickListener {
                    // index is the row position kept by BaseViewHolder. notifyDataSetChanged
                    // rebinds all rows, so the previously selected row loses its selected state.
                    selPosition = index
                    notifyDataSetChanged()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            override fun setData(data: Any?, position: Int) {
                super.setData(data, position)
                model = data as IRadioModel
                model?.run {
                    // Selection follows selPosition. With selPosition 2, only the third row is
                    // selected.
                    mBinding.root.isSelected = index == selPosition
                    mBinding.tvName.text = radioName
                }
            }
        }
    }

    interface IRadioModel {
        val radioName: String
    }

    class RadioModel(
        val name: String = ""
    ) : IRadioModel {
        override val radioName: String
            get() = name
    }

    companion object {
        fun newInstance(
            mContext: Context,
            mRadioSelectedListener: (IRadioModel, Int) -> Unit
        ): CommonRadioDialog = CommonRadioDialog(mContext, mRadioSelectedListener)
    }
}
