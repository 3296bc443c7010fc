/*
 * Shows a paid course's detail screen. It reads a subject code from the launching intent and asks
 * the presenter for the subject info. When that info arrives, it fills the header, builds two tabs
 * in a ViewPager2 linked to a MagicIndicator, and picks either the sign-up button or the post-work
 * button. The buy click asks the presenter for a pay order. onPayOrderSuccess then runs the
 * payment and, on success, reloads the info so the buttons and tabs are rebuilt. The toolbar fades
 * with the app bar's collapse, and `tabs` must be filled before initTab runs because the adapters
 * read it with `!!`.
 */
package com.bellevik.live.modules.main.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import cn.jzvd.Jzvd

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityPaidCourseDetailBinding
import com.bellevik.live.gone
import com.bellevik.live.model.OrderPayModel
import com.bellevik.live.model.SubjectInfoBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.common.activity.SubmitActivity
import com.bellevik.live.modules.main.home.fragment.WatchSubjectFragment
import com.bellevik.live.modules.main.home.mvp.contract.PaidCourseDetailView
import com.bellevik.live.modules.main.home.mvp.presenter.PaidCourseDetailPresenter
import com.bellevik.live.modules.main.ugc.workpost.WorkListFragment
import com.bellevik.live.utils.StatusBarUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.share.GlobalShareUtil
import com.bellevik.live.visible
import com.bellevik.live.widget.RoundImageView
import com.bellevik.live.widget.RoundTextView
import com.bellevik.live.wxapi.WXPayResult
import com.umeng.socialize.bean.SHARE_MEDIA

import org.greenrobot.eventbus.EventBus

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import kotlin.math.abs

/**
 * 付费课程详情
 */


