/*
 * Shows the three message-notification switches (comment, like, start living) with their stored
 * states and writes each toggle back through StorageUtil. initData first restores every switch
 * from storage and only then attaches the shared listener. That listener maps the switch's view id
 * to the matching save call.
 */
package com.bellevik.live.modules.activity;

import android.widget.CompoundButton;

import com.bellevik.live.R;
import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.base.BasePresenter;
import com.bellevik.live.databinding.ActivityInformSetBinding;
import com.bellevik.live.utils.StorageUtil;

public class MsgSettingsActivity extends BaseActivity<BasePresenter, ActivityInformSetBinding> {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected ActivityInformSetBinding getViewBinding() {
        return ActivityInformSetBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initData() {
        initTitle(R.drawable.iv_back, "消息通知");

        // The checked states are restored before any listener is attached, so setting them here
        // does not fire onCheckedChanged and re-save the values just read.
        viewBinding.switchComment.setChecked(StorageUtil.getSwitchStatusOfComment());
        viewBinding.switchGiveLike.setChecked(StorageUtil.getSwitchStatusOfLike());
        viewBinding.switchStartLiving.setChecked(StorageUtil.getSwitchStatusOfLiving());
        viewBinding.switchComment.setOnCheckedChangeListener(onCheckedChangeListener);
        viewBinding.switchGiveLike.setOnCheckedChangeListener(onCheckedChangeListener);
        viewBinding.switchStartLiving.setOnCheckedChangeListener(onCheckedChangeListener);

    }

    /**
     * A single listener serves all three switches and dispatches on the view id; an id outside the
     * three cases is ignored and nothing is saved.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.switch_comment:
                    StorageUtil.saveSwitchStatusOfComment(isChecked);
                    break;
                case R.id.switch_give_like:
                    StorageUtil.saveSwitchStatusOfLike(isChecked);
                    break;
                case R.id.switch_start_living:
                    StorageUtil.saveSwitchStatusOfLiving(isChecked);
                    break;
            }
        }
    };

}
