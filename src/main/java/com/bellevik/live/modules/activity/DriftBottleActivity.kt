/*
 * Shows a titled screen with no presenter and gives Jzvd video playback the first chance to handle
 * the back button.
 */
package com.bellevik.live.modules.activity

import cn.jzvd.Jzvd

import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityDriftBottleBinding

class DriftBottleActivity : BaseActivity<BasePresenter<out BaseView>?, ActivityDriftBottleBinding>() {
    override fun getViewBinding() = ActivityDriftBottleBinding.inflate(layoutInflater)

    override fun initData() {
        initTitleWithBack("作品漂流瓶")

    }

    override fun onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, for example by leaving
        // fullscreen, so the activity stays open.
        if (Jzvd.backPress()){
            return
        }
        super.onBackPressed()
    }

    override fun createPresenter(): BasePresenter<out BaseView>? = null
}
