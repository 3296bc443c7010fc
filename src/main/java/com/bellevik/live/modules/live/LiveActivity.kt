/*
 * Hosts the live lecture screen inside a single container view. startActivity packs the lecture
 * code, room id and play URL into a LiveModel extra, launches from the activity on top of
 * ActivityStack, and logs an analytics event. initData adds the live fragment, and
 * loadLiveFragment adds the empty fragment into the same container. Back presses go to the video
 * player first, then to a LiveFragment at the front of the fragment list, then to default
 * handling. Leaving the foreground stops all playback, and destroy removes the live fragment.
 */
package com.bellevik.live.modules.live

import android.content.Intent

import androidx.fragment.app.Fragment

import cn.jzvd.Jzvd

import com.bellevik.live.R
import com.bellevik.live.app.ActivityStack
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityLiveBinding
import com.bellevik.live.modules.live.fragment.LiveEmptyFragment
import com.bellevik.live.modules.live.fragment.LiveFragment
import com.bellevik.live.modules.live.model.LiveModel
import com.bellevik.live.utils.MediaUtil
import com.bellevik.live.utils.UmengUtil

class LiveActivity : BaseActivity<BasePresenter<BaseView>, ActivityLiveBinding>() {

    /**
     * Built once with the activity, so initData adds the same instance that onDestroy later
     * removes.
     */
    private val mLiveFragment = LiveFragment.instance()

    companion object {
        const val LIVE_MODEL = "LiveModel"

        fun startActivity(lecCode: String, roomId: String = "", playUrl: String = "", clickFrom: String) {
            // With no current activity it returns at once, so nothing is launched and no event is
            // logged.
            val activity = ActivityStack.currentActivity() ?: return
            val intent = Intent(activity, LiveActivity::class.java)
            val liveModel = LiveModel().apply {
                this.lecCode = lecCode
                this.roomId = roomId
                this.playUrl = playUrl
            }
            intent.putExtra(LIVE_MODEL, liveModel)
            activity.startActivity(intent)
            UmengUtil.onEvent("enter_live_page", clickFrom)
        }
    }

    override fun getViewBinding() =
        ActivityLiveBinding.inflate(layoutInflater)

    /**
     * This screen creates no presenter.
     */
    override fun createPresenter() = null

    override fun setStatusBar(color: Int) {
        // Ignores the requested colour and always passes 0 to the base implementation.
        super.setStatusBar(0)
    }

    override fun initData() {
        //加载直播fragment
        loadFragment(mLiveFragment)
    }

    override fun onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press itself, so the screen
        // stays open.
        if (Jzvd.backPress()) {
            return
        }
        // Only the first fragment in the manager's list is asked to handle back; its true result
        // keeps the activity open.
        if (supportFragmentManager.fragments.isNotEmpty() && supportFragmentManager.fragments[0] is LiveFragment) {
            if ((supportFragmentManager.fragments[0] as LiveFragment).onBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    fun loadLiveFragment() {
        // Adds into the same container without hiding or removing the live fragment.
        loadFragment(LiveEmptyFragment.instance())
    }

    /**
     * 加载Fragment
     */
    private fun loadFragment(fragment: Fragment) {
        // A fragment that is already added is only shown, so a second add of the same instance is
        // avoided. commitAllowingStateLoss lets the transaction run even after state is saved, but
        // the change may be lost on restore.
        if (fragment.isAdded) {
            supportFragmentManager
                .beginTransaction()
                .show(fragment)
                .commitAllowingStateLoss()
        } else {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * 移除Fragment
     */
    private fun removeFragment(fragment: Fragment) {
        // Removes the fragment only if the manager still holds it.
        for (fm in supportFragmentManager.fragments) {
            if (fm == fragment) {
                supportFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases players and stops MediaUtil on every pause, so audio and video never keep
        // playing in the background.
        Jzvd.releaseAllVideos()
        MediaUtil.getInstance().stop()
    }

    override fun onDestroy() {
        removeFragment(mLiveFragment)
        super.onDestroy()
    }

}
