/*
 * Shows a paid course's detail screen: it starts from a subject code, asks the presenter for the
 * subject info, and when that arrives fills the header, builds two tabs in a ViewPager2 driven by
 * a MagicIndicator navigator, and shows either the buy button or the post-work button. Tapping buy
 * asks the presenter for a pay order. The returned OrderPayModel is paid through toPay with a
 * WXPayResult listener, and on success the subject info is reloaded and a paid-success ClickEvent
 * is posted on EventBus. The collapsing app bar's offset drives the toolbar's background alpha,
 * title and back icon. The tabs map is shared by both adapters, so it must be filled before
 * initTab runs.
 */
package com.bellevik.live.modules.main.course.buy

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import cn.jzvd.Jzvd

import com.google.android.material.appbar.AppBarLayout
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.config.Common
import com.bellevik.live.databinding.ActivityPaidCourseDetailBinding
import com.bellevik.live.gone
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.OrderPayModel
import com.bellevik.live.model.SubjectInfoBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.ugc.workpost.WorkListFragment
import com.bellevik.live.utils.StatusBarUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.share.GlobalShareUtil
import com.bellevik.live.visible
import com.bellevik.live.wxapi.WXPayResult
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlinx.android.synthetic.main.activity_paid_course_detail.*

import kotlin.math.abs

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import org.greenrobot.eventbus.EventBus

