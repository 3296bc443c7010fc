/*
 * Builds a home screen with a banner carousel and a tabbed pager of ListFragment lists under a
 * collapsible app bar. Banner data comes from HomeBannerPersenter, which is asked on each resume
 * and answers in showBanner, and also from HomeBannerBean events on the EventBus. Tab data arrives
 * only as HomeTabBean events, and each event creates one ListFragment per group. The fragment
 * registers with the EventBus in onCreateView, and again in onResume if needed, and unregisters in
 * onStop and onDestroyView. A single swipe-refresh layout is shared by every page, and the app-bar
 * offset decides whether pulling it is allowed.
 */
package com.bellevik.live.modules.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bellevik.live.adapter.FragmentAdapter;
import com.bellevik.live.adapter.HomeBannerAdapter;
import com.bellevik.live.base.BaseFragment;
import com.bellevik.live.databinding.FragmentCourseBinding;
import com.bellevik.live.listener.OnItemClickListener;
import com.bellevik.live.model.HomeBannerBean;
import com.bellevik.live.model.HomeTabBean;
import com.bellevik.live.modules.activity.DriftBottleActivity;
import com.bellevik.live.modules.presenter.HomeBannerPersenter;
import com.bellevik.live.modules.view.BannerView;
import com.bellevik.live.utils.StatusBarUtil;
import com.bellevik.live.utils.UmengUtil;
import com.bellevik.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends BaseFragment<HomeBannerPersenter> implements OnItemClickListener,BannerView {
    
    private FragmentCourseBinding mBinding;
    /**
     * The same presenter instance is returned by createPresenter and is used for the banner
     * request.
     */
    private HomeBannerPersenter bannerPersenter = new HomeBannerPersenter(this);
    private List<ListFragment> fragments = new ArrayList<>();
    private ListFragment listFragment = new ListFragment();
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Registering here means events posted before the first resume still reach the banner and
        // tab handlers.
        EventBus.getDefault().register(this);
        mBinding = FragmentCourseBinding.inflate(layoutInflater, viewGroup, false);
        return mBinding.getRoot();
    }
    
    @Override
    protected int getContentView() {
        return 0;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setColor(getActivity(),0xffffff);
        // onStop unregisters, so returning from the background needs this check to subscribe again
        // without registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Each resume asks for the banner again; the reply arrives in showBanner.
        bannerPersenter.getBanner();
    }
    
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    
    
    @Override
    protected HomeBannerPersenter createPresenter() {
        return bannerPersenter;
    }
    
    @Override
    protected void initData() {
        mBinding.ivDriftBottle.setOnClickListener(view -> Utils.intenTo(getActivity(), DriftBottleActivity.class));
        // offsetHeigh is 0 when the app bar is fully expanded and negative while it collapses, for
        // example -120 after it scrolls up 120 px. Refresh is allowed only at 0, so a pull while
        // the bar is collapsed scrolls the content instead. At 0, the page currently shown by
        // vpPager is also handed the layout again.
        mBinding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offsetHeigh) -> {
            if (offsetHeigh >= 0) {
                mBinding.swipeLayout.setEnabled(true);
                // The lookup is guarded because the offset listener can fire before tab data has
                // created any pages.
                if (!fragments.isEmpty())
                    fragments.get(mBinding.vpPager.getCurrentItem()).setSwipFreshEnable(mBinding.swipeLayout);
            }else{
                mBinding.swipeLayout.setEnabled(false);
            }
        });
    }
    
    
    private void initBanner(List<HomeBannerBean.DataBean> bannerBeanList) {
        // The banner is rebuilt with a new adapter each time data arrives; the lifecycle observer
        // lets it follow this fragment's lifecycle.
        mBinding.topBanner
                .setBannerGalleryEffect(0,80,18,1f)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new HomeBannerAdapter(getActivity(), bannerBeanList,getClass().getSimpleName()))
                .start();
    }
    
    private void initTab(List<HomeTabBean.DataBean> dataBeans) {
        // Clearing first keeps index i of the pager pages matched to dataBeans, so a page and its
        // group refer to the same entry.
        fragments.clear();
        for (int i = 0; i < dataBeans.size(); i++)
            mBinding.tabMenu.addTab(mBinding.tabMenu.newTab().setText(dataBeans.get(i).getGroupName()));
        for (int i = 0; i < dataBeans.size(); i++) {
            String groupId = dataBeans.get(i).getGroupId()+"";
            // Each page receives its group id and the shared swipe layout before its view exists,
            // because ListFragment sends its first request in onCreateView using that id.
            ListFragment listFragment = new ListFragment();
            listFragment.setData(groupId,mBinding.swipeLayout);
            fragments.add(listFragment);
        }
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getFragmentManager(), fragments, dataBeans);
        mBinding.vpPager.setAdapter(fragmentAdapter);
        // Linking the tab bar to the pager makes tapping a tab switch pages and swiping a page
        // select its tab.
        mBinding.tabMenu.setupWithViewPager(mBinding.vpPager);
        mBinding.tabMenu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the selected tab's title as an analytics event and makes a tracking call
                // through the common presenter.
                UmengUtil.onEvent("home_tab_select",tab.getText().toString());
                getMCommonPresenter().onCommonTrack("mid_bar", "HomeClassify");
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            
            }
    
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            
            }
        });
    }
    
    /**
     * Both handlers run on the main thread because they update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBanner(HomeBannerBean bannerBeans) {
        initBanner(bannerBeans.getData());
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTab(HomeTabBean dataBeans) {
        initTab(dataBeans.getData());
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The binding is dropped once the view is gone, so view-touching handlers must not run
        // after this point.
        if (mBinding!=null)
            mBinding=null;
    }
    
    @Override
    public void showLoading() {
    
    }
    
    @Override
    public void hideLoading() {
    
    }
    
    @Override
    public void showSuccess(String msg) {
    
    }
    
    @Override
    public void showError(String errorMsg) {
    
    }
    
    @Override
    public void onItemClick(View view, int position) {
    
    }
    
    @Override
    public void showBanner(HomeBannerBean btBean) {
        // A null response or null data list leaves the current banner unchanged.
        if(btBean != null && btBean.getData() != null){
            initBanner(btBean.getData());
        }
    }
}
