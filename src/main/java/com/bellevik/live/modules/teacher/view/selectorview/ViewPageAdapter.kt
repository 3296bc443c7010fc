package com.bellevik.live.modules.teacher.view.selectorview

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The columns (pages) of the cascading selector. Column i lists the children of the item it was
 * opened for (its opener): column 0 the top level (opened for the "请选择" placeholder), column i+1
 * the children of the item picked in column i. A click on an item is handed to mClickCellListener
 * with the index of the column it would open.
 */
class ViewPageAdapter(private val context: Context) : RecyclerView.Adapter<ViewPageAdapter.ColumnHolder>() {

    private class Column(val opener: ISelect, val items: List<ISelect>)

    private val columns = ArrayList<Column>()

    var mClickCellListener: ((ISelect, Int) -> Unit)? = null

    /**
     * Tab title of a column: the item picked in it, or "请选择" while none is.
     */
    fun getName(position: Int): String {
        return if (position + 1 < columns.size) columns[position + 1].opener.getName() else "请选择"
    }

    /**
     * The openers of all columns, the placeholder first; so entry i+1 is the item picked in column i.
     */
    fun getSelList(): List<ISelect> = columns.map { it.opener }

    /**
     * Whether model, picked in column, already has its column open.
     */
    fun checkExist(column: Int, model: ISelect): Boolean {
        return column + 1 in 0 until columns.size && columns[column + 1].opener === model
    }

    /**
     * Opens column position with list, the children of model; columns from position on are replaced.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addColumn(position: Int, model: ISelect, list: List<ISelect>) {
        while (columns.size > position) columns.removeAt(columns.size - 1)
        columns.add(Column(model, list))
        notifyDataSetChanged()
    }

    override fun getItemCount() = columns.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColumnHolder {
        val list = RecyclerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = LinearLayoutManager(context)
        }
        return ColumnHolder(list)
    }

    override fun onBindViewHolder(holder: ColumnHolder, position: Int) {
        holder.adapter.replaceAll(position, columns[position].items)
    }

    inner class ColumnHolder(list: RecyclerView) : RecyclerView.ViewHolder(list) {
        val adapter = CellRecycleViewAdapter(context).apply {
            mClickCellListener = { select, nextColumn -> this@ViewPageAdapter.mClickCellListener?.invoke(select, nextColumn) }
        }

        init {
            list.adapter = adapter
        }
    }
}
