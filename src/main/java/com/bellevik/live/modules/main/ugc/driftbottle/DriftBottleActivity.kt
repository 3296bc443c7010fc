/*
 * Screen that shows the drift bottle of works under the title "作品漂流瓶". It has no presenter, and
 * the back key goes to the video player first.
 */
package com.bellevik.live.modules.main.ugc.driftbottle

import cn.jzvd.Jzvd
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityDriftBottleBinding

/**
 * 漂流瓶
 */
class DriftBottleActivity : BaseActivity<BasePresenter<BaseView>, ActivityDriftBottleBinding>() {

    override fun isShowLine(): Boolean {
        return true
    }

    override fun getViewBinding(): ActivityDriftBottleBinding {
        return ActivityDriftBottleBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun initData() {
        initTitleWithBack("作品漂流瓶")
    }

    override fun onBackPressed() {
        // Jzvd.backPress() returns true when the video player used the press, for example to leave
        // full screen; the activity then stays open.
        if(Jzvd.backPress()){
            return
        }
        super.onBackPressed()
    }
}
