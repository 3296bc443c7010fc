/*
 * Backs the "mine" tab list: a RecyclerView adapter over ItemModel rows, where each row's type
 * picks a view holder and its data field is the payload that holder binds. getViewHolder maps row
 * types to binding-backed holders, and each holder's setData fills views and wires clicks to
 * activities, hybrid web pages, sharing and analytics events. refreshHeadData and loadConfigCenter
 * change dataList in place and follow each change with the matching notify call, so RecyclerView
 * positions stay in step with the list. loadConfigCenter rebuilds the role-dependent rows just
 * above the study title from the current user's teacher and anchor flags.
 */
package com.bellevik.live.modules.main.me.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.config.Common
import com.bellevik.live.databinding.ItemAnchorCenterBinding
import com.bellevik.live.databinding.ItemBgBinding
import com.bellevik.live.databinding.ItemMeHeadBinding
import com.bellevik.live.databinding.ItemMeLineBinding
import com.bellevik.live.databinding.ItemModuleTitleBinding
import com.bellevik.live.databinding.ItemStudyContentBinding
import com.bellevik.live.databinding.ItemTeacherCenterBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.StudyContentBean
import com.bellevik.live.model.StudyReportBean
import com.bellevik.live.model.UserInfoResult
import com.bellevik.live.modules.main.classes.activity.TeacherClassActivity
import com.bellevik.live.modules.main.common.activity.AllCategoriesActivity
import com.bellevik.live.modules.main.common.activity.WebViewActivity
import com.bellevik.live.modules.main.course.buy.BuyCourseListActivity
import com.bellevik.live.modules.main.me.activity.FeedBackActivity
import com.bellevik.live.modules.main.me.activity.MyCourseWareActivity
import com.bellevik.live.modules.main.me.activity.SettingsActivity
import com.bellevik.live.modules.main.me.activity.SharePosterActivity
import com.bellevik.live.modules.main.me.activity.StudyCardActivity
import com.bellevik.live.modules.main.table.CourseTableActivity
import com.bellevik.live.modules.main.ugc.wroks.activity.MeWorksActivity
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.Utils
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.share.GlobalShareUtil
import com.bellevik.live.utils.share.IShareParam
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.widget.web.WebUrlUtils
import com.bellevik.live.gone
import com.bellevik.live.visible
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 首页'我的'tap下主页面adapter
 */
class HomeMineAdapter(private val mActivity: BaseViewActivity?) : BaseRecycleAdapter<ItemModel>(mActivity!!) {

