/*
 * Screen that only inflates its account layout through view binding. It creates no presenter and
 * loads nothing in initData.
 */
package com.bellevik.live.modules.activity;

import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.base.BasePresenter;
import com.bellevik.live.databinding.ActivityAccountBinding;

public class AccountActivity extends BaseActivity<BasePresenter, ActivityAccountBinding> {

  @Override
  protected ActivityAccountBinding getViewBinding() {
    return ActivityAccountBinding.inflate(getLayoutInflater());
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void initData() {

  }
}
