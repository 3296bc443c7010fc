/*
 * Click callback that receives the clicked view and the item's list position.
 */
package com.bellevik.live.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
