/*
 * Settings menu with four rows: account safety, message settings, about, and update check. Each
 * tap opens its screen, or runs the update check, and then reports a tracking pair through
 * CommonPresenter. The base presenter is null, so all tracking goes through the separately built
 * mCommonPresenter.
 */
package com.bellevik.live.modules.activity;

import android.view.View;

import com.bellevik.live.R;
import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.base.BasePresenter;
import com.bellevik.live.databinding.ActivitySetBinding;
import com.bellevik.live.modules.presenter.track.CommonPresenter;
import com.bellevik.live.utils.AppUtils;
import com.bellevik.live.utils.PhoneUtil;
import com.bellevik.live.utils.Utils;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity<BasePresenter, ActivitySetBinding> implements View.OnClickListener {

    /**
     * Made in the constructor and tagged with the simple class name; it is used only for tracking
     * calls in onClick.
     */
    private CommonPresenter mCommonPresenter;

    public SettingsActivity() {
        mCommonPresenter = new CommonPresenter(SettingsActivity.class.getSimpleName());
    }

    @Override
    protected ActivitySetBinding getViewBinding() {
        return ActivitySetBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        initTitle(R.drawable.iv_back, getResources().getString(R.string.my_set));
        viewBinding.itAccountSafety.setOnClickListener(this);
        viewBinding.itMessageLink.setOnClickListener(this);
        viewBinding.itAboutMe.setOnClickListener(this);
        viewBinding.itCheckVersion.setOnClickListener(this);
        // Appends the installed version name in brackets to the update row's label.
        viewBinding.itCheckVersion.setTextView("检查升级 （" + PhoneUtil.INSTANCE.getAppVersionName() + "）");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.it_about_me:
                // Each row navigates first and then sends its own pair of tracking names.
                Utils.intenTo(this,AboutMeActivity.class);
                mCommonPresenter.onCommonTrack("aboutus","Aboutus");

                break;
            case R.id.it_account_safety:
                Utils.intenTo(this,AccountBindingActivity.class);
                mCommonPresenter.onCommonTrack("accountSecurity","AccountSecurity");
                break;

            case R.id.it_message_link:
                Utils.intenTo(this,MsgSettingsActivity.class);
                mCommonPresenter.onCommonTrack("messageInform","MessageInform");
                break;

            case R.id.it_checkVersion:
                //检查更新
                AppUtils.checkAppUpdate(true);
                // Tracking is sent after checkAppUpdate is called with true.
                mCommonPresenter.onCommonTrack("checkLevel","CheckLev");
                break;
        }
    }
}
