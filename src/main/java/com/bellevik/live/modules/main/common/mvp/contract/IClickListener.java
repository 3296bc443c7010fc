/*
 * Callback reporting a click by the position of the clicked item.
 */
package com.bellevik.live.modules.main.common.mvp.contract;

public interface IClickListener {

    void onClickListener(int position);
}