class PaidCourseDetailActivity : BaseActivity<PaidCourseDetailPresenter<PaidCourseDetailView>, ActivityPaidCourseDetailBinding>(),
    PaidCourseDetailView, View.OnClickListener {

    companion object {
        /**
         * Stores the code under the "subjectCode" extra, which is the same key initData reads
         * back, so the two keys must stay in step.
         */
        fun startThisActivity(mContext: Context, subjectCode: String) {
            val intent = Intent(mContext, PaidCourseDetailActivity::class.java)
            intent.putExtra("subjectCode", subjectCode)
            mContext.startActivity(intent)
        }
    }
    private var subjectCode: String? = null
    private var mSubjectInfoBean: SubjectInfoBean? = null

    override fun createPresenter(): PaidCourseDetailPresenter<PaidCourseDetailView> {
        return PaidCourseDetailPresenter(this)
    }

    override fun getViewBinding(): ActivityPaidCourseDetailBinding {
        return ActivityPaidCourseDetailBinding.inflate(layoutInflater)
    }

    /**
     * The presenter request is made only when the extra is present. Without it mSubjectInfoBean
     * stays null, and every button except back does nothing.
     */
    override fun initData() {
        StatusBarUtil.immersive(this, resources.getColor(R.color.text_black), 0f)
        StatusBarUtil.darkMode(this, true)

        setToolBar()
        subjectCode = intent.getStringExtra("subjectCode")
        subjectCode?.apply {
            mPresenter?.getSubjectInfo(this)
        }
        initViewOnclick(iv_left_back, tv_buy_course, tv_post_work, tv_share)
    }

    private fun setToolBar() {
        setSupportActionBar(tool_bar)
        supportActionBar?.setHomeButtonEnabled(true) //设置返回键可用
        tool_bar.setTitleTextColor(resources.getColor(R.color.black_2b2b2b))
        toolbar_layout.isTitleEnabled = false
        toolbar_layout.collapsedTitleGravity = Gravity.CENTER
        toolbar_layout.setCollapsedTitleTextColor(resources.getColor(R.color.black_2b2b2b))

        // 缩放比例
        app_bar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // verticalOffset is 0 when the bar is fully expanded and -totalScrollRange when it is
            // fully collapsed. With a range of 400 and an offset of -100, the background alpha is
            // 100/400 = 0.25. Because 100 < 200, the toolbar alpha is (200-100)/200 = 0.5 and the
            // title and icon are cleared. At an offset of 300, the alpha is (300-200)/200 = 0.5
            // and the back icon and title are shown. At exactly 200 neither branch runs, so the
            // toolbar keeps its previous state.
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val offset = Math.abs(verticalOffset)
                // 颜色渐变
                tool_bar.setBackgroundColor(StatusBarUtil.changeAlpha(
                    resources.getColor(R.color.bg_gray_F6F6F6), abs(verticalOffset * 1f) / appBarLayout!!.totalScrollRange))
                // 菜单栏展开和收缩
                if (offset < appBarLayout.totalScrollRange / 2) {
                    tool_bar.title = ""
                    tool_bar.alpha = ((appBarLayout.totalScrollRange / 2 - offset * 1.0f) / (appBarLayout.totalScrollRange / 2))
                    tool_bar.navigationIcon = null
                } else if (offset > appBarLayout.totalScrollRange / 2) {
                    val fl_alpha =
                        ((offset - appBarLayout.totalScrollRange / 2) * 1.0f / (appBarLayout.totalScrollRange / 2))
                    tool_bar.alpha = fl_alpha
                    tool_bar.setNavigationIcon(R.drawable.iv_back)
                    tool_bar.setTitle("小班课")
                    tool_bar.alpha = fl_alpha
                }
            }
        })
        tool_bar.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * A null result is ignored. Each call replaces tabs and rebuilds the pager, which includes the
     * reload that follows a successful payment.
     */
    override fun onSubjectInfoSuccess(data: SubjectInfoBean?) {
        data?.let { subjectInfoBean ->
            mSubjectInfoBean = subjectInfoBean

            // Insertion order sets the tab order: the watch tab comes first and the classmates'
            // works list second.
            tabs = linkedMapOf("看课" to WatchSubjectFragment.newInstance(subjectInfoBean)
                , "同学作品" to WorkListFragment.instance(6, subjectInfoBean.postCode,
                    subjectInfoBean.lecturer?.code))
            initTab()

            subjectInfoBean.lecturer?.apply {
                GlideUtils.loadRoundedCornersImg(this@PaidCourseDetailActivity, avatar, R.drawable.icon_hs_placeholder, iv_image, 5)
                GlideUtils.loadImageBlurShade(this@PaidCourseDetailActivity, avatar, iv_blur_bg, 25, 0xB3000000.toInt())
            }
            tv_subject_name.text = subjectInfoBean.subjectName
            // Joins the time strings with "、" and puts none after the last one, so "Mon" and "Wed"
            // give "Mon、Wed".
            subjectInfoBean.timePeriod?.apply {
                var date = ""
                this.forEachIndexed { index, it ->
                    date = if (index == this.size - 1) {
                        date + it.timeStr
                    } else {
                        date + it.timeStr + "、"
                    }
                }
                tv_subject_date.text = "计划每${date}上课"
            }
            tv_level_desc.text = subjectInfoBean.levelDesc
            tv_sign_up_num.text = "${subjectInfoBean.signUpNum}人报名"
            // Price is divided by 100 before display, so a price of 9900 shows as ¥99.
            tv_buy_course.text = "报名进班 ¥${subjectInfoBean.price/100}"
            // Signed-up users see only the post-work button. Everyone else sees the buy button.
            if (subjectInfoBean.isSignUp) {
                tv_post_work.visible()
                tv_buy_course.gone()
            } else {
                tv_buy_course.visible()
                tv_post_work.gone()
                // A full class only dims the buy button to half alpha. The button stays clickable,
                // and onClick then shows the sign-up-ended toast instead of ordering.
                if ((subjectInfoBean.maxSignUpNum - subjectInfoBean.signUpNum) == 0) {
                    tv_buy_course.alpha = 0.5f
                }
            }
        }
    }

    /**
     * A null order is ignored. On success, reloading the subject info refreshes isSignUp so the
     * buttons swap, and the posted event lets other listeners react to the purchase.
     */
    override fun onPayOrderSuccess(mOrderPayModel: OrderPayModel?) {
        mOrderPayModel?.toPay(object : WXPayResult(), WXPayResult.WXPayListener {
            override fun paySuccess() {
                subjectCode?.apply {
                    mPresenter?.getSubjectInfo(this)
                }
                EventBus.getDefault().post(ClickEvent(ClickEvent.Type.PAID_COURSE_PAID_SUCCESS, null, null))
            }

            override fun payFailed() {
                ToastUtil.showToast("报名失败")
            }
        })
    }

    /**
     * Maps each tab title to its fragment. The navigator adapter reads the keys and MyPageAdapter
     * reads the values by the same index, so titles and pages line up.
     */
    var tabs: LinkedHashMap<String, Fragment>? = null
    /**
     * The callback is kept so a repeated initTab can unregister the previous one before
     * registering a new one. Otherwise each reload would add another forwarding callback.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private fun initTab() {
        view_pager2.adapter = MyPageAdapter(supportFragmentManager, lifecycle)
        tab_layout.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                // The title is looked up by position in the key order. This relies on tabs being
                // set before the navigator asks for views.
                simplePagerTitleView.text = tabs?.keys?.toList()!![index]
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                simplePagerTitleView.normalColor = Color.parseColor("#A6A6A6")
                simplePagerTitleView.selectedColor = Color.parseColor("#111111")
                simplePagerTitleView.setOnClickListener { view_pager2.currentItem = index }
                return simplePagerTitleView
            }

            override fun getCount() = tabs!!.size

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The line height works out to 52dp minus 10dp on each side, which is 32dp. It is
                // shifted up by 10dp, so the indicator draws as a rounded gray block behind the
                // selected title.
                val padding = UIUtil.dip2px(context!!, 10.0).toFloat()
                indicator.setLineHeight(UIUtil.dip2px(context, 52.0) - padding * 2)
                indicator.roundRadius = UIUtil.dip2px(context, 5.0).toFloat()
                indicator.yOffset = padding
                indicator.setColors(Color.parseColor("#e5e5e5"))
                return indicator
            }
        }
        tab_layout.navigator = commonNavigator
        pageChangeCallback?.let { view_pager2.unregisterOnPageChangeCallback(it) }
        // Forwards ViewPager2 selection, scroll and state events to the indicator so the highlight
        // follows swipes. Taps on a title go the other way, through setting currentItem.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tab_layout.onPageSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                tab_layout.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                tab_layout.onPageScrollStateChanged(state)
            }
        }
        view_pager2.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    /**
     * Every action except back needs mSubjectInfoBean, so taps made before the info loads have no
     * effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left_back -> finish()
            R.id.tv_post_work -> {
                mSubjectInfoBean?.apply {
                    val hybridUrl = Common.getHybridUrl(Common.SUBMIT_WORK_PAGE_URL)
                    RouterManager.toDSWebView(hybridUrl)
                }
            }
            R.id.tv_buy_course -> { // 报名
                mSubjectInfoBean?.apply {
                    // Orders only while seats remain (maxSignUpNum minus signUpNum is above zero).
                    // A full class gets the sign-up-ended toast.
                    if ((this.maxSignUpNum - this.signUpNum) > 0) {
                        mPresenter.getPayOrder(this.productId)
                    } else {
                        ToastUtil.showToast(R.string.sign_up_end)
                    }
                }
            }
            R.id.tv_share -> { // 分享
                mSubjectInfoBean?.apply {
                    // The share parameters carry the lecturer code, using an empty string when
                    // there is no lecturer, along with the subject code and a fixed path and
                    // channel of "chargeDetail".
                    GlobalShareUtil.share(this@PaidCourseDetailActivity, hashMapOf("path" to "chargeDetail", "code" to (this.lecturer?.code ?: ""), "subjectCode" to this.subjectCode, "channel" to "chargeDetail"),
                        SHARE_MEDIA.WEIXIN, 114, this)
                }
            }
        }
    }

    /**
     * Routes every listed view's clicks to this activity's onClick, which tells them apart by view
     * id.
     */
    private fun initViewOnclick(vararg views: View) {
        for (view in views) {
            view.setOnClickListener(this)
        }
    }

    /**
     * Hands out the fragment instances stored in tabs by position. Before any data arrives tabs is
     * null, so the count is 0 and the pager shows nothing.
     */
    inner class MyPageAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            return tabs?.values?.toList()!![position]
        }

        override fun getItemCount(): Int {
            return tabs?.size ?: 0
        }
    }

    /**
     * Jzvd.backPress() returning true means the video player handled the press itself, so the
     * activity stays open. Anything thrown while handling back is caught and printed rather than
     * crashing the screen.
     */
    override fun onBackPressed() {
        try {
            if (Jzvd.backPress()) {
                return
            }
            super.onBackPressed()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
