/*
 * Shows reward and audience statistics for one course room, either for its live session (tab 1) or
 * for its review class (any other tab, including null). The host calls setData first to supply the
 * course code, room id, tab and an external refresh layout; initData then labels the stat cards
 * and starts the first load. requestApi asks the presenter for both course detail and a page of
 * reward records. Detail results come back through onAction and fill the stat cards, while reward
 * pages come back through showListResult and feed the shared dataList that MyAdapter renders.
 * Pulling to refresh resets paging, and scrolling to the bottom of the NestedScrollView loads the
 * next page.
 */
package com.bellevik.live.modules.teacher.ui.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.gone
import com.bellevik.live.invisible
import com.bellevik.live.model.CourseDetailBean
import com.bellevik.live.model.LiveRewardListBean
import com.bellevik.live.modules.main.common.mvp.contract.CourseManageDataView
import com.bellevik.live.modules.main.live.common.UserRoomLevelUtil
import com.bellevik.live.modules.teacher.mvp.presenter.CourseManageDataPresenter
import com.bellevik.live.utils.MathUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.share.GlobalShareUtil
import com.bellevik.live.visible
import com.bellevik.live.widget.CustomSwipeRefreshLayout
import com.umeng.socialize.bean.SHARE_MEDIA
import org.json.JSONObject

class LivingDataFragment : BaseFragment<CourseManageDataPresenter>(), CourseManageDataView {

    private var courseCode: String? = null
    private var roomId: String? = null
    private var tab: Int? = null
    /**
     * Owned by the host; this fragment only sets its listener and clears its spinner when a page
     * arrives.
     */
    private var swipeRefreshLayout: CustomSwipeRefreshLayout? = null
    private var mCourseDetailBean: CourseDetailBean? = null

    /**
     * Rows for every page loaded so far; page 1 replaces the contents and later pages append, and
     * MyAdapter reads it directly.
     */
    private val dataList = ArrayList<LiveRewardListBean.DataBean.ListBean>()
    private var pageNo = 1
    private var pageSize = 20
    /**
     * Set once the loaded rows reach the server's totalCount; it blocks further paging until a
     * pull-to-refresh clears it.
     */
    private var noMoreData: Boolean = false

    /**
     * Must run before initData, because requestApi does nothing while courseCode or roomId is
     * null.
     */
    fun setData(
        courseCode: String?,
        tab: Int?,
        roomId: String?,
        swipeRefreshLayout: CustomSwipeRefreshLayout?
    ) {
        this.courseCode = courseCode
        this.roomId = roomId
        this.tab = tab
        this.swipeRefreshLayout = swipeRefreshLayout
    }

    override fun getContentView(): Int {
        return R.layout.fragment_living_data
    }

    override fun createPresenter(): CourseManageDataPresenter {
        return CourseManageDataPresenter(this)
    }

    override fun initData() {
        // Review-class mode: retitles the list, sets an explanatory line in tv_course_time, and
        // hides the reward-amount and commenter cards. In live mode tv_course_time is later
        // replaced with the course duration in onAction.
        if (tab == null || tab != 1) {
            requireView().findViewById<TextView>(R.id.tv_live_detail).text = "复习课打赏明细"
            requireView().findViewById<TextView>(R.id.tv_course_time).text =
                "学员也可以在复习课时关注老师、打赏鼓励，数据将实时更新。"
            requireView().findViewById<View>(R.id.include_5).invisible()
            requireView().findViewById<View>(R.id.include_6).invisible()
        } else {
            requireView().findViewById<TextView>(R.id.tv_live_detail).text = "直播打赏明细"
            requireView().findViewById<View>(R.id.include_5).visible()
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_live_data).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_live_data).adapter = MyAdapter()

