/*
 * Screen-recording live screen that only inflates its layout: createPresenter returns null and
 * initData does nothing.
 */
package com.bellevik.live.modules.activity;

import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.base.BasePresenter;
import com.bellevik.live.databinding.ActivityScreenLiveBinding;

/**
 * @Description 录屏直播
 */
public class ScreenLiveActivity extends BaseActivity<BasePresenter, ActivityScreenLiveBinding> {

    @Override
    protected ActivityScreenLiveBinding getViewBinding() {
        return ActivityScreenLiveBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }
}
