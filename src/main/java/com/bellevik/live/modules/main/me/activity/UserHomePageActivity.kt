/*
 * Hosts UserHomePageFragment for the user id passed in the extras and has no presenter of its own.
 * Without an id it shows a toast and closes. Back is first offered to the Jzvd player. When opened
 * with from equal to "live", finish posts a LIVE_PIP_MAXIMIZE event.
 */
package com.bellevik.live.modules.main.me.activity

import androidx.navigation.ui.R
import cn.jzvd.Jzvd
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityUserHomePageBinding
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.me.fragment.UserHomePageFragment
import com.bellevik.live.utils.StatusBarUtil
import com.bellevik.live.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

class UserHomePageActivity : BaseActivity<BasePresenter<BaseView>, ActivityUserHomePageBinding>() {

    companion object {
        const val FROM = "from"
        const val USER_ID = "userId"
    }

    private var uId: String? = null
    private var from: String? = null

    override fun getViewBinding(): ActivityUserHomePageBinding {
        // Runs before inflation, so the translucent status bar is in place before the content view
        // exists.
        StatusBarUtil.enableTranslucentStatusBar(this)
        return ActivityUserHomePageBinding.inflate(layoutInflater)
    }

    /**
     * This screen only hosts a fragment, so no presenter is created.
     */
    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun initData() {
        uId = intent.getStringExtra(USER_ID)
        from = intent.getStringExtra(FROM)
        // commitAllowingStateLoss lets the add go ahead even if state has already been saved.
        uId?.let {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, UserHomePageFragment.instance(it))
                .commitAllowingStateLoss()
        } ?: run {
            // This finish goes through the override below, so the "live" event is still posted.
            ToastUtil.showToast("用户信息查询失败")
            finish()
        }
    }

    override fun onBackPressed() {
        try {
            // When the player handles the press it returns true, and the activity stays open; if
            // the check throws, back falls through to the normal behaviour.
            if (Jzvd.backPress())
                return
            super.onBackPressed()
        } catch (e: Exception) {
            super.onBackPressed()
        }
    }

    override fun finish() {
        // Null or any other from value skips the event, and only "live" posts it.
        if("live" == from){
            EventBus.getDefault().post(
                ClickEvent(
                    ClickEvent.Type.LIVE_PIP_MAXIMIZE,
                    null,
                    null
                )
            )
        }
        // The event is posted before the activity actually finishes.
        super.finish()
    }
}
