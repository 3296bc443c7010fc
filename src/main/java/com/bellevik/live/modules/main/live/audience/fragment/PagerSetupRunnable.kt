/*
 * Returns the fragment's ViewPager2 to its first page. If it is already on page 0, the fragment's
 * page-change handler is called directly; otherwise currentItem is set to 0 to move it there.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import androidx.viewpager2.widget.ViewPager2
import com.bellevik.live.R
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.model.RoomModel

class PagerSetupRunnable(
    val room: RoomModel,
    val liveModel: LiveAudienceModel,
    val fragment: LiveFragment
) : Runnable {

    override fun run() {
        // requireView throws if the fragment has no view, so this must run while the view exists.
        fragment.requireView().findViewById<ViewPager2>(R.id.view_pager2)?.let {
            if (it.currentItem == 0){
                fragment.onViewPagerChange()
            }else{
                fragment.requireView().findViewById<ViewPager2>(R.id.view_pager2)?.currentItem = 0
            }
        }

    }

}
