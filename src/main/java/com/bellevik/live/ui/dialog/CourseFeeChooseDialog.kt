/*
 * Bottom-sheet dialog fragment that lists fee options in a RecyclerView and reports the chosen
 * one. The list starts empty and can be supplied through setDate before or after the view exists.
 * setLastProductId marks the option matching a product id as selected. Pressing OK passes the item
 * at the adapter's selected position to the callback set through onChooseFeeListener, and both
 * buttons dismiss the dialog.
 */
package com.bellevik.live.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.adapter.CourseFeeChooseAdapter
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.model.FeeChooseBean
import java.util.ArrayList

class CourseFeeChooseDialog(val mContext: Context? = null) :
    BaseDialogFragment(), View.OnClickListener {
    private var onChooseFeeListener:((FeeChooseBean.DataBean) ->Unit)? = null
    private var mAdapter: CourseFeeChooseAdapter? = null
    private var mFeeList:List<FeeChooseBean.DataBean>? = ArrayList()
    override fun initView(view: View) {
        requireView().findViewById<RecyclerView>(R.id.recycler_course_choose).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.recycler_course_choose).itemAnimator = null
            requireView().findViewById<RecyclerView>(R.id.recycler_course_choose).layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            if (mAdapter == null) {
                // When setDate came first, the adapter is built here from the list it stored;
                // otherwise it is built from the empty initial list.
                mAdapter = CourseFeeChooseAdapter(mFeeList)
            }
            requireView().findViewById<RecyclerView>(R.id.recycler_course_choose).adapter = mAdapter
    }

    override fun initListener(view: View) {
        requireView().findViewById<TextView>(R.id.tv_course_ok).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_course_cancel).setOnClickListener(this)
    }

    override fun initData(view: View) {

    }

    /**
     * Before initView there is no adapter, so only the list is stored. Afterwards the adapter is
     * rebuilt around the new list.
     */
    fun setDate(mFeeList:List<FeeChooseBean.DataBean>){
        this.mFeeList = mFeeList
        if (mAdapter != null) {
            mAdapter = CourseFeeChooseAdapter(mFeeList)
            view?.findViewById<RecyclerView>(R.id.recycler_course_choose)?.adapter = mAdapter
        }
    }

    fun setLastProductId(productId: String){
        mFeeList?.let {
            // Each option ends up selected only if its productId equals the given one. With ids
            // "a", "b", "c" and productId "b", only the second is selected, and an id matching
            // none clears them all. The flags are set on the list's own beans.
            for (i in it) {
                i.selected = false
                i.selected = productId == i.productId
            }
        }
        mAdapter?.notifyDataSetChanged()
    }

    fun onChooseFeeListener(onChooseFeeListener:(FeeChooseBean.DataBean)-> Unit) {
        this.onChooseFeeListener = onChooseFeeListener
    }

    override fun onClick(v: View) {
        if (v?.id == R.id.tv_course_ok) {
           val position = mAdapter?.getSelectedPosition()
            position?.let {
                // The selected position indexes mFeeList, so the adapter must wrap this same list;
                // setDate and initView both build it from mFeeList.
                mFeeList?.get(it)?.let { dataBean ->
                    (onChooseFeeListener?.invoke(dataBean))
                }
            }
        }
        dismiss()
    }
    override fun getContentView() = R.layout.dialog_course_fee_choose

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getDialogStyle() = R.style.BottomSheetDialogStyle

    override fun dismissOnRestore() = true


    companion object {
        fun newInstance( mContext: Context) = CourseFeeChooseDialog(mContext)
    }

}
