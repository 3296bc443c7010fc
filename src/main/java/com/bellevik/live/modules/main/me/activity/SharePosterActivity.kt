/*
 * Shows four fixed poster images in a pager and shares the visible one to WeChat friends or
 * Moments. The page listener keeps mCurrentPosition and the page counter in step with the pager.
 * Both share buttons index imageList with that position, so the list must be filled before the
 * adapter is set. Each share shows a loading indicator, which onPause dismisses.
 */
package com.bellevik.live.modules.main.me.activity

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivitySharePosterBinding
import com.bellevik.live.modules.main.me.adapter.PosterAdapter
import com.bellevik.live.utils.share.ShareUtil
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.widget.RoundTextView
import com.bellevik.live.widget.ViewPagerFixed
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 分享海报
 */
class SharePosterActivity : BaseActivity<BasePresenter<BaseView>, ActivitySharePosterBinding>() {
    override fun getViewBinding(): ActivitySharePosterBinding {
        return ActivitySharePosterBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BasePresenter<BaseView>? = null

    private var imageList: MutableList<String> = ArrayList()
    /**
     * Starts at 0, matching the first page shown when the adapter is set, so sharing before any
     * swipe uses the first poster.
     */
    private var mCurrentPosition = 0

    override fun initData() {
        initTitleWithBack("分享海报")

        imageList.add("https://images.cdn.example/activity/mianfeidaxue.jpg")
        imageList.add("https://images.cdn.example/activity/laoniandaxue.jpg")
        imageList.add("https://images.cdn.example/activity/xuexika.jpg")
        imageList.add("https://images.cdn.example/activity/zhongshenminafei.jpg")

        // Runs after the four URLs are added, so the adapter and the counter see the full list.
        initViewPageAdapterData()

        findViewById<ViewPagerFixed>(R.id.pager_view).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so the counter adds one; selecting index 2 of 4 images
                // shows 3/4.
                findViewById<RoundTextView>(R.id.tv_page).text = "${position + 1}/${imageList.size}"
                mCurrentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        findViewById<TextView>(R.id.tv_poster_wechat).setOnClickListener {
            showLoading("分享中...")
            SensorsUtil.touchClickEvent("click_inviteFriend_share_Wechatfriends_btn")
            // Each share logs a click event with a button-specific name, then passes the image URL
            // at the current index and the target platform to ShareUtil.
            ShareUtil.shareImage(
                this,
                imageList[mCurrentPosition],
                SHARE_MEDIA.WEIXIN,
                ""
            )
        }

        findViewById<TextView>(R.id.tv_poster_circle).setOnClickListener {
            showLoading("分享中...")
            SensorsUtil.touchClickEvent("click_inviteFriend_share_WechatMoments_btn")
            ShareUtil.shareImage(
                this,
                imageList[mCurrentPosition],
                SHARE_MEDIA.WEIXIN_CIRCLE,
                ""
            )
        }
    }

    private fun initViewPageAdapterData() {
        // The counter starts at page one of the list size, giving 1/4 with the four posters.
        findViewById<RoundTextView>(R.id.tv_page).text = "1/${imageList.size}"
        val adapter = PosterAdapter(
            this,
            imageList
        )
        findViewById<ViewPagerFixed>(R.id.pager_view).adapter = adapter
    }

    /**
     * Hiding the loading indicator on pause keeps the one shown by a share button from staying
     * visible after the share flow moves the user away from this screen.
     */
    override fun onPause() {
        super.onPause()
        hideLoading()
    }
}
