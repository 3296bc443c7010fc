/*
 * Plain click callback carrying only an int position, independent of BaseView.
 */
package com.bellevik.live.modules.view;

public interface IClickListener {
    void onClickListener(int position);
}
