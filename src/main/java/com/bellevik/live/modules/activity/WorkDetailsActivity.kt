/*
 * Shows a work's details screen, whose title the embedded WorkDetailsFragment sets through the
 * FragmentCallback interface. It has no presenter and does no setup of its own. A back press goes
 * to the Jzvd video player first. Activity results are forwarded to the UMeng share API.
 */
package com.bellevik.live.modules.activity

import android.content.Intent

import com.bellevik.live.R
import com.bellevik.live.app.ActivityStack
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityWorkDetailsBinding
import com.bellevik.live.modules.fragment.WorkDetailsFragment
import com.umeng.socialize.UMShareAPI

/**
 * WorkDetailsActivity
 */
class WorkDetailsActivity : BaseActivity<BasePresenter<BaseView>, ActivityWorkDetailsBinding>(), WorkDetailsFragment.FragmentCallback {


    companion object {
        const val CODE = "code"

        /**
         * Launches from whatever ActivityStack reports as the current activity, with the code as
         * an extra. If there is no current activity, nothing starts.
         */
        fun startWorkDetailActivity(code: String) {
            val activity = ActivityStack.currentActivity()
            if (activity != null) {
                val intent = Intent(activity, WorkDetailsActivity::class.java)
                intent.putExtra(CODE, code)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * No presenter is used, so the base class gets null.
     */
    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun getViewBinding(): ActivityWorkDetailsBinding {
        return ActivityWorkDetailsBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun onBackPressed() {
        // When Jzvd handles the back press, the activity stays open.
        if (cn.jzvd.Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun setAuthorName(authorName: String) {
        // Called by the fragment once the author is known, and builds the title from the author
        // name.
        initTitle(R.drawable.iv_back, "${authorName}的作品")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results to UMShareAPI so the share flows it starts can receive their outcome.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
    }
}
