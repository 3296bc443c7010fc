/*
 * Shows the user's works in two tabs, "我的" and "我赞过的", each backed by a WorkListFragment inside a
 * ViewPager2. A TabLayoutMediator keeps the ViewPager2 in sync with the TabLayout. Switching pages
 * stops all Jzvd video and MediaUtil audio, so playback from the previous tab does not continue. A
 * back press goes to Jzvd first and closes the activity only if Jzvd does not consume it.
 */
package com.bellevik.live.modules.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.jzvd.Jzvd;

import com.google.android.material.tabs.TabLayoutMediator;
import com.bellevik.live.R;
import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.databinding.ActivityMyJobBinding;
import com.bellevik.live.modules.fragment.WorkListFragment;
import com.bellevik.live.modules.presenter.MyQuestionPersenter;
import com.bellevik.live.utils.MediaUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的作品
 */
public class MyJobActivity extends BaseActivity<MyQuestionPersenter, ActivityMyJobBinding> {

    @Override
    protected MyQuestionPersenter createPresenter() {
        return null;
    }

    @Override
    protected ActivityMyJobBinding getViewBinding() {
        return ActivityMyJobBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        initTitle(R.drawable.iv_back, "我的作品");

        // The fragments are built up front, and createFragment hands back these same instances by
        // position.
        List<Fragment> mFragments = new ArrayList<>();
        // The titles are looked up by the same position as mFragments, so both arrays must keep
        // the same order and length.
        String[] titles = new String[]{"我的", "我赞过的"};

        viewpageRegister();
        viewBinding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The two instances differ only in their first argument, which selects the list that each
        // tab loads.
        mFragments.add(WorkListFragment.Companion.instance(2, "", ""));
        mFragments.add(WorkListFragment.Companion.instance(3, "", ""));
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragments.size();
            }
        };
        // The adapter must be set before TabLayoutMediator.attach runs, because attach reads the
        // pager's adapter to create the tabs.
        viewBinding.viewPager2.setAdapter(fragmentStateAdapter);

        //tabLayout+ViewPager2同步
        new TabLayoutMediator(viewBinding.tabLayout,
                viewBinding.viewPager2,
                true, (tab, position) -> tab.setText(titles[position])).attach();

    }

    /**
     * Only onPageSelected adds behaviour; the other two overrides just call the superclass.
     */
    private void viewpageRegister() {
        viewBinding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //切换页面时，停止视频和音频播放
                Jzvd.releaseAllVideos();
                MediaUtil.getInstance().stop();

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when it handled the press itself, and then the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

}
