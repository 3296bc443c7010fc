/*
 * Builds a sectioned home-screen list from ItemModel rows and binds each row type to its own view
 * holder. The Today (1001), Recommend (1002) and Playback (1003) sections are rebuilt the same
 * way. initTitleContent removes a section's old rows, or finds where it belongs in ascending
 * title-type order, and returns that index. The matching set*Course method then inserts a title
 * row, the course rows and trailing rows there. setBanner and the hasRefreshBanner flag make the
 * banner holder reload its pages once per new banner list. signUpCourse and follow edit
 * CourseModel objects in place and redraw only the affected rows. Row clicks route through
 * RouterManager or Utils and report analytics events via SensorsUtil.
 */
package com.bellevik.live.modules.main.home.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemCommonSubjectBinding
import com.bellevik.live.databinding.ItemCourseStyleOneBinding
import com.bellevik.live.databinding.ItemCourseStyleTwoBinding
import com.bellevik.live.databinding.ItemHomeBannerBinding
import com.bellevik.live.databinding.ItemHomeCourseTitleBinding
import com.bellevik.live.databinding.ItemHomeLineBinding
import com.bellevik.live.databinding.ItemHomeNavigationBinding
import com.bellevik.live.databinding.ItemHomeSearchBinding
import com.bellevik.live.databinding.ItemHomeTodayAllBinding
import com.bellevik.live.gone
import com.bellevik.live.visible
import com.bellevik.live.config.Common
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.CourseModel
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.TitleModel
import com.bellevik.live.model.events.SignUpEvent
import com.bellevik.live.modules.main.CommonViewHolder
import com.bellevik.live.modules.main.classes.activity.TeacherClassActivity
import com.bellevik.live.modules.main.common.activity.WebViewActivity
import com.bellevik.live.modules.main.course.buy.PaidCourseActivity
import com.bellevik.live.modules.main.home.activity.SearchActivity
import com.bellevik.live.modules.main.table.CourseTableActivity
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.Utils
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.widget.web.WebUrlUtils
import org.jetbrains.anko.runOnUiThread
import java.util.HashMap

/**
 * 课程适配器
 */