class PaidCourseDetailActivity :
    BaseActivity<PaidCourseDetailPresenter<PaidCourseDetailView>, ActivityPaidCourseDetailBinding>(),
    PaidCourseDetailView, View.OnClickListener {

    /**
     * Last subject info loaded. It stays null until onSubjectInfoSuccess gets non-null data, and
     * the buy, post and share clicks do nothing while it is null.
     */
    private var mSubjectInfoBean: SubjectInfoBean? = null

    /**
     * Kept so a successful payment can request the same subject again.
     */
    private var subjectCode: String? = null
    /**
     * Tab title to page fragment. Insertion order is kept, so title i in the navigator and
     * fragment i in the adapter always match. The map is replaced on every successful load.
     */
    var tabs: LinkedHashMap<String, Fragment>? = null
    /**
     * Held so a reload can unregister the previous callback before registering a new one;
     * otherwise each reload would stack another forwarder on the pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    companion object {
        /**
         * Puts the code under the "subjectCode" key that initData reads back.
         */
        fun startThisActivity(mContext: Context, subjectCode: String) {
            val intent = Intent(mContext, PaidCourseDetailActivity::class.java)
            intent.putExtra("subjectCode", subjectCode)
            mContext.startActivity(intent)
        }
    }

    override fun createPresenter(): PaidCourseDetailPresenter<PaidCourseDetailView> {
        return PaidCourseDetailPresenter(this)
    }

    override fun getViewBinding(): ActivityPaidCourseDetailBinding {
        return ActivityPaidCourseDetailBinding.inflate(layoutInflater)
    }

    override fun initData() {
        StatusBarUtil.immersive(this@PaidCourseDetailActivity, resources.getColor(R.color.text_black), 0f)
        StatusBarUtil.darkMode(this@PaidCourseDetailActivity, true)
        setToolBar()


        // When the extra is missing, subjectCode stays null and no request is sent, so the screen
        // keeps its empty layout.
        subjectCode = intent.getStringExtra("subjectCode").also {
            if (it != null) {
                mPresenter?.getSubjectInfo(it)
            }
        }

        // All four views share this activity's onClick, which dispatches on the view id.
        initViewOnclick(
            findViewById<ImageView>(R.id.iv_left_back),
            findViewById<TextView>(R.id.tv_buy_course),
            findViewById<TextView>(R.id.tv_post_work),
            findViewById<TextView>(R.id.tv_share),
        )
    }

    private fun setToolBar() {
        val toolBar = findViewById<Toolbar>(R.id.tool_bar)
        setSupportActionBar(toolBar)
        supportActionBar?.setHomeButtonEnabled(true)
        val cl = findViewById<Toolbar>(R.id.tool_bar)
        cl.setTitleTextColor(resources.getColor(R.color.black_2b2b2b))
        findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout).isTitleEnabled = false
        // 设置收缩后标题的位置
        findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout).collapsedTitleGravity = Gravity.CENTER
        findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout).setCollapsedTitleTextColor(
            resources.getColor(R.color.black_2b2b2b)
        )
        // The offset i is 0 when expanded and falls to -totalScrollRange when collapsed. The
        // background alpha is |i|/range: with range 400 and i=-100 it is 0.25. Below half the
        // range, the title and icon are cleared and alpha is (200-100)/200=0.5. Above half the
        // range, at i=-300 for example, alpha is (300-200)/200=0.5 and the back icon and title
        // appear. At exactly half, neither branch runs and the previous state stays.
        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout, i: Int) {
                val abs = abs(i)
                val cl = findViewById<Toolbar>(R.id.tool_bar)
                cl.setBackgroundColor(
                    StatusBarUtil.changeAlpha(
                        resources.getColor(R.color.bg_gray_F6F6F6),
                        abs(i * 1.0f) / layout.totalScrollRange
                    )
                )
                if (abs < layout.totalScrollRange / 2) {
                    findViewById<Toolbar>(R.id.tool_bar).title = ""
                    // 渐变消失
                    findViewById<Toolbar>(R.id.tool_bar).alpha =
                        (layout.totalScrollRange / 2 - abs * 1.0f) / (layout.totalScrollRange / 2)
                    findViewById<Toolbar>(R.id.tool_bar).navigationIcon = null
                } else if (abs > layout.totalScrollRange / 2) {
                    val alpha = (abs - layout.totalScrollRange / 2) * 1.0f / (layout.totalScrollRange / 2)
                    findViewById<Toolbar>(R.id.tool_bar).alpha = alpha
                    findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(R.drawable.iv_back)
                    findViewById<Toolbar>(R.id.tool_bar).title = "小班课"
                    findViewById<Toolbar>(R.id.tool_bar).alpha = alpha

                }
            }
        })
        // The navigation icon only exists once the bar is past half collapsed; tapping it closes
        // the screen.
        val cl1 = findViewById<Toolbar>(R.id.tool_bar)
        cl1.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * Null data is ignored. Otherwise the tabs are rebuilt first, because initTab and the adapter
     * both read `tabs`.
     */
    override fun onSubjectInfoSuccess(data: SubjectInfoBean?) {
        if (data != null) {
            this.mSubjectInfoBean = data
            tabs = linkedMapOf(
                "看课" to WatchSubjectFragment.newInstance(data),
                "同学作品" to WorkListFragment.instance(6,
                    data.postCode,
                    data.lecturer?.code),

                )
            initTab()
            data.lecturer?.let {
                GlideUtils.loadRoundedCornersImg(this@PaidCourseDetailActivity,
                    it.avatar,
                    R.drawable.icon_hs_placeholder,
                    findViewById<RoundImageView>(R.id.iv_image),
                    5)

                //头像模糊背景
                GlideUtils.loadImageBlurShade(
                    this@PaidCourseDetailActivity,
                    it.avatar,
                    findViewById<ImageView>(R.id.iv_blur_bg),
                    25,
                    0xB3000000.toInt()
                )
            }
            findViewById<TextView>(R.id.tv_subject_name).text = data.subjectName
            // Joins every timeStr with "、" between items and none after the last. For example,
            // ["一","三"] gives "一、三", shown as "计划每一、三上课".
            data.timePeriod?.let {
                var string = ""
                it.indices.forEach { itIndex ->
                    if (itIndex == it.size - 1) {
                        string += (it[itIndex].timeStr)
                    } else {
                        string += ("${it[itIndex].timeStr}、")

                    }
                }
                findViewById<RadioButton>(R.id.tv_subject_date).text =
                    "计划每" + string + "上课"
            }

            findViewById<RoundTextView>(R.id.tv_level_desc).text = data.levelDesc
            findViewById<RadioButton>(R.id.tv_sign_up_num).text =
                "${data.signUpNum}人报名"
            // The price is shown divided by 100, so 19900 shows as ¥199.
            findViewById<TextView>(R.id.tv_buy_course).text =
                "报名进班 ¥${data.price / 100}"
            data.let {

                // A signed-up user sees only the post-work button. Otherwise only the buy button
                // shows, and it is dimmed to half alpha when seats are full. It stays clickable,
                // and onClick then shows the sign-up-ended toast instead of ordering.
                if (it.isSignUp) {
                    visible(findViewById(R.id.tv_post_work))
                    gone(findViewById(R.id.tv_buy_course))
                } else {
                    visible(findViewById(R.id.tv_buy_course))
                    gone(findViewById(R.id.tv_post_work))

                    if (data.maxSignUpNum - data.signUpNum == 0) {
                        findViewById<TextView>(R.id.tv_buy_course).alpha = 0.5f
                    }
                }
            }

        }
    }

    /**
     * A null order model does nothing. On payment success, the info is fetched again so isSignUp
     * can flip the buttons, and a click event is posted on the default EventBus so other listeners
     * can react.
     */
    override fun onPayOrderSuccess(mOrderPayModel: OrderPayModel?) {
        mOrderPayModel?.toPay(object : WXPayResult.WXPayListener {
            override fun paySuccess() {

                subjectCode?.let { mPresenter?.getSubjectInfo(it) }
                EventBus.getDefault().post(ClickEvent(ClickEvent.Type.PAID_COURSE_PAID_SUCCESS, null, null))

            }

            override fun payFailed() {
                ToastUtil.showToast(
                    "报名失败"
                )
            }

        })

    }

    /**
     * Each call attaches a fresh adapter and navigator, so a reload replaces both the pages and
     * the titles.
     */
    private fun initTab() {

        findViewById<ViewPager2>(R.id.view_pager2).adapter = MyPageAdapter(
            supportFragmentManager,
            lifecycle
        )
        findViewById<MagicIndicator>(R.id.tab_layout).setBackgroundColor(Color.parseColor("#ffffff"))
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                // Titles come from the key order, the same order the adapter uses for fragments.
                simplePagerTitleView.text = tabs!!.keys.toList()[index]
                simplePagerTitleView.textSize = 15F
                simplePagerTitleView.setNormalColor(
                    Color.parseColor("#A6A6A6")
                )
                simplePagerTitleView.setSelectedColor(
                    Color.parseColor("#111111")
                )
                // Tapping a title moves the pager, and the pager callback below then moves the
                // indicator.
                simplePagerTitleView.setOnClickListener {
                    findViewById<ViewPager2>(R.id.view_pager2).currentItem = index
                }
                return simplePagerTitleView
            }

            // A null `tabs` throws here. initTab is only called right after `tabs` is assigned.
            override fun getCount() = tabs?.size ?: throw  NullPointerException()
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)

                // The indicator's line height is 52dp minus 2×10dp, so 32dp. With a 10dp y offset
                // and 5dp rounded corners, it draws a light grey pill behind the selected title
                // rather than an underline.
                indicator.lineHeight = UIUtil.dip2px(context, 52.toDouble()).toFloat() -
                        UIUtil.dip2px(context, 10.toDouble()).toFloat() * 2

                indicator.roundRadius = UIUtil.dip2px(context, 5.toDouble()).toFloat()

                indicator.yOffset = UIUtil.dip2px(context, 10.toDouble()).toFloat()

                indicator.setColors(Color.parseColor("#e5e5e5"))
                return indicator
            }
        }

        findViewById<MagicIndicator>(R.id.tab_layout).navigator = commonNavigator

        // Removes the callback from an earlier load so scroll events are forwarded only once.
        pageChangeCallback?.let { findViewById<ViewPager2>(R.id.view_pager2).unregisterOnPageChangeCallback(it) }
        // Forwards every ViewPager2 scroll, select and state event to the MagicIndicator, so the
        // indicator follows swipes.
        findViewById<ViewPager2>(R.id.view_pager2).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                findViewById<MagicIndicator>(R.id.tab_layout).onPageScrolled(
                    position, positionOffset, positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                findViewById<MagicIndicator>(R.id.tab_layout).onPageSelected(position)

            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                findViewById<MagicIndicator>(R.id.tab_layout).onPageScrollStateChanged(state)

            }

        }.also { pageChangeCallback = it })

    }


    inner class MyPageAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
    ) : FragmentStateAdapter(
        fragmentManager,
        lifecycle
    ) {

        /**
         * Returns the instances held in `tabs` at the same index as their title, rather than
         * creating new fragments.
         */
        override fun createFragment(position: Int) = tabs!!.values!!.toList()[position]

        /**
         * Returns zero pages while `tabs` is null.
         */
        override fun getItemCount() = tabs?.size ?: 0

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left_back -> {
                finish()
            }

            // 去买课
            R.id.tv_buy_course -> {
                mSubjectInfoBean?.let { subjectInfo ->
                    if (subjectInfo.maxSignUpNum - subjectInfo.signUpNum > 0) {
                        mPresenter.getPayOrder(subjectInfo.productId)
                    } else {
                        ToastUtil.showToast(R.string.sign_up_end)
                    }
                }
            }
            R.id.tv_post_work -> {
                mSubjectInfoBean?.let {
                    // Passes the post code and the lecturer code, or an empty string when there is
                    // no lecturer.
                    SubmitActivity.startWorkActivity(this@PaidCourseDetailActivity,
                        it.postCode,
                        it.lecturer?.code ?: "")

                }

            }
            R.id.tv_share -> {
                // Shares to WeChat with the path, lecturer code, subject code and channel in the
                // map, so the receiver can open this course.
                mSubjectInfoBean?.let { subjectInfo ->
                    GlobalShareUtil.share(
                        this,
                        hashMapOf(
                            "path" to "chargeDetail",
                            "code" to subjectInfo.lecturer.code,
                            "subjectCode" to subjectInfo.subjectCode,
                            "channel" to "chargeDetail"
                        ),
                        SHARE_MEDIA.WEIXIN,
                        114,
                        subjectInfo,

                        )
                }
            }

            else -> {}
        }
    }

    private fun initViewOnclick(vararg views: View) {
        for (view in views) {
            view.setOnClickListener(this)
        }
    }

    override fun onBackPressed() {
        try {
            // When the video player handles the back press, it returns here and the activity stays
            // open.
            if (Jzvd.backPress()) {
                return
            }
            super.onBackPressed()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
