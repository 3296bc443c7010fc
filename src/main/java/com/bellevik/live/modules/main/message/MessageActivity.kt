/*
 * Hosts a single MessageFragment. initData creates the fragment and places it in the container.
 * onDestroy removes it before the activity is torn down.
 */
package com.bellevik.live.modules.main.message

import androidx.fragment.app.Fragment
import androidx.navigation.ui.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityMessageBinding

class MessageActivity : BaseActivity<BasePresenter<BaseView>, ActivityMessageBinding>() {
    override fun getViewBinding(): ActivityMessageBinding {
        return ActivityMessageBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun initData() {
        mMessageFragment = MessageFragment.newInstance()
        loadFragment(mMessageFragment)
    }

    /**
     * A fragment that is already added is shown; otherwise it is added to R.id.container from the
     * imported R class. Null is ignored. commitAllowingStateLoss lets the commit run even after
     * state is saved.
     */
    private fun loadFragment(fgm: Fragment?) {
        fgm?.let {
            if (fgm.isAdded) {
                supportFragmentManager.beginTransaction()
                    .show(fgm)
                    .commitAllowingStateLoss()
            } else {
                supportFragmentManager.beginTransaction().add(R.id.container, fgm).commitAllowingStateLoss()
            }
        }
    }

    /**
     * The fragment is removed only if the manager currently holds it.
     */
    private fun removeFragment(fgm: Fragment?) {
        if (fgm != null) {
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                if (fragment == fgm) {
                    supportFragmentManager.beginTransaction()
                        .remove(fgm)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onDestroy() {
        // Removal is committed before super.onDestroy runs.
        mMessageFragment?.run { removeFragment(this) }
        super.onDestroy()
    }

    private var mMessageFragment: MessageFragment? = null
}
