/*
 * Hosts a single WorkDetailsFragment that is built from the work code and list type passed in the
 * intent extras. The fragment calls back through setAuthorName to set the title. The back key goes
 * to the video player first, and activity results are forwarded to the Umeng share SDK.
 */
package com.bellevik.live.modules.main.ugc.workpost

import android.content.Intent
import cn.jzvd.Jzvd
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityWorkDetailsBinding
import com.umeng.socialize.UMShareAPI

// 作品详情
class WorkDetailsActivity :
    BaseActivity<BasePresenter<BaseView>, ActivityWorkDetailsBinding>(),WorkDetailsFragment.FragmentCallback {

    companion object{
        /**
         * 作品编码
         */
        const val CODE = "code"
        /**
         * 作品列表类型
         */
        const val WORK_LIST_TYPE = "workListType"
    }

    override fun getViewBinding(): ActivityWorkDetailsBinding {
        return ActivityWorkDetailsBinding.inflate(layoutInflater)
    }

    override fun isShowLine(): Boolean {
        return true
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun initData() {
        // A missing code becomes an empty string and a missing list type becomes -1, so the
        // fragment is always created.
        val code = intent?.extras?.getString(CODE) ?: ""
        val workListType = intent?.extras?.getInt(WORK_LIST_TYPE, -1)?: -1
        val workDetailFragment = WorkDetailsFragment.instance(code, workListType)
        // commitAllowingStateLoss lets the commit run even after the state has been saved.
        // setPrimaryNavigationFragment makes this fragment the one that handles back navigation.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_work_details, workDetailFragment)
            .setPrimaryNavigationFragment(workDetailFragment)
            .commitAllowingStateLoss()
    }

    /**
     * 最后返回键
     */
    override fun onBackPressed() {
        // Any Throwable from the player or from super is printed and the press is dropped, so the
        // screen stays open in that case.
        try {
            if (Jzvd.backPress()) {
                return;
            }
            super.onBackPressed();
        } catch (e: Throwable) {
            e.printStackTrace();
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded so the Umeng share SDK can finish any share or login flow that
        // this activity started.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
    }

    override fun setAuthorName(authorName: String) {
        // For an author named X, the title becomes "X的作品".
        initTitle(R.drawable.iv_back, authorName + "的作品")
    }
}
