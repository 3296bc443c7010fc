/*
 * Hosts a stack of DSWebViewFragment pages in one container. initData builds the first page from
 * the intent's url and nav flag, and openWebView stacks further pages on top. A back press first
 * walks the top page's web history, then removes that page, or finishes the activity once only one
 * page is left. The fragment manager's list is the only shared state, and its last entry is
 * treated as the page being shown.
 */
package com.bellevik.live.modules.main.dsweb

import androidx.fragment.app.Fragment
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityDswebViewBinding
import com.bellevik.live.modules.main.common.mvp.contract.BelleVikWebviewParam
import com.bellevik.live.utils.StatusBarUtil

class DSWebViewActivity : BaseActivity<BasePresenter<BaseView>, ActivityDswebViewBinding>() {

    companion object {
        const val URL_KEY = "url_key"
        /**
         * A true value is passed to the fragment as hideNav; a missing extra means false.
         */
        const val NAV_VISIBLE_KEY = "nav_visible_key"
    }

    override fun getViewBinding(): ActivityDswebViewBinding =
        ActivityDswebViewBinding.inflate(layoutInflater)

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun initData() {
        // 获取url
        val url = intent.getStringExtra(URL_KEY) ?: ""
        // 标题是否隐藏
        val hideNav = intent.getBooleanExtra(NAV_VISIBLE_KEY, false)
        // A missing url becomes an empty string rather than null, so a page is always created.
        val webFragment = DSWebViewFragment.newInstance(url, hideNav)
        loadFragment(webFragment)
    }

    /**
     * Null is ignored. A fragment that is already added is only shown, not added twice; a new one
     * goes on top of the container with the slide animation, so earlier pages stay beneath it.
     */
    private fun loadFragment(fgm: Fragment?) {
        if (fgm == null) return
        if (fgm.isAdded) {
            supportFragmentManager
                .beginTransaction()
                .show(fgm)
                .commitAllowingStateLoss()
        } else {
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    com.bellevik.live.R.anim.slide_right_in, com.bellevik.live.R.anim.slide_right_out
                )
                .add(androidx.navigation.ui.R.id.container, fgm)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Removes fgm only if the fragment manager holds it, so unknown or null fragments are ignored.
     */
    fun removeFragment(fgm: Fragment?) {
        if (fgm == null) return
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if(fragment == fgm) {
                supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(
                        com.bellevik.live.R.anim.slide_right_in, com.bellevik.live.R.anim.slide_right_out
                    )
                    .remove(fgm)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * 打开一个新的webView页面
     */
    fun openWebView(webViewParam: BelleVikWebviewParam) {
        // Only the url is forwarded, so the new page gets newInstance's default for the nav flag.
        loadFragment(DSWebViewFragment.newInstance(webViewParam.url))
    }

    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColor(color: Int) {
        // Posted to the UI thread so this may be called from any thread.
        runOnUiThread {
            StatusBarUtil.setColor(this, color)
        }
    }

    override fun onBackPressed() {
        onGoBack()
    }

    /**
     * With two pages and no web history on the top one, the top page is removed; with one page,
     * the activity finishes. A top fragment of another type also finishes it, and with no
     * fragments nothing happens.
     */
    fun onGoBack() {
        val size = supportFragmentManager.fragments.size
        if(size > 0) {
            val fragment =  supportFragmentManager.fragments.last()
            if(fragment != null) {
                if(fragment is DSWebViewFragment) {
                    if(fragment.webView.canGoBack()) {
                        fragment.webView.goBack()
                    } else {
                        if(size > 1) {
                            removeFragment(fragment)
                        } else {
                            finish()
                        }
                    }
                } else {
                    finish()
                }
            }
        }
    }
}
