/*
 * Labels each tab by position with the name that the fragment's state adapter gives for that page,
 * for use with a TabLayoutMediator.
 */
package com.bellevik.live.modules.live.fragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bellevik.live.modules.live.model.LiveModel
import com.bellevik.live.modules.live.model.RoomModel

internal class TabConfigStrategy(private val liveModel: LiveModel, private val room: RoomModel, private val fragment: LiveFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // If the fragment's adapter is still null, the tab is given null text.
        tab.setText(fragment.mLiveFragmentStateAdapter?.getFragmentName(position))
    }
}
