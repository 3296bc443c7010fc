/*
 * Test screen that plays one fixed playlist URL through a PlayerController bound to the layout's
 * video container. It registers itself as the controller's callback, but all four callbacks are
 * empty, so player events are ignored.
 */
package com.bellevik.live.modules.live

import android.widget.FrameLayout

import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityTestPlaybackBinding
import com.bellevik.live.modules.live.controller.PlayerController

class TestPlayBackActivity: BaseActivity<BasePresenter<BaseView>, ActivityTestPlaybackBinding>(), PlayerController.ICallback {

    /**
     * Lazy, so the container lookup runs on first access in initData rather than during
     * construction, when the activity has no views yet.
     */
    private val mPlayerController by lazy {
        PlayerController(this, findViewById<FrameLayout>(R.id.lay_video_container)).apply {
            setCallback(this@TestPlayBackActivity)
        }
    }
    override fun getViewBinding(): ActivityTestPlaybackBinding {
        return ActivityTestPlaybackBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mPlayerController.startPlayer(2, "http://vod.example/playback/playlist_eof.m3u8", 0)
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun startLoad() {
    }

    override fun stopLoad() {
    }

    override fun disconnect(msg: String?) {
    }

    override fun end() {
    }
}
