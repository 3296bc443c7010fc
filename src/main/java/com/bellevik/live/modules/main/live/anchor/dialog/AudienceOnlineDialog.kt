/*
 * A bottom sheet with a tab layout over a ViewPager2 that holds two pages: watch details and the
 * reward list for one room. initView builds the adapter and links the tabs, and initData then
 * fills the adapter. setData and setScreenOrientation only store fields, so they matter only if
 * called before the steps that read them. Any handled click closes the dialog.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayoutMediator
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.base.ViewPager2Adapter
import com.bellevik.live.databinding.DialogOnlineAudienceBinding
import com.bellevik.live.modules.main.live.anchor.fragment.RewardListFragment
import com.bellevik.live.modules.main.live.anchor.fragment.WatchDetailFragment
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.utils.UIUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class AudienceOnlineDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogOnlineAudienceBinding>(), View.OnClickListener {

    /**
     * This page is created once with the dialog and reused each time initData refills the adapter.
     * The reward page is built fresh each time.
     */
    private var watchDetailFragment = WatchDetailFragment.instance()

    private var mAdapter: ViewPager2Adapter? = null

    private var roomId: String? = null

    private var screenOrientation: Int = 0

    override fun getViewBinding(inflater: LayoutInflater): DialogOnlineAudienceBinding =
            DialogOnlineAudienceBinding.inflate(inflater)

    override fun getDialogStyle() = R.style.BottomSheetDialogStyle

    override fun loadAttributes() {
        dialog?.window?.attributes?.run {

            // Orientation 1 uses the screen height as the width and docks bottom-end. Other values
            // take the full width at the bottom.
            if (this@AudienceOnlineDialog.screenOrientation == 1) {
                width = UIUtils.getScreenHeight()
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM or Gravity.END
            } else {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }

            dialog?.window?.attributes = this
        }
    }

    override fun initView() {
        initTabLayout()
    }

    /**
     * Must be called before initData runs, because the reward page reads roomId only there; a null
     * roomId is passed on as "".
     */
    fun setData(roomId: String?) {
        this.roomId = roomId
    }

    override fun initData() {
        // Relies on initTabLayout having set mAdapter. While it is null, no pages are added.
        mAdapter?.replaceAll(mutableListOf<Fragment>(watchDetailFragment, RewardListFragment.instance(roomId ?: "")))
    }

    override fun onClick(v: View) {
        // No id check: any view routed here dismisses the dialog.
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun setScreenOrientation(@RoomModel.ScreenMode screenOrientation: Int) {
        this.screenOrientation = screenOrientation
    }

    private fun initTabLayout() {
        // With state saving off, the pager does not restore its own page state, and the pages come
        // only from initData.
        viewBinding.viewPager.isSaveEnabled = false
        // Built on the child fragment manager and this dialog's lifecycle, so the page fragments
        // belong to the dialog.
        val adapter = ViewPager2Adapter(childFragmentManager, lifecycle)
        mAdapter = adapter
        viewBinding.viewPager.adapter = adapter
        // Each tab title is read from the adapter for its position, and attach() keeps the tabs
        // and pager in step.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager,
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    if (position == 0) {
                        tab.text = mAdapter?.getFragmentName(position)
                    } else {
                        tab.text = mAdapter?.getFragmentName(position)
                    }
                }).attach()
        mAdapter = adapter
    }
}