        // The six included cards share one layout, so each gets its caption here and its number
        // later from onAction.
        requireView().findViewById<View>(R.id.include_1)
            .findViewById<TextView>(R.id.tv_desc).text = "观看人次"
        requireView().findViewById<View>(R.id.include_2)
            .findViewById<TextView>(R.id.tv_desc).text = "玫瑰花"
        requireView().findViewById<View>(R.id.include_3)
            .findViewById<TextView>(R.id.tv_desc).text = "打赏人数"
        requireView().findViewById<View>(R.id.include_4)
            .findViewById<TextView>(R.id.tv_desc).text = "收获关注"
        requireView().findViewById<View>(R.id.include_5)
            .findViewById<TextView>(R.id.tv_desc).text = "打赏金额"
        requireView().findViewById<View>(R.id.include_6)
            .findViewById<TextView>(R.id.tv_desc).text = "评论人数"
        requestApi(true)
        swipeRefreshLayout?.setOnRefreshListener {
            // Paging restarts so that showListResult, seeing page 1, replaces dataList instead of
            // appending to it.
            pageNo = 1
            noMoreData = false
            requestApi(true)
        }
        val nestedscrollview =
            requireView().findViewById<NestedScrollView>(R.id.nested)
        nestedscrollview.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                val scrollview = v.getChildAt(0)
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height. For example, 3000 px of content in a 1200 px viewport triggers at
                // scrollY 1800.
                if (scrollY == (scrollview
                        .measuredHeight - v.measuredHeight)
                ) { // 表示滑动到scrollview底部
                    if (noMoreData) {
                        ToastUtil.showToast(R.string.no_more_data)
                        return
                    }
                    // The page number is raised before the request, and showListResult reads it to
                    // decide between appending and replacing.
                    pageNo++
                    requestApi(false)
                }
            }
        })
        requireView().findViewById<RelativeLayout>(R.id.rl_share_playback)
            .setOnClickListener {
                // The share payload carries only the room id. mCourseDetailBean?.data is null if
                // the detail response has not arrived yet.
                val json = JSONObject()
                json.put("roomId", roomId)
                GlobalShareUtil.share(
                    requireActivity(),
                    hashMapOf("info" to json.toString(), "channel" to "liveData"),
                    SHARE_MEDIA.WEIXIN,
                    113,
                    mCourseDetailBean?.data,
                    true
                )
            }
    }


    /**
     * The list type sent is 1 for live mode and 2 otherwise. Each call, paging included, also
     * re-requests course detail, so onAction runs again on every page load.
     */
    private fun requestApi(isRefresh: Boolean) {
        if (courseCode != null && roomId != null) {
            presenter?.requestCourseDetail(courseCode!!)
            presenter?.getLiveRewardList(
                roomId!!,
                if (tab == null || tab != 1) 2 else 1,
                pageNo,
                pageSize,
                isRefresh
            )
        }

    }

    /**
     * A null response or list leaves dataList unchanged, but the refresh spinner is still stopped
     * and the adapter is still notified.
     */
    override fun showListResult(data: LiveRewardListBean?, isRefresh: Boolean) {
        swipeRefreshLayout?.isRefreshing = false
        data?.data?.list?.let {
            // When the first page is empty, the list is hidden and the empty view is shown. When
            // it is not empty, the rows replace dataList and the list is shown again.
            if (pageNo == 1) {
                if (it.isEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_live_data).gone()
                    requireView().findViewById<TextView>(R.id.empty_view).visible()
                } else {
                    dataList.clear()
                    dataList.addAll(it)
                    requireView().findViewById<RecyclerView>(R.id.recycler_live_data).visible()
                    requireView().findViewById<TextView>(R.id.empty_view).gone()
                }
            } else {
                if (it.isNotEmpty()) {
                    dataList.addAll(it)
                }
            }
            // For example, with totalCount 45 and pageSize 20, the pages bring the count to 20,
            // then 40, then 45, and the third page sets noMoreData.
            if (dataList.size >= data.data!!.totalCount) {
                noMoreData = true
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_live_data).adapter?.notifyDataSetChanged()
    }

    override fun onAction(code: Int, obj: Any?) {
        // Only code 200 that carries a CourseDetailBean is handled; every other code is ignored.
        when (code) {
            200 -> {
                if (obj is CourseDetailBean) {
                    mCourseDetailBean = obj
                    requireView().findViewById<TextView>(R.id.tv_course_name).text =
                        obj.data.categoryName
                    // The duration line is written only in live mode, so the review-mode
                    // explanation set in initData stays in place.
                    if (tab != null && tab == 1) {
                        requireView().findViewById<TextView>(R.id.tv_course_time).text =
                            "课程时长 " + obj.data.durationStr
                    }
                    // Review mode fills four cards from playBackData. Live mode fills all six from
                    // livingData, including the reward amount and commenter count, which only that
                    // mode shows.
                    if (tab == null || tab != 1) {
                        val playBackData = obj.data.playBackData //复习课
                        requireView().findViewById<View>(R.id.include_1)
                            .findViewById<TextView>(R.id.tv_num).text =
                            playBackData.viewCnt.toString()
                        requireView().findViewById<View>(R.id.include_2)
                            .findViewById<TextView>(R.id.tv_num).text =
                            playBackData.callLikeCnt.toString()
                        requireView().findViewById<View>(R.id.include_3)
                            .findViewById<TextView>(R.id.tv_num).text =
                            playBackData.rewardUv.toString()
                        requireView().findViewById<View>(R.id.include_4)
                            .findViewById<TextView>(R.id.tv_num).text =
                            playBackData.followerCnt.toString()
                    } else {
                        val livingData = obj.data.livingData
                        requireView().findViewById<View>(R.id.include_1)
                            .findViewById<TextView>(R.id.tv_num).text =
                            livingData.viewCnt.toString()
                        requireView().findViewById<View>(R.id.include_2)
                            .findViewById<TextView>(R.id.tv_num).text =
                            livingData.callLikeCnt.toString()
                        requireView().findViewById<View>(R.id.include_3)
                            .findViewById<TextView>(R.id.tv_num).text =
                            livingData.rewardUv.toString()
                        requireView().findViewById<View>(R.id.include_4)
                            .findViewById<TextView>(R.id.tv_num).text =
                            livingData.followerCnt.toString()
                        requireView().findViewById<View>(R.id.include_5)
                            .findViewById<TextView>(R.id.tv_num).text =
                            MathUtil.divide(livingData.rewardAmount, 100, 2).toString()
                        requireView().findViewById<View>(R.id.include_6)
                            .findViewById<TextView>(R.id.tv_num).text =
                            livingData.commentUserNum.toString()
                    }
                }
            }
        }
    }

    /**
     * Renders dataList rows in the order they were loaded, with each row showing an avatar,
     * nickname, amount and level badge.
     */
    inner class MyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val inflate =
                LayoutInflater.from(context).inflate(R.layout.item_course_detail, null)

            return ItemViewHolder(inflate)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val itemViewHolder = viewHolder as ItemViewHolder
            val dataBean = dataList[position]
            GlideUtils.loadImage(
                activity,
                dataBean.avatar,
                R.drawable.ic_default_avatar,
                itemViewHolder.ivLiveAvatar
            )
            itemViewHolder.tvLiveNickname.text = dataBean.nickName
            // The amount is scaled like the live reward card: divided by 100 to two decimal
            // places, then suffixed with the yuan character.
            itemViewHolder.tvPrice.text = "${MathUtil.divide(dataBean.rewardAmount, 100, 2)}元"
            // Clearing the badge first stops a recycled row from keeping the previous row's badge
            // when this row has no level.
            itemViewHolder.ivLevel.setImageResource(0)
            val levelModel = UserRoomLevelUtil.getLevelModel(dataBean.fansType)
            // A badge loads only when fansType maps to a model whose level is above 0; a null
            // model or level 0 leaves the badge empty.
            if (levelModel != null && levelModel.level > 0) {
                GlideUtils.loadImage(
                    itemViewHolder.ivLevel.context,
                    levelModel.url,
                    0,
                    itemViewHolder.ivLevel
                )
            }
        }

    }

    /**
     * Looks up the four row views once at creation, so onBindViewHolder does not search the item
     * layout again on every bind.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivLiveAvatar: ImageView = view.findViewById(R.id.iv_live_avatar)
        val tvLiveNickname: TextView = view.findViewById(R.id.tv_live_nickname)
        val ivLevel: ImageView = view.findViewById(R.id.iv_level)
        val tvPrice: TextView = view.findViewById(R.id.tv_price)
    }
}
