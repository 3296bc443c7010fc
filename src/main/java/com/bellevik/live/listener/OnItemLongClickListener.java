/*
 * Long-press callback that receives a GridImageAdapter view holder, the item position and the
 * pressed view.
 */
package com.bellevik.live.listener;

import android.view.View;

import com.bellevik.live.modules.main.common.adapter.GridImageAdapter;

public interface OnItemLongClickListener {
    void onItemLongClick(GridImageAdapter.ViewHolder holder, int position, View v);
}
