/*
 * Sets up the main screen once in initData. It wires the bottom bar to showTab, opens home, calls
 * the presenter, starts push and SDK setup, draws the unread badge and drains queued pushes. Every
 * tab switch goes through showTab, which keeps one fragment per menu id in fragments and hides the
 * one shown before. ClickEvents can switch tabs or refresh the badge, and a failed user fetch logs
 * the user out. Back must be pressed twice within two seconds to exit.
 */
package com.bellevik.live.modules.main.common.activity

import androidx.fragment.app.Fragment
import com.bellevik.live.R
import com.bellevik.live.debug.FloatView
import com.bellevik.live.config.Common
import com.bellevik.live.app.ActivityStack
import com.bellevik.live.app.AppInit
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityNewMainBinding
import com.bellevik.live.manager.HSPushManager
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.UserInfoResult
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.model.push.IMPushModel
import com.bellevik.live.model.push.MessageModel
import com.bellevik.live.modules.main.classes.fragment.HomeClassesFragment
import com.bellevik.live.modules.main.common.mvp.contract.MainContractView
import com.bellevik.live.modules.main.common.mvp.presenter.MainPresenter
import com.bellevik.live.modules.main.home.HomeFragment
import com.bellevik.live.modules.main.me.fragment.MeFragment
import com.bellevik.live.modules.main.message.MessageFragment
import com.bellevik.live.modules.main.push.PushDisposeActivity
import com.bellevik.live.modules.main.table.CourseTableFragment
import com.bellevik.live.utils.SharePreferenceUtil
import com.bellevik.live.utils.ToastUtil

/**
 * Main screen: the bottom tabs home, classes, course table, messages and me, each a fragment shown
 * in fragment_item. The tab fragments are created on first selection and kept.
 */
class MainActivity : BaseActivity<MainPresenter, ActivityNewMainBinding>(), MainContractView {

    annotation class Type {
        companion object {
            var GOLD = 1

            var VIDEO = 2
        }
    }

    /** Tab menu ids in the order of the indexes that SELECT_HOME_PAGE carries. */
    private val tabIds = intArrayOf(R.id.tab_home, R.id.tab_classes, R.id.tab_course_table, R.id.tab_message, R.id.tab_me)
    /**
     * Keyed by menu item id. getOrPut in showTab fills it, so each tab's fragment is built once
     * per activity instance.
     */
    private val fragments = HashMap<Int, Fragment>()
    /**
     * The fragment now shown; it is null only before the first showTab call.
     */
    private var current: Fragment? = null
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private var backPressedTime = 0L

    override fun getViewBinding() = ActivityNewMainBinding.inflate(layoutInflater)

    override fun createPresenter() = MainPresenter(this)

    override fun initData() {
        viewBinding.navigationBottom.setOnNavigationItemSelectedListener { item ->
            showTab(item.itemId)
            // Returning true lets the bar show the item as selected.
            true
        }
        showTab(R.id.tab_home)
        // The property's getter is called for its effect; the returned value is unused.
        mPresenter.userInform
        mPresenter.bindClientId()
        HSPushManager.registerPushCid()
        AppInit.initSDKAfterLogin()
        updateMsgCount()
        if (Common.DEBUG) FloatView(this).createFloatView()
        // Pushes tapped while the app was not running were queued before the splash screen.
        while (PushDisposeActivity.executeMsgQueue.isNotEmpty()) {
            // poll removes the head as it reads it, so each queued push is handled once. A push of
            // any other type is dropped.
            val push = PushDisposeActivity.executeMsgQueue.poll()
            if (push is MessageModel) {
                HSPushManager.toMsgActivity(push)
            } else if (push is IMPushModel) {
                // An IM push without a bean opens nothing.
                push.bean?.let { RouterManager.toChatActivity(it.chatType, it.sender, it.nickname, it.faceUrl) }
            }
        }
    }

    private fun showTab(id: Int) {
        // Any id not listed, tab_home included, gets a HomeFragment.
        val fragment = fragments.getOrPut(id) {
            when (id) {
                R.id.tab_classes -> HomeClassesFragment()
                R.id.tab_course_table -> CourseTableFragment.newInstance()
                R.id.tab_message -> MessageFragment()
                R.id.tab_me -> MeFragment()
                else -> HomeFragment.newInstance()
            }
        }
        // Reselecting the tab already shown does nothing.
        if (fragment === current) return
        val transaction = supportFragmentManager.beginTransaction()
        current?.let { transaction.hide(it) }
        // A fragment is added to fragment_item only once. After that it is only shown and hidden,
        // so its view and state survive tab switches.
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.fragment_item, fragment)
        // Commits at once, even after state is saved, so current is correct when showTab returns.
        transaction.commitNowAllowingStateLoss()
        current = fragment
    }

    fun currentFragment(): Fragment? = current

    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)
        when (event.type) {
            // For example, data 2 selects tab_course_table. Setting selectedItemId fires the bar's
            // listener, which then calls showTab.
            ClickEvent.Type.SELECT_HOME_PAGE -> (event.data as? Int)?.let { index ->
                if (index in tabIds.indices) viewBinding.navigationBottom.selectedItemId = tabIds[index]
            }
            ClickEvent.Type.SELECT_COURSE_TABLE -> viewBinding.navigationBottom.selectedItemId = R.id.tab_course_table
            ClickEvent.Type.MSG_COUNT_UPDATE -> updateMsgCount()
            else -> {}
        }
    }

    /** The unread count is kept by SharePreferenceUtil; the badge hides at zero and caps at 99. */
    private fun updateMsgCount() {
        val count = SharePreferenceUtil.getUnreadMsgCount()
        if (count < 1) {
            viewBinding.navigationBottom.removeBadge(R.id.tab_message)
        } else {
            viewBinding.navigationBottom.getOrCreateBadge(R.id.tab_message).number = minOf(count, 99)
        }
    }

    /**
     * The fetched user is not used here.
     */
    override fun showInformResult(result: UserInfoResult?) {
    }

    override fun showInformFail() {
        ToastUtil.showToast("用户信息拉取错误，请重新登录！")
        ActivityStack.onLogoutLogin()
    }

    override fun onBackPressed() {
        // backPressedTime starts at 0, so the first press only shows the toast. For example,
        // presses at t and t+1500 exit, while presses at t and t+2500 show the toast again and
        // restart the window.
        if (System.currentTimeMillis() - backPressedTime < 2000) {
            finish()
            ActivityStack.exitApp()
        } else {
            backPressedTime = System.currentTimeMillis()
            ToastUtil.showToast("再按一次退出程序")
        }
    }
}
