package com.bellevik.live.modules.main.common.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of list adapters whose rows use [ViewHolder].
 */
abstract class RecyclerViewAdapter<VH : RecyclerViewAdapter.ViewHolder> : RecyclerView.Adapter<VH>() {

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
