/*
 * Labels each tab with the name the fragment's state adapter gives for that position; with no
 * adapter, the tab text is set to null.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel

class TabConfigStrategy(
    val liveModel: LiveAudienceModel,
    val fragment: LiveFragment
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.mLiveFragmentStateAdapter?.getFragmentName(position)
    }
}
