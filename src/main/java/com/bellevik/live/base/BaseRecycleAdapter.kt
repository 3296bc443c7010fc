/*
 * Generic RecyclerView adapter that keeps its items in dataList and binds each one through a
 * BaseViewHolder. Items that are ItemModel choose their own view type and pass their inner data to
 * the holder, while plain items are passed whole. View type 999 is built here as an empty-state
 * row, and every other type comes from the subclass through getViewHolder. The list helpers pair
 * each change with the matching notify call, and bindToRecyclerView must be called before
 * getViewByPosition can find holders.
 */
package com.bellevik.live.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.databinding.ItemEmptyBinding
import com.bellevik.live.model.ItemModel
import com.bellevik.live.utils.log.Log

abstract class BaseRecycleAdapter<T>(mContext: Context):RecyclerView.Adapter<BaseRecycleAdapter.BaseViewHolder>(){
    protected var log : Log = Log(javaClass.simpleName)

    var mContext : Context = mContext
        protected set

    val dataList = ArrayList<T>()

    /**
     * A null list leaves the current data untouched, while an empty list clears it.
     */
    open fun replaceAll(list:Collection<T>?){
        if(list != null) {
            dataList.clear()
            dataList.addAll(list)
            notifyDataSetChanged()
        }
    }

    open fun addAll(list:Collection<T>?){
        if(list != null) {
            val oldCount = dataList.size
            dataList.addAll(list)
            // Only the appended range is announced; for example, 3 existing items plus 2 new ones
            // gives notifyItemRangeInserted(3, 2).
            notifyItemRangeInserted(oldCount, dataList.size - oldCount)
        }
    }

    fun clearAll(){
        dataList.clear()
        notifyDataSetChanged()
    }

    protected var mRecyclerView : RecyclerView? = null

    fun bindToRecyclerView(mRecyclerView: RecyclerView){
        this.mRecyclerView = mRecyclerView
    }

    fun getViewByPosition(position: Int): BaseViewHolder? {
        // Returns null when no RecyclerView is bound or when nothing is laid out at that position.
        val viewHolder = this.mRecyclerView?.findViewHolderForLayoutPosition(position)
        if (viewHolder != null) {
            return viewHolder as BaseViewHolder
        }
        return null
    }

    /**
     * 子类必须实现static内部类 BaseViewHolder，并实现setData处理数据最后必须调用super.setData(data, position)
     */
    abstract fun getViewHolder(viewGroup: ViewGroup, viewStyle: Int): BaseViewHolder


    open class BaseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        open fun setData(data:Any?, position: Int) {
            index = position
        }

        var index : Int = 0
            private set
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewStyle: Int): BaseViewHolder {
        // For example, an ItemModel with type 999 and data "No data" gets an EmptyViewHolder whose
        // text reads No data.
        if (viewStyle == 999) {
            val binding = ItemEmptyBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            return EmptyViewHolder(binding)
        }

        return getViewHolder(viewGroup, viewStyle)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = dataList[position]
        if(item is ItemModel) {
            holder.setData(item.data, position)
        }else{
            holder.setData(dataList[position], position)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Items that are not ItemModel, and any failure while reading the list, fall back to the
     * default view type 0 from RecyclerView.Adapter.
     */
    override fun getItemViewType(position: Int): Int {
        try {
            val item = dataList[position]
            if (item is ItemModel) {
                return item.type
            }
            return super.getItemViewType(position)
        } catch (e: Exception) {
            return super.getItemViewType(position)
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class EmptyViewHolder(val mBinding: ItemEmptyBinding) : BaseViewHolder(mBinding.root) {
        override fun setData(data:Any?, position: Int) {
            super.setData(data, position)
            data?.let {
                mBinding.tvEmpty.text = it.toString()
            }
        }
    }

}