    /**
     * 刷新头部
     */
    fun refreshHeadData(obj: Any?) {
        // Only the first head row is updated, and the break stops the scan there. If the list has
        // no head row, nothing changes and no notify is sent. The head holder binds
        // UserInfoResult.UserInfo or StudyReportBean payloads; any other payload leaves its views
        // as they were.
        for (i in 0 until dataList.size) {
            if (dataList[i].type == ItemModel.Type.ITEM_ME_HEAD) {
                dataList[i].data = obj
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * 加载配置中心
     */
    fun loadConfigCenter() {
        // Both positions stay -1 when the scan finds no matching row.
        var bgIndex = -1
        var index = -1
        for (i in dataList.indices) {
            // Only the first 7004 counts. Later matches are ignored because bgIndex is no longer -1.
            if (bgIndex == -1 && dataList[i].type == ItemModel.Type.ITEM_ME_BG) {
                bgIndex = i
            }
            // The scan stops at the first title row, so a background row after the title is never
            // picked up. Adding a row needs a title: with index left at -1, dataList.add would
            // throw.
            if (dataList[i].type == ItemModel.Type.ITEM_STUDY_TITLE) {
                index = i
                break
            }
        }
        // Example: types [7000, 7001, 7004, 7003, 7002] give bgIndex=2 and index=4. Positions 2 and 3
        // are removed, and insertion starts at 2. When no 7004 precedes the title, nothing is
        // removed and the new items go directly before the title.
        if (bgIndex != -1) {
            removeItemRange(bgIndex, index)
            index = bgIndex
        }
        // start marks where insertion began, so one notifyItemRangeInserted covers every added
        // row. For a user who is both teacher and anchor, the count is 2. For neither role it is
        // 0, and nothing is added.
        val start = index
        if (UserManager.manager.isTeacher()) {
            // The teacher row goes in before the anchor row because index moves past it before the
            // anchor check.
            dataList.add(index, ItemModel(ItemModel.Type.ITEM_TEACHER_CENTER, null))
            index++
        }
        if (UserManager.manager.isAnchor()) {
            dataList.add(index, ItemModel(ItemModel.Type.ITEM_ANCHOR_CENTER, null))
            index++
        }
        notifyItemRangeInserted(start, index - start)
    }

    /**
     * Removes the half-open range [begin, end). Removing at begin each time works because every
     * removal shifts the following rows down one place. For example, begin=1 and end=4 runs three
     * removals and then reports 3 rows removed from position 1.
     */
    private fun removeItemRange(begin: Int, end: Int) {
        for (i in end - begin downTo 1) {
            dataList.removeAt(begin)
        }
        notifyItemRangeRemoved(begin, end - begin)
    }

    /**
     * viewType is the ItemModel type of the row. A type not listed here gets a bare View, so no
     * layout is inflated for it.
     */
    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        var holder: BaseViewHolder
        when (viewType) {
            ItemModel.Type.ITEM_ME_HEAD -> {
                val binding = ItemMeHeadBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                )
                holder = HeadViewHolder(binding)
            }
            ItemModel.Type.ITEM_STUDY_CONTENT -> {
                val binding = ItemStudyContentBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                )
                holder = StudyContentViewHolder(binding)
            }
            ItemModel.Type.ITEM_STUDY_TITLE -> {
                val binding = ItemModuleTitleBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                )
                holder = TitleViewHolder(binding)
            }
            ItemModel.Type.ITEM_ME_LINE -> {
                // Line and background rows use the plain BaseViewHolder, and this adapter binds
                // nothing into them.
                holder = BaseViewHolder(ItemMeLineBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                ).root)
            }
            ItemModel.Type.ITEM_ME_BG -> {
                holder = BaseViewHolder(ItemBgBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                ).root)
            }
            ItemModel.Type.ITEM_TEACHER_CENTER -> {
                val binding = ItemTeacherCenterBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                )
                holder = TeacherCenterViewHolder(binding)
            }
            ItemModel.Type.ITEM_ANCHOR_CENTER -> {
                val binding = ItemAnchorCenterBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                holder = AnchorCenterViewHolder(binding)
            }
            else -> {
                holder = BaseViewHolder(View(viewGroup.context))
            }
        }
        return holder
    }

    /**
     * Analytics aliases and the personal-page click are set once per holder in init, because they
     * don't depend on the bound data. Each setData branch updates only its own views. A user-info
     * bind and a report bind can therefore be delivered one after the other through
     * refreshHeadData, and the row keeps the values from both.
     */
    inner class HeadViewHolder(val viewBinding: ItemMeHeadBinding) : BaseViewHolder(viewBinding.root) {
        init {
            SensorsUtil.setViewAlias(viewBinding.tvPersonalPage, "click_myPage_myInfo_btn")
            SensorsUtil.setViewAlias(viewBinding.headCard.shareReport, "click_myPage_share_btn")
            viewBinding.tvPersonalPage.setOnClickListener(MyOnClickListener(View.OnClickListener {
                RouterManager.toUserHomePageActivity()
            }))

        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            if (data is UserInfoResult.UserInfo) {
                // The avatar is requested scaled to 50 by 50, with the default avatar drawable as
                // the fallback image.
                GlideUtils.loadRoundImg(mActivity, ImageUtil.getScaleUrl(data.avatar,50,50), R.drawable.ic_default_avatar, viewBinding.rivUser)
                viewBinding.tvUserName.text = data.nickname
                viewBinding.rivUser.setOnClickListener(View.OnClickListener {
                    RouterManager.toUserHomePageActivity()
                })
            } else if (data is StudyReportBean) {
                viewBinding.tvUserTime.text = "已连续学习${data.data.keepDays}天"
                // Day and week study times arrive in seconds, and DateUtils turns them into hour
                // and minute text before the digits are styled through UIUtils.getLagerDigitsSpan.
                val todayTime = DateUtils.calculateSecond2HourMinute(data.data.dayTime)
                val weekTime = DateUtils.calculateSecond2HourMinute(data.data.weekTime)
                val studyCategoriesTime = "${data.data.courseNum}门"
                viewBinding.headCard.tvTodayNumber.text = UIUtils.getLagerDigitsSpan(todayTime, 20, true)
                viewBinding.headCard.tvWeekNumber.text = UIUtils.getLagerDigitsSpan(weekTime, 20, true)
                viewBinding.headCard.tvStudyCategoriesNumber.text = UIUtils.getLagerDigitsSpan(studyCategoriesTime, 20, true)
                // The listener captures this bind's report. Each bind replaces the previous
                // listener, so sharing always uses the latest report. The share goes to WeChat
                // through GlobalShareUtil, with the report bean as the share parameter.
                viewBinding.headCard.shareReport.setOnClickListener {
                    val map: MutableMap<String, String> = LinkedHashMap()
                    map["active"] = "4"
                    map["channel"] = "mine"
                    GlobalShareUtil.share(mActivity!!, map, SHARE_MEDIA.WEIXIN, 102, data as IShareParam?)
                }
            }
        }
    }

    /**
     * Rows of this type are inserted with a null payload by loadConfigCenter, so the holder
     * ignores data. A click opens the lecturer center, the same target that type 18 uses for
     * teachers.
     */
    inner class TeacherCenterViewHolder(val viewBinding: ItemTeacherCenterBinding) : BaseViewHolder(viewBinding.root) {
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            viewBinding.root.setOnClickListener {
                WebViewActivity.startWebActivity(Common.getLecturerCenterURL())
                SensorsUtil.touchClickEvent("click_myPage_lecturercenter_btn")
            }
        }
    }

    /**
     * Like the teacher row, this holder ignores its payload. A click opens the anchor center page
     * and logs no analytics event.
     */
    inner class AnchorCenterViewHolder(val viewBinding: ItemAnchorCenterBinding) : BaseViewHolder(viewBinding.root) {
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            viewBinding.root.setOnClickListener {
                WebViewActivity.startWebActivity(Common.getAnchorCenterURL())
            }
        }
    }

    inner class TitleViewHolder(val viewBinding: ItemModuleTitleBinding) : BaseViewHolder(viewBinding.root) {
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // Title rows must carry a String payload, because the unchecked cast throws for any
            // other value, null included.
            viewBinding.tvModuleTitle.text = data as String
        }
    }

    inner class StudyContentViewHolder(val viewBinding: ItemStudyContentBinding) : BaseViewHolder(viewBinding.root) {
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // Study content rows must carry a StudyContentBean. That bean supplies the icon
            // resource, the title, an optional count and the type that decides the click target.
            val bean = data as StudyContentBean
            viewBinding.iconMeWork.setImageResource(bean.image)
            viewBinding.tvMeMywork.text = bean.title
            // TextUtils.isEmpty treats null as empty, so a missing count hides the label.
            // visible() in the other branch brings the label back on a recycled holder whose
            // earlier bind hid it.
            if (TextUtils.isEmpty(bean.num)) {
                viewBinding.tvWorkNum.gone()
            } else {
                viewBinding.tvWorkNum.visible()
                viewBinding.tvWorkNum.text = bean.num
            }
            viewBinding.root.setOnClickListener {
                // Values with no branch here, such as 3, 8 or 9, make the click do nothing.
                when (bean.type) {
                    1 -> {
                        Utils.intenTo(mActivity, MeWorksActivity::class.java)
                        SensorsUtil.touchClickEvent("click_myPage_homework_btn")
                    }
                    2 -> {
                        ToastUtil.showToast("功能待开发中")
                    }
                    4 -> {
                        RouterManager.toDSWebView(Common.getHybridUrl("StudyHistory"), true)
                        SensorsUtil.touchClickEvent("click_myPage_history_course_btn")
                    }
                    5 -> {
                        // The rank-list URL is joined with an empty parameter map.
                        RouterManager.toDSWebView(WebUrlUtils.joinUrl(Common.getHybridUrl("StudyRankList"), HashMap()))
                        SensorsUtil.touchClickEvent("click_myPage_learningRank_btn")
                    }
                    6 -> {
                        // The study card reads the student number and nickname from the current
                        // user and passes them as the "studyNum" and "name" extras.
                        val userInfo = UserManager.manager.userInfo
                        val intent = Intent(mActivity, StudyCardActivity::class.java)
                        intent.putExtra("studyNum", userInfo.sno)
                        intent.putExtra("name", userInfo.nickname)
                        mActivity?.startActivity(intent)
                        SensorsUtil.touchClickEvent("click_myPage_learningCard_btn")
                    }
                    7 -> {
                        Utils.intenTo(SharePosterActivity::class.java)
                        SensorsUtil.touchClickEvent("click_inviteFriend_btn")
                    }
                    10 -> {
                        Utils.intenTo(mActivity, AllCategoriesActivity::class.java)
                    }
                    11 -> {
                        Utils.intenTo(mActivity, MyCourseWareActivity::class.java)
                    }
                    12 -> {
                        Utils.intenTo(mActivity, FeedBackActivity::class.java)
                        SensorsUtil.touchClickEvent("click_myPage_feedback_btn")
                    }
                    13 -> {
                        Utils.intenTo(mActivity, SettingsActivity::class.java)
                        SensorsUtil.touchClickEvent("click_myPage_setup_btn")
                    }
                    14 -> {
                        Utils.intenTo(mActivity, BuyCourseListActivity::class.java)
                    }
                    15 -> {
                        RouterManager.toDriftBottleActivity()
                        SensorsUtil.touchClickEvent("click_myPage_ugc_btn")
                    }
                    16 -> {
                        Utils.intenTo(mActivity, TeacherClassActivity::class.java)
                        SensorsUtil.touchClickEvent("click_myPage_myclass_btn")
                    }
                    17 -> {
                        Utils.intenTo(mActivity, CourseTableActivity::class.java)
                        SensorsUtil.touchClickEvent("click_myPage_mytimetable_btn")
                    }
                    18 -> {
                        // Type 18 depends on the user's role: teachers go to the lecturer center,
                        // and everyone else goes to the pusher activity. Each path logs its own
                        // click event.
                        if(UserManager.manager.isTeacher()){
                            WebViewActivity.startWebActivity(Common.getLecturerCenterURL())
                            SensorsUtil.touchClickEvent("click_myPage_lecturercenter_btn")
                        }else{
                            RouterManager.toUserPusherActivity()
                            SensorsUtil.touchClickEvent("click_myPage_startlive_btn")
                        }
                    }
                }
            }
        }
    }
}