class HSCourseAdapter(val context: Context,
                      val mLifecycleOwner: LifecycleOwner,
                      val childFragmentManager: FragmentManager,
                      val isHome: Boolean = true) : BaseRecycleAdapter<ItemModel>(context) {

    /**
     * setBanner sets this flag and BannerViewHolder.setData clears it. Only the first bind after a
     * new list reloads the banner; later rebinds caused by scrolling leave the running banner
     * alone.
     */
    private var hasRefreshBanner = false

    /**
     * Only the first banner row is updated. If the list has no banner row, nothing is notified and
     * the flag stays false.
     */
    fun setBanner(list: List<CourseModel>) {
        for ((position, model) in dataList.withIndex()) {
            if (model.type == ItemModel.Type.ITEM_HOME_BANNER) {
                hasRefreshBanner = true
                model.data = list
                notifyItemChanged(position)
                break
            }
        }
    }

    /**
     * Linear scan that returns the index of the first row whose type equals itemType, or -1 when
     * there is none.
     */
    private fun getFirstTypePosition(itemType: Int): Int {
        for ((index, model) in dataList.withIndex()) {
            if (model.type == itemType) {
                return index
            }
        }
        return -1
    }

    /**
     * Clears the section for titleType and returns the index where its new rows should go. Example
     * list: banner(0), nav(1), title1001(2), course(3), course(4), todayAll(5), line(6),
     * title1003(7), course(8), line(9). For 1001, begin=2 and the next title at 7 gives end=7, so
     * five rows are removed and 2 is returned. For 1002 there is no such title, so the insertion
     * point is the 1003 title at 7 and nothing is removed.
     */
    private fun initTitleContent(titleType: Int): Int {
        var begin = -1
        var end = dataList.size
        for ((index, model) in dataList.withIndex()) {
            // Only title rows mark section boundaries. Titles met before the target title are
            // skipped because begin is still -1.
            if (model.type == ItemModel.Type.ITEM_HOME_COURSE_TITLE) {
                val title = model.data
                if (title is TitleModel && title.type == titleType) {
                    begin = index
                    continue
                }
                if (begin != -1) {
                    end = index
                    break
                }
            }
        }
        // The section is absent, so nothing is removed. Placing the insert before the first title
        // of a higher type keeps sections in ascending type order.
        if (begin == -1) {
            //还未数据，添加在下一个title的前面
            for ((index, model) in dataList.withIndex()) {
                val title = model.data
                if (model.type == ItemModel.Type.ITEM_HOME_COURSE_TITLE && title is TitleModel) {
                    if (title.type > titleType) {
                        begin = index
                        end = begin
                        break
                    }
                }
            }
            // No higher title exists either, so begin and end both equal the list size and the
            // section is appended at the end.
            if (begin == -1) {
                begin = dataList.size
            }
        }
        // Clearing the subList view removes the range from dataList itself. If the target section
        // is the last one, end stays at dataList.size, so every row after its title is removed.
        dataList.subList(begin, end).clear()
        log.d("dataList.subList($begin,$end).clear()")
        // The adapter notification goes through the main thread, because RecyclerView must be
        // notified there. The list change above has already happened on the calling thread.
        context.runOnUiThread {
            notifyItemRangeRemoved(begin, end - begin)
        }
        return begin
    }


    /**
     * Replaces the Today section. An empty list removes the section, title included. Otherwise it
     * inserts n+3 rows: title, n style-one cards, the "today all" row and a divider. For example,
     * 2 courses insert 5 rows at the returned position.
     */
    fun setTodayCourse(list: List<CourseModel>) {
        val position = initTitleContent(1001)
        log.d("today begin:$position")
        if (list.isNotEmpty()) {
            val offerList = mutableListOf<ItemModel>()
            offerList.add(ItemModel(ItemModel.Type.ITEM_HOME_COURSE_TITLE, TitleModel("今日课程", 1001)))
            for (model in list) {
                // courseType is stamped onto the shared model so the style-one click handler can
                // choose analytics events. 1001 matches none of its special cases.
                model.courseType = 1001
                offerList.add(ItemModel(ItemModel.Type.ITEM_HOME_COURSE_STYLE_ONE, model, 1001))
            }
            offerList.add(ItemModel(ItemModel.Type.ITEM_HOME_COURSE_TODAY_ALL, null))
            offerList.add(ItemModel(ItemModel.Type.ITEM_COMMON_LINE, null))
            dataList.addAll(position, offerList)
            context.runOnUiThread {
                notifyItemRangeInserted(position, offerList.size)
            }

        }
    }

    /**
     * Replaces the Recommend section with a title, n subject rows and a divider, n+2 rows in
     * total. These ITEM_COMMON_SUBJECT rows are the ones signUpCourse and follow search for.
     */
    fun setRecommendCourse(list: List<CourseModel>) {
        val position = initTitleContent(1002)
        log.d("recommend begin:$position")
        if (list.isNotEmpty()) {
            val offerList = mutableListOf<ItemModel>()
            offerList.add(ItemModel(ItemModel.Type.ITEM_HOME_COURSE_TITLE, TitleModel("推荐课程", 1002)))
            for (model in list) {
                model.courseType = 1002
                offerList.add(ItemModel(ItemModel.Type.ITEM_COMMON_SUBJECT, model, 1002))
            }
            offerList.add(ItemModel(ItemModel.Type.ITEM_COMMON_LINE, null))
            dataList.addAll(position, offerList)
            context.runOnUiThread {
                notifyItemRangeInserted(position, offerList.size)
            }
        }
    }

    /**
     * Replaces the Playback section with a title, n style-two cards and a divider. An empty list
     * leaves the section removed.
     */
    fun setPlaybackCourse(list: List<CourseModel>) {
        val position = initTitleContent(1003)
        log.d("playback begin:$position")
        if (list.isNotEmpty()) {
            val offerList = mutableListOf<ItemModel>()
            offerList.add(ItemModel(ItemModel.Type.ITEM_HOME_COURSE_TITLE, TitleModel("精品复习课", 1003)))
            for (model in list) {
                model.courseType = 1003
                offerList.add(ItemModel(ItemModel.Type.ITEM_HOME_COURSE_STYLE_TWO, model, 1003))
            }
            offerList.add(ItemModel(ItemModel.Type.ITEM_COMMON_LINE, null))
            dataList.addAll(position, offerList)
            context.runOnUiThread {
                notifyItemRangeInserted(position, offerList.size)
            }
        }
    }

    /**
     * The event carries the sign-up state before the toggle. With isSignUp=true and signUpNum=10,
     * the row becomes signUp=false and signUpNum=9. Only the first subject row with the same
     * subjectCode is changed, because of the break.
     */
    fun signUpCourse(model: SignUpEvent) {
        for ((index, data) in dataList.withIndex()) {
            if (data.type == ItemModel.Type.ITEM_COMMON_SUBJECT) {
                val courseModel = data.data
                if (courseModel is CourseModel) {
                    if (courseModel.subjectCode == model.subjectCode) {
                        courseModel.signUp = !model.isSignUp
                        if (model.isSignUp) {
                            courseModel.signUpNum = courseModel.signUpNum - 1
                        } else {
                            courseModel.signUpNum = courseModel.signUpNum + 1
                        }
                        notifyItemChanged(index)
                        break
                    }
                }
            }
        }
    }

    /**
     * Updates every type 100 row whose lecturer code matches userId.
     */
    fun follow(userId: String, followStatus: Int) {
        // There is no break here, unlike signUpCourse. Every subject row by the same lecturer is
        // updated and redrawn. Rows whose lecturer is null never match, because userId is
        // non-null.
        for ((index, model) in dataList.withIndex()) {
            if (model.type == ItemModel.Type.ITEM_COMMON_SUBJECT) {
                val courseModel = model.data
                if (courseModel is CourseModel) {
                    if (courseModel.lecturer?.code == userId) {
                        courseModel.followStatus = followStatus
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Maps each row type to its holder. Any unknown type gets an empty View, so that row renders
     * as blank space instead of failing.
     */
    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ItemModel.Type.ITEM_HOME_BANNER -> {
                BannerViewHolder(ItemHomeBannerBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
            }
            ItemModel.Type.ITEM_HOME_NAVIGATION -> {
                NavigationViewHolder(ItemHomeNavigationBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
            }
            ItemModel.Type.ITEM_HOME_COURSE_TITLE -> {
                CourseTitleViewHolder(ItemHomeCourseTitleBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
            }
            ItemModel.Type.ITEM_HOME_COURSE_STYLE_ONE -> {
                CourseStyleOneViewHolder(ItemCourseStyleOneBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
            }
            ItemModel.Type.ITEM_HOME_COURSE_STYLE_TWO -> {
                CourseTwoViewHolder(ItemCourseStyleTwoBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
            }
            ItemModel.Type.ITEM_COMMON_SUBJECT -> {
                // Subject rows get the "homeRecommend" string and the fragment manager passed into
                // this adapter.
                CommonViewHolder.SubjectViewHolder(ItemCommonSubjectBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
                        "homeRecommend", childFragmentManager)
            }
            ItemModel.Type.ITEM_COMMON_LINE -> {
                // Divider rows need no binding logic, so a plain BaseViewHolder wraps the inflated
                // root.
                BaseViewHolder(ItemHomeLineBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false).root)
            }
            ItemModel.Type.ITEM_HOME_COURSE_TODAY_ALL -> {
                TodayAllViewHolder(ItemHomeTodayAllBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
            }
            ItemModel.Type.ITEM_HOME_SEARCH -> {
                SearchViewHolder(ItemHomeSearchBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
            }
            else -> BaseViewHolder(View(viewGroup.context))
        }
    }

    /**
     * 搜索
     */
    inner class SearchViewHolder(val mBinding: ItemHomeSearchBinding) : BaseViewHolder(mBinding.root) {

        /**
         * A new click listener replaces the previous one on each bind. The tap opens
         * SearchActivity regardless of the row data.
         */
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            mBinding.root.setOnClickListener {
                Utils.intenTo(SearchActivity::class.java)
            }
        }
    }

    /**
     * banner
     */
    inner class BannerViewHolder(val mBinding: ItemHomeBannerBinding) : BaseViewHolder(mBinding.root) {

        /**
         * Holds the last list applied to the banner. It is assigned only on refreshing binds.
         */
        private var bannerList: List<CourseModel>? = null

        private val mAdapter = HSBannerAdapter()

        /**
         * Runs once per holder: sets the gallery effect and adapter, and ties banner playback to
         * the adapter's lifecycle owner.
         */
        init {
            mBinding.banner
                    .setBannerGalleryEffect(0, 80, 14, 1f)
                    .setAdapter(mAdapter)
                    .addBannerLifecycleObserver(mLifecycleOwner)
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // Binds without a pending setBanner skip this block, so the banner keeps its current
            // pages and position.
            if (data is List<*> && hasRefreshBanner) {
                hasRefreshBanner = false
                // Unchecked cast. setBanner is the only shown writer of banner row data, and it
                // stores a List<CourseModel>.
                data as List<CourseModel>
                mBinding.banner.setDatas(data)
                if (data.isNotEmpty() && mBinding.banner.itemCount != 0) {
                    // The holder jumps back one page without animation, then animates forward one
                    // page. For currentItem=3 and itemCount=6, it jumps to 2 and then scrolls to
                    // 3.
                    mBinding.banner.setCurrentItem((mBinding.banner.currentItem - 1) % mBinding.banner.itemCount, false)
                    mBinding.banner.setCurrentItem((mBinding.banner.currentItem + 1) % mBinding.banner.itemCount)
                }
                bannerList = data
            }
        }
    }

    /**
     * 今日、推荐、复习
     */
    inner class CourseTitleViewHolder(val mBinding: ItemHomeCourseTitleBinding) : BaseViewHolder(mBinding.root) {

        /**
         * This holds the currently bound title. The click listener, created once in init, reads it
         * at click time, so a recycled holder acts on its latest title.
         */
        var model: TitleModel? = null

        init {
            // Opens the full course list for the title's type and logs one event per known type.
            // Other types open the list but log nothing.
            mBinding.tvAll.setOnClickListener {
                model?.run {
                    RouterManager.toCourseListActivity(this.type)
                    when (this.type) {
                        1001 -> {
                            SensorsUtil.touchClickEvent("click_homePage_all_btn")
                        }
                        1002 -> {
                            SensorsUtil.touchClickEvent("click_homePage_allrecommend_btn")
                        }
                        1003 -> {
                            SensorsUtil.touchClickEvent("click_homePage_allfine_btn")
                        }
                    }
                }
            }
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // With null data the holder keeps the previous model and text.
            if (data != null) {
                data as TitleModel
                model = data
                mBinding.tvTitle.text = data.title
            }
        }

    }

    /**
     * 课程样式一
     */
    inner class CourseStyleOneViewHolder(val mBinding: ItemCourseStyleOneBinding) : BaseViewHolder(mBinding.root) {

        /**
         * This holds the bound course that the click listener set up in init reads when a card is
         * tapped.
         */
        var model: CourseModel? = null

        init {
            mBinding.root.setOnClickListener {
                model?.run {
                    // screenMode is passed only for live or playback courses. Otherwise -1 is
                    // sent.
                    val screenMode = if (this.isLiveIng || this.isPlayback) {
                        this.screenMode
                    } else {
                        -1
                    }
                    RouterManager.toLiveActivity(this.lecturer.code, this.roomId,
                            this.subjectCode, "homeToday", screenMode)
                    // Uses the courseType stamped by the set*Course methods. A card can log up to
                    // three events: this type-specific one, the home one when isHome is true, and
                    // click_start_teacher_card on every click.
                    when (this.courseType) {
                        4 -> {
                            SensorsUtil.touchClickEvent("click_weekNewLesson_course_card")

                        }
                        1003 -> {
                            SensorsUtil.touchClickEvent("click_homePage_courseSubscribePage_card")
                        }
                    }
                    if (isHome) {
                        SensorsUtil.touchClickEvent("click_homePage_chooseCourse_card")
                    }
                    SensorsUtil.touchClickEvent("click_start_teacher_card")

                }
            }
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            if (data != null) {
                data as CourseModel
                model = data
                GlideUtils.loadImageShade(context, data.roomCoverImg, R.drawable.shape_placeholder_gray, mBinding.ivImage)
                mBinding.tvName.text = data.title
                mBinding.tvStartTime.text = "${DateUtils.long2DDhhmm((data.start))}开播"
                GlideUtils.loadImage(context, data.lecturer.avatar, R.drawable.ic_default_avatar, mBinding.ivTeacherAvatar)
                mBinding.tvTeacherName.text = data.lecturer?.name
                mBinding.tvTeacherFlag.text = data.category?.name
                if (data.isLottery) {
                    visible(mBinding.ivLottery)
                } else {
                    gone(mBinding.ivLottery)
                }
                // Hot counter is hidden first and shown again only for statuses 1 to 3. With any
                // other roomStatus it stays hidden, and the status tag keeps whatever a previous
                // bind on this recycled holder set.
                gone(mBinding.flowHot)
                // roomStatus 0 shows the "starting soon" tag. Values 1 and 2 show the animated
                // live tag. Value 3 shows the review-class tag.
                when (data.roomStatus) {
                    0 -> {
                        mBinding.flowStatus.setBackgroundResource(R.drawable.bg_tag_live_no_start)
                        GlideUtils.loadResourceImg(context, R.drawable.ic_tag_live_clock, mBinding.ivLiveStatus)
                        mBinding.tvLiveStatus.text = "即将开播"
                    }
                    1, 2 -> {
                        visible(mBinding.flowHot)
                        mBinding.flowStatus.setBackgroundResource(R.drawable.bg_tag_live_ing)
                        GlideUtils.loadGiftAsGist(context, "https://images.cdn.example/micro/schedule/new-home/in-live-gif2.gif",
                                0, mBinding.ivLiveStatus)
                        mBinding.tvLiveStatus.text = "直播中"
                    }
                    3 -> {
                        visible(mBinding.flowHot)
                        mBinding.flowStatus.setBackgroundResource(R.drawable.bg_tag_live_end)
                        GlideUtils.loadResourceImg(context, R.drawable.ic_tag_live_playback, mBinding.ivLiveStatus)
                        mBinding.tvLiveStatus.text = "复习课"
                    }
                }
                GlideUtils.loadResourceImg(context, R.drawable.ic_tag_live_person, mBinding.ivLiveHot)
                // pv is shown next to the person icon as the hot counter.
                mBinding.tvLiveHot.text = data.pv.toString()
            }
        }
    }

    /**
     * 课程样式二
     */
    class CourseTwoViewHolder(val mBinding: ItemCourseStyleTwoBinding) : BaseViewHolder(mBinding.root) {

        /**
         * This holder is not an inner class, so it takes its Context from the inflated view and
         * cannot read isHome.
         */
        val context: Context = mBinding.root.context
        var model: CourseModel? = null

        init {
            // Same routing rule as style one, with the "homePlayback" source string. The listener
            // is wrapped in MyOnClickListener, and this path sends no analytics event.
            mBinding.root.setOnClickListener(MyOnClickListener(View.OnClickListener {
                model?.run {
                    val screenMode = if (this.isLiveIng || this.isPlayback) {
                        this.screenMode
                    } else {
                        -1
                    }
                    RouterManager.toLiveActivity(this.lecturer.code, this.roomId,
                            this.subjectCode, "homePlayback", screenMode)
                }
            }))
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            if (data != null) {
                data as CourseModel
                model = data
                GlideUtils.loadImageShade(context, data.lecturer?.avatar, R.drawable.shape_placeholder_gray, mBinding.ivImage)
                GlideUtils.loadImage(context, data.lecturer?.avatar, R.drawable.shape_placeholder_gray, mBinding.ivImage)
                mBinding.tvCourseName.text = data.title
                // Html.fromHtml colours the lecturer name and puts the lecturer titles after the
                // separator.
                mBinding.tvCourseDesc.text = Html.fromHtml("<font color=#333333>${data.lecturer.name}</font>｜${data.lecturer.titles}")
                mBinding.tvCourseLabel.text = data.levelDesc
                // The playback flag is made visible on every bind, since this holder is used only
                // for Playback section rows.
                visible(mBinding.tvFlagPlayback)
            }
        }
    }

    /**
     * 课程列表
     */
    inner class TodayAllViewHolder(mBinding: ItemHomeTodayAllBinding) : BaseViewHolder(mBinding.root) {

        /**
         * Opens the full Today course list (type 1001) and logs the all-courses click event. The
         * row has no data to bind.
         */
        init {
            mBinding.todayAllCourse.setOnClickListener {
                RouterManager.toCourseListActivity(1001)
                SensorsUtil.touchClickEvent("click_homePage_allCourse_btn")
            }
        }
    }

    inner class NavigationViewHolder(val mBinding: ItemHomeNavigationBinding) : BaseViewHolder(mBinding.root) {

        init {
            // Assigns analytics aliases to five of the six navigation entries. The paid-course
            // entry gets none.
            SensorsUtil.setViewAlias(mBinding.tvStartLive, "click_homepage_start_live_btn")
            SensorsUtil.setViewAlias(mBinding.tvNavClasses, "click_homePage_myclass_btn")
            SensorsUtil.setViewAlias(mBinding.tvNavCourseTable, "click_homePage_mytimetable_btn")
            SensorsUtil.setViewAlias(mBinding.tvNavWeekNewCourse, "click_homePage_new_lesson_of_week_btn")
            SensorsUtil.setViewAlias(mBinding.tvNavList, "click_homePage_ranking_btn")

            // Teachers are sent to the lecturer center web page. Other users open the user pusher
            // screen.
            mBinding.tvStartLive.setOnClickListener {
                if (UserManager.getManager().isTeacher()) {
                    WebViewActivity.startWebActivity(Common.getLecturerCenterURL())
                } else {
                    RouterManager.toUserPusherActivity()
                }
            }
            mBinding.tvNavClasses.setOnClickListener {
                Utils.intenTo(TeacherClassActivity::class.java)
            }
            mBinding.tvNavCourseTable.setOnClickListener {
                Utils.intenTo(CourseTableActivity::class.java)
            }
            mBinding.tvNavWeekNewCourse.setOnClickListener {
                // Opens the course list with type 4, the same value the style-one handler maps to
                // its week-new-lesson event.
                RouterManager.toCourseListActivity(4)
            }
            mBinding.tvNavPaidCourse.setOnClickListener {
                Utils.intenTo(PaidCourseActivity::class.java)
            }
            mBinding.tvNavList.setOnClickListener {
                // Opens a hybrid web page built from the "Popularlist" path, with an empty
                // parameter map.
                RouterManager.toDSWebView(WebUrlUtils.joinUrl(Common.getHybridUrl("Popularlist"), HashMap()))
            }
        }

        /**
         * Navigation rows carry no data; all behaviour is wired once in init.
         */
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
        }
    }

}
