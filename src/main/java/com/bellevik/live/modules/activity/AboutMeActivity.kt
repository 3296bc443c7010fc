/*
 * Shows the app name and version and opens three web pages, each link tap also sending a tracking
 * event through the inherited mCommonPresenter.
 */
package com.bellevik.live.modules.activity

import android.view.View

import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityAboutMeBinding
import com.bellevik.live.utils.PhoneUtil

class AboutMeActivity : BaseActivity<BasePresenter<out BaseView>?, ActivityAboutMeBinding>(), View.OnClickListener {
    override fun getViewBinding() = ActivityAboutMeBinding.inflate(layoutInflater)

    override fun initData() {
        initTitleWithBack("关于")
        viewBinding.tvAppName.text = getString(R.string.app_name)
        // The version label wraps PhoneUtil.getAppVersionName() in the prefix and brackets, so a
        // version name of 1.2.0 shows as 版本号（V1.2.0）.
        viewBinding.tvVersionName.text = "版本号（V${PhoneUtil.getAppVersionName()}）"
        viewBinding.tvWebsite.setOnClickListener(this)
        viewBinding.tvService.setOnClickListener(this)
        viewBinding.tvPrivacy.setOnClickListener(this)
    }

    /**
     * The activity is the click listener for all three text views; a view id outside these three
     * falls through the when and does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_website -> {    // 官网
                WebViewActivity.startWebActivity("https://store.example/#/home")
                mCommonPresenter.onCommonTrack("officialSite", "OfficialSite")
            }
            R.id.tv_service -> {    // 服务协议
                WebViewActivity.startWebActivity("https://store.example/#/serverinfo")
                mCommonPresenter.onCommonTrack("serviceAgreement", "ServiceAgreement")
            }
            R.id.tv_privacy -> {    // 隐私政策
                WebViewActivity.startWebActivity("https://store.example/#/privacypolicy")
                mCommonPresenter.onCommonTrack("privacyPolicy", "PrivacyPolicy")
            }
        }
    }

    /**
     * Returns no presenter, so this screen's only presenter calls go to mCommonPresenter.
     */
    override fun createPresenter(): BasePresenter<out BaseView>? = null
}
