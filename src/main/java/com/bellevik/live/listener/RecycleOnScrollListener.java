/*
 * Calls the abstract onLoadMore when a RecyclerView comes to rest with its last item fully
 * visible, but only if the latest scroll delta moved toward later items. onScrolled records the
 * direction from each dy, and onScrollStateChanged reads it once scrolling goes idle.
 */
package com.bellevik.live.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecycleOnScrollListener extends RecyclerView.OnScrollListener {
    public abstract void onLoadMore();

    //滑动方向，向上还是向下
    private boolean isSlidingUp = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //newState 滑动状态
        if(newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1){
            if(isSlidingUp){
                //触发加载更多
                onLoadMore();
            }
        }
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A dy of zero clears the flag just as a negative one does, so only a positive last delta
        // lets loading fire.
        isSlidingUp = dy > 0;
    }
}
