/*
 * Hosts one ConversationFragment built from the ChatInfo in the launching intent and sends Back to
 * it first. initData creates and attaches the fragment, and onBackPressed falls back to the
 * default only when the fragment does not take Back.
 */
package com.bellevik.live.modules.main.chat.del

import androidx.fragment.app.Fragment
import androidx.navigation.ui.R

import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityConversationBinding
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

class ConversationActivity :
    BaseActivity<BasePresenter<BaseView>, ActivityConversationBinding>() {

    private var mConversationFragment: ConversationFragment? = null

    override fun initData() {
        val chatInfo = intent.getSerializableExtra("ChatInfo")
        // If the extra is missing or is not a ChatInfo, no fragment is created and Back always
        // goes to the default handling.
        if (chatInfo != null && chatInfo is ChatInfo) {
            mConversationFragment = ConversationFragment.newInstance(chatInfo)
            loadFragment(mConversationFragment)
        }
    }

    private fun loadFragment(fgm: Fragment?) {
        if (fgm == null) {
            return
        }
        // An already-attached fragment is shown rather than added twice; commitAllowingStateLoss
        // lets the commit run even after state has been saved.
        if (fgm.isAdded) {
            supportFragmentManager.beginTransaction().show(fgm).commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().add(R.id.container, fgm)
                .commitAllowingStateLoss()
        }
    }

    override fun createPresenter(): BasePresenter<BaseView>? = null

    override fun getViewBinding(): ActivityConversationBinding {
        return ActivityConversationBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        // The fragment returns true when it used Back to close its input panel.
        if (mConversationFragment == null || !mConversationFragment!!.onBackPressed()) {
            super.onBackPressed()
        }
    }
}
