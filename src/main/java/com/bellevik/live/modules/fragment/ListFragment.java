/*
 * Shows one category's items in a two-column grid, with load-more paging and pull-to-refresh
 * driven by an outer swipe layout. The owner calls setData with a category id and swipe layout
 * before the view is created, and onCreateView then asks HomeCategroyPersenter for the first
 * batch. Refresh, load-more and the swipe gesture all go back through the presenter. Its results
 * arrive in onAction, which replaces or extends list and stops every loading indicator. Tapping an
 * item opens the live screen for it.
 */
package com.bellevik.live.modules.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.live.R;
import com.bellevik.live.adapter.HomeRecycleAdapter;
import com.bellevik.live.base.BaseFragment;
import com.bellevik.live.listener.OnItemClickListener;
import com.bellevik.live.model.HomeBannerBean;
import com.bellevik.live.model.events.EventBusResultBean;
import com.bellevik.live.modules.live.LiveActivity;
import com.bellevik.live.modules.presenter.HomeCategroyPersenter;
import com.bellevik.live.widget.CustomSwipeRefreshLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ListFragment extends BaseFragment<HomeCategroyPersenter> implements OnItemClickListener {
    
    private XRecyclerView mRecyclerView;
    /**
     * This backing list is shared with the adapter, and changes to it show only after
     * notifyDataSetChanged.
     */
    private List<HomeBannerBean.DataBean> list = new ArrayList<>();
    private HomeRecycleAdapter adapter;
    private HomeCategroyPersenter homeCategroyPersenter = new HomeCategroyPersenter(this);
    private String categoryId;
    private CustomSwipeRefreshLayout swipeRefreshLayout;
    
    
    /**
     * The parent calls this when the app bar is fully expanded. It re-binds the reference and
     * enables the layout, but leaves the refresh listener set in onCreateView as it is.
     */
    public void setSwipFreshEnable(CustomSwipeRefreshLayout mSwipFresh) {
        swipeRefreshLayout = mSwipFresh;
        swipeRefreshLayout.setEnabled(true);
    }
    
    /**
     * Must be called before onCreateView, which uses categoryId for the first request and installs
     * the refresh listener on this layout.
     */
    public void setData(String categoryId, CustomSwipeRefreshLayout swipeRefreshLayout) {
        this.categoryId = categoryId;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Asks for the category's items with an empty second argument; the reply is handled in
        // onAction.
        homeCategroyPersenter.getCategroy(categoryId,"");
        mRecyclerView = (XRecyclerView) layoutInflater.inflate(R.layout.list_fragment, viewGroup, false);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        int space10 = (int) getResources().getDimension(R.dimen.dime_10dp);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getLayoutManager() instanceof GridLayoutManager) {
                    outRect.left = space10;
                    outRect.bottom = space10;
                }
            }
        });
        adapter = new HomeRecycleAdapter(list, getContext(),getClass().getSimpleName());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Pull-to-refresh inside the list is off, because refreshing comes from the outer swipe
        // layout; load-more stays on.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                homeCategroyPersenter.onRefresh(categoryId);
            }
            
            @Override
            public void onLoadMore() {
                // The last loaded item's seqno is the paging cursor, so this needs at least one
                // item in list.
                homeCategroyPersenter.onLoadMore(categoryId, list.get(list.size() - 1).getSeqno());
            }
        });
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setOnRefreshListener(() -> {
                homeCategroyPersenter.onRefresh(categoryId);
            });
        return mRecyclerView;
    }
    
    @Override
    public void onAction(int msgId, Object result) {
        if (result != null) {
            if (result instanceof HomeBannerBean) {
                HomeBannerBean homeBannerBean = (HomeBannerBean) result;
                if (homeBannerBean.getData() != null) {
                    // msgId 0 replaces the list and any other id appends to it. For example, a
                    // reply of 10 items with id 0 gives 10 rows, and a following reply of 10 with
                    // another id gives 20.
                    if (msgId == 0) {
                        list.clear();
                    }
                    list.addAll(homeBannerBean.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // The indicators are reset whatever the result, including null or other types, so a failed
        // or empty reply does not leave a spinner running.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
    
    @Override
    public void hideLoading() {
    
    }
    
    @Override
    public void showLoading() {
    
    }
    
    @Override
    public void showSuccess(String msg) {
    
    }
    
    @Override
    public void showError(String errorMsg) {
        hideLoading();
        // The null check is needed because an error can arrive before onCreateView has created the
        // list.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    
    }
    
    @Override
    public void onItemClick(View view, int position) {
        // position indexes list directly; the item's lecturer code, room id and play URL are
        // passed to LiveActivity, tagged "homeList".
        HomeBannerBean.DataBean dataBean = list.get(position);
        String liveId = dataBean.getLecturer().getCode();
        String roomId = dataBean.getRoomId();
        String playUrl = dataBean.getPlayUrl();
        LiveActivity.Companion.startActivity(liveId,roomId,playUrl,"homeList");
        EventBusResultBean eventBean = new EventBusResultBean();
        eventBean.setCode(liveId);
        // The event is sticky, so a subscriber that registers later still receives the lecturer
        // code.
        EventBus.getDefault().postSticky(eventBean);
    }
    
    @Override
    protected HomeCategroyPersenter createPresenter() {
        return homeCategroyPersenter;
    }
    
    @Override
    protected void initData() {
    
    }
    
    @Override
    protected int getContentView() {
        return 0;
    }
}
