/*
 * Shows a user's home page: a collapsing header with the profile, follower counts and a follow
 * button, above a one-column list whose sections depend on whether the profile has a lecturer
 * code. initData wires the app bar, pull-to-refresh and paging, then request asks the presenter
 * for the profile. onUserProfileSuccess stores the profile, fills the header and builds the list
 * of title and placeholder items, firing one presenter query per section; each query's success
 * callback hands its result to the adapter. The cursor seqno and the isLoading flag are shared by
 * the scroll listener and onWorksListSuccess to page the moment list, while onClickEvent patches
 * the header and adapter when event-bus ClickEvents report changes made elsewhere.
 */
package com.bellevik.live.modules.main.me.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import cn.jzvd.JzvdStd

import com.bellevik.live.R
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.config.Common
import com.bellevik.live.databinding.FragmentUserHomePageBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.CourseModel
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.RewardLecturerModel
import com.bellevik.live.model.StudyCourseModel
import com.bellevik.live.model.ThankListModel
import com.bellevik.live.model.TitleModel
import com.bellevik.live.model.UserProfileModel
import com.bellevik.live.model.WorksModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.model.events.SignUpEvent
import com.bellevik.live.modules.main.me.adapter.UserHomePageAdapter
import com.bellevik.live.modules.main.me.mvp.contract.UserHomePageView
import com.bellevik.live.modules.main.me.mvp.presenter.UserHomePagePresenter
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.visible
import com.bellevik.live.widget.web.WebUrlUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.text.DecimalFormat

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus

class UserHomePageFragment : BaseFragmentV2<UserHomePagePresenter, FragmentUserHomePageBinding>(),
    UserHomePageView, View.OnClickListener {

    /**
     * Read from the "userId" argument in initData; falls back to an empty string, which is still
     * passed unchanged to getUserProfile.
     */
    private var userId = ""

    /**
     * Profile from the last onUserProfileSuccess. It is null until the first load, and each
     * handler that needs it returns early while it is null. Follow callbacks and bus events change
     * its fields in place.
     */
    private var userProfileModel: UserProfileModel? = null

    private var mAdapter: UserHomePageAdapter? = null

    /**
     * Paging cursor for the moment list. request resets it to null, so the first query asks for
     * the first page. onWorksListSuccess then sets it from the last item, or to null once a page
     * comes back empty. null makes onLoadMore show "no more data" instead of querying.
     */
    private var seqno: String? = null

    /**
     * Set just before a next-page query and cleared only in onWorksListSuccess, so repeated scroll
     * callbacks do not stack page requests.
     */
    private var isLoading = false

    override fun initData() {
        userId = arguments?.getString("userId") ?: ""

        // Every position returns all 3 spans, so the grid behaves as a single column.
        val layoutManager = GridLayoutManager(context, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 每一项都占满整行
                mAdapter?.getItemViewType(position)
                return 3
            }
        }
        viewBinding.recyclerView.layoutManager = layoutManager
        // The host activity must be a BaseViewActivity; the cast throws otherwise.
        val adapter = UserHomePageAdapter(activity as BaseViewActivity, childFragmentManager)
        mAdapter = adapter
        viewBinding.recyclerView.adapter = adapter
        // The adapter gets a lambda rather than a presenter, so getPresenter is called each time
        // the adapter uses it.
        adapter.mPresenter = { getPresenter() }
        adapter.bindToRecyclerView(viewBinding.recyclerView)

        // Within 20 px of fully expanded, the back button shows and pull-to-refresh is allowed.
        // Once the header scrolls further, refresh is disabled so a downward drag inside the
        // collapsed list does not reload the page.
        viewBinding.layAppbar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) <= 20) {
                viewBinding.layContainer.tvBack.alpha = 1f
                viewBinding.swipeRefresh.isEnabled = true
            } else {
                viewBinding.swipeRefresh.isEnabled = false
                viewBinding.layContainer.tvBack.alpha = 0f
            }

            // Toolbar fades in with collapse, e.g. an offset of -150 with a scroll range of 300
            // gives 0.5, and full collapse gives 1.
            val alpha: Float = (abs(verticalOffset)) / appBarLayout.totalScrollRange.toFloat()

            viewBinding.toolbar.alpha = alpha
        }

        viewBinding.swipeRefresh.setOnRefreshListener {
            request()
        }
        // onLoadMore comes from RecycleOnScrollListener; it is guarded by isLoading and by the
        // seqno cursor.
        viewBinding.recyclerView.addOnScrollListener(object : RecycleOnScrollListener() {
            override fun onLoadMore() {
                if (isLoading) return
                if (seqno == null) {
                    ToastUtil.showToast(R.string.no_more_data)
                } else {
                    // Before the profile has loaded, nothing is requested and isLoading stays
                    // false.
                    val m = userProfileModel ?: return
                    val nextSeqno = mAdapter?.getSeqno()
                    // The cursor is made non-null before the query, so onWorksListSuccess passes
                    // false to setPostModels and the page is appended rather than treated as a
                    // first page.
                    seqno = nextSeqno
                    isLoading = true
                    getPresenter().queryUserMomentList(m.userId, nextSeqno)
                }
            }
        })

        // Each view gets its own MyOnClickListener wrapping this fragment; onClick has no branch
        // for the praise count or avatar ids.
        setMyClickListener(
            viewBinding.layContainer.tvBack,
            viewBinding.tvBarBack,
            viewBinding.layContainer.tvChangeBackground,
            viewBinding.layContainer.tvEditProfile,
            viewBinding.layContainer.tvAttention,
            viewBinding.layContainer.tvFollowMeNum,
            viewBinding.layContainer.tvAttentionNum,
            viewBinding.layContainer.tvPraiseNum,
            viewBinding.layContainer.ivAvatar,
            viewBinding.layContainer.layOnLive,
        )
        // The spinner is turned on by hand for the first load; onUserProfileSuccess or showError
        // turns it off.
        viewBinding.swipeRefresh.isRefreshing = true
        request()
    }

    private fun setMyClickListener(vararg views: View) {
        for (view in views) {
            view.setOnClickListener(MyOnClickListener(this))
        }
    }

    private fun request() {
        // Clearing the cursor makes the moment query in onUserProfileSuccess start from the first
        // page, and any playing audio is paused before the list is rebuilt.
        seqno = null
        mAdapter?.mAudioController?.onPause()
        getPresenter().getUserProfile(userId)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_back, R.id.tv_bar_back -> {
                activity?.finish()
            }
            R.id.tv_change_background -> {
                RouterManager.toDSWebView(Common.getHybridUrl("Background"), true)
            }
            R.id.tv_edit_profile -> {
                RouterManager.toDSWebView(Common.getHybridUrl("PersonalInfo"), true)
            }
            R.id.tv_attention -> {
                val model = userProfileModel ?: return
                // A relation of "follow" or "both" means the profile is already followed.
                // Unfollowing asks for confirmation first, while following is sent at once; both
                // report back through onFollowSuccess.
                if (arrayOf("follow", "both").contains(model.relation)) {
                    AlertDialog.Builder(context)
                        .setTitle(getString(R.string.dialog_hint))
                        .setMessage("确定取消关注吗？")
                        .setPositiveButton("确定",
                            { dialog, which ->
                                getPresenter().unFollowUser(model.userId)
                            }).setNegativeButton("取消", null).show()
                } else {
                    getPresenter().followUser(model.userId)
                }
            }
            R.id.tv_follow_me_num -> { // 关注我的
                // Opens the follower list with the nav bar shown; the branch below adds
                // following=true to open the followed list instead.
                val map = HashMap<String, Any>()
                map["nav"] = "visible"
                map["userId"] = userProfileModel?.userId.toString()
                RouterManager.toDSWebView(WebUrlUtils.joinUrl(Common.getHybridUrl("WatchList"), map))
            }
            R.id.tv_attention_num -> { // 我的关注
                val map = HashMap<String, Any>()
                map["nav"] = "visible"
                map["following"] = "true"
                map["userId"] = userProfileModel?.userId.toString()
                RouterManager.toDSWebView(WebUrlUtils.joinUrl(Common.getHybridUrl("WatchList"), map))
            }
            R.id.lay_on_live -> { // 直播
                val model = userProfileModel ?: return
                // Tapping the live badge does nothing unless the profile is live.
                if (model.isLiveIng) {
                    RouterManager.toLiveActivity(model.lecCode, model.roomId, null, "homePage")
                }
            }
        }
        // Reached after every branch that finishes, but branches that return early while the
        // profile is null skip this tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun showError(msg: String?) {
        super.showError(msg)
        // Stops the refresh spinner whichever request failed.
        viewBinding.swipeRefresh.isRefreshing = false
    }

    override fun onUserProfileSuccess(model: UserProfileModel) {
        viewBinding.swipeRefresh.isRefreshing = false
        userProfileModel = model
        mAdapter?.userModel = model

        // A userType of 1 copies userId into lecCode, so such users take the lecturer branch below
        // even without a lecturer code from the server.
        if (model.userType == 1) {
            model.lecCode = model.userId
        }

        loadUserProfile()

        // A lecturer gets a thanks section and a course section, and anyone else gets medal
        // lecturers, recent live courses and moments. Each section is a title plus a content or
        // placeholder item, and the presenter query started next to it fills that item later
        // through the matching on…Success callback.
        val contents = ArrayList<ItemModel>()
        if (!TextUtils.isEmpty(model.lecCode)) { // 是老师
            contents.add(ItemModel(ItemModel.Type.ITEM_USER_HP_TITLE, TitleModel("感谢老师", 1001)))
            contents.add(ItemModel(ItemModel.Type.ITEM_USER_HP_TEACHER_THANK, null))
            getPresenter().getThankList(model.lecCode)
            contents.add(ItemModel(ItemModel.Type.ITEM_USER_HP_TITLE, TitleModel("老师课程", 1002)))
            contents.add(ItemModel(ItemModel.Type.ITEM_USER_HP_PLACEHOLDER, null))
            getPresenter().getLecturerCourseList(model.lecCode)
        } else {
            contents.add(ItemModel(ItemModel.Type.ITEM_USER_HP_TITLE, TitleModel("我的勋章老师", 1003)))
            contents.add(ItemModel(ItemModel.Type.ITEM_USER_HP_MEDAL, null))
            getPresenter().getRewardLecturerList(model.userId)
            contents.add(ItemModel(ItemModel.Type.ITEM_USER_HP_TITLE, TitleModel("最近看的直播", 1004)))
            contents.add(ItemModel(ItemModel.Type.ITEM_USER_HP_PLACEHOLDER, null))
            getPresenter().getUserCourseRecord(model.userId)
            contents.add(ItemModel(ItemModel.Type.ITEM_USER_HP_TITLE, TitleModel("我的动态", 1005)))
            contents.add(ItemModel(ItemModel.Type.ITEM_USER_HP_PLACEHOLDER, null))
            // seqno is null here after request, so this fetches the first page of moments.
            getPresenter().queryUserMomentList(model.userId, seqno)
        }

        // The whole list is replaced on every profile load, so a refresh rebuilds all sections.
        mAdapter?.replaceAll(contents)
    }

    private fun loadUserProfile() {
        val model = userProfileModel ?: return

        GlideUtils.loadImageShade(
            context,
            model.backImgUrl,
            R.drawable.shape_placeholder_gray,
            viewBinding.layContainer.ivImage
        )
        GlideUtils.loadImage(context,
            model.avatar,
            R.drawable.ic_default_avatar,
            viewBinding.ivBarAvatar)

        GlideUtils.loadImage(context,
            model.avatar,
            R.drawable.ic_default_avatar,
            viewBinding.layContainer.ivAvatar)

        viewBinding.tvBarName.text = model.nickName
        viewBinding.layContainer.tvName.text = model.nickName

        // An empty signature is replaced with a fixed default intro line.
        if (TextUtils.isEmpty(model.signature)) {
            viewBinding.layContainer.tvDesc.text = "简介：活到老学到老，学习使我快乐"
        } else {
            viewBinding.layContainer.tvDesc.text = "简介：" + model.signature
        }
        // Counts pass through getNumUnit, then getSmallSpanned puts the number above a smaller
        // label.
        viewBinding.layContainer.tvFollowMeNum.text =
            getSmallSpanned(getNumUnit(model.followedCount), "关注我的")
        viewBinding.layContainer.tvAttentionNum.text =
            getSmallSpanned(getNumUnit(model.followingCount), "我关注的")
        viewBinding.layContainer.tvPraiseNum.text =
            getSmallSpanned(getNumUnit(model.likedCount), "获赞")

        // All three buttons are hidden first so a refresh cannot leave a stale one visible. The
        // owner then gets background and edit buttons, and other viewers get the follow button.
        viewBinding.layContainer.tvChangeBackground.gone() // 换背景
        viewBinding.layContainer.tvEditProfile.gone() // 编辑
        viewBinding.layContainer.tvAttention.gone() // 关注
        if (model.isCanModify) { // 当前用户
            viewBinding.layContainer.tvChangeBackground.visible() // 换背景
            viewBinding.layContainer.tvEditProfile.visible() // 编辑
        } else {
            viewBinding.layContainer.tvAttention.visible() // 关注
            changeRelation()

            // 直播状态
            if (model.isLiveIng) {
                // A live profile gets a 3 dp ring around the avatar, the live badge and an
                // animated status image; otherwise the ring width is reset to 0 and the badge
                // hidden.
                viewBinding.layContainer.ivAvatar.setStrokeWidth(
                    UIUtils.dip2px(3f))
                viewBinding.layContainer.layOnLive.visible()
                GlideUtils.loadGiftAsGist(context,
                    "https://cdn.example/micro/schedule/new-home/in-live-gif2.gif",
                    0,
                    viewBinding.layContainer.ivLiveStatus)
            } else {
                viewBinding.layContainer.ivAvatar.setStrokeWidth(0)
                viewBinding.layContainer.layOnLive.gone()
            }
        }
    }

    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)
        when (event.type) {
            ClickEvent.Type.HOME_PAGE_BACK_GROUND_UPDATE -> { // 刷新背景
                val m = userProfileModel ?: return
                // Applied only when the logged-in user is the one whose page is shown.
                if (UserManager.getManager().userInfo.userId == m.userId && event.data != null) {
                    m.backImgUrl = event.data.toString()
                    GlideUtils.loadImageShade(context,
                        m.backImgUrl,
                        R.drawable.shape_placeholder_gray,
                        viewBinding.layContainer.ivImage)
                }
            }

            ClickEvent.Type.HOME_PAGE_INFO_UPDATE -> { // 刷新个人信息
                val m = userProfileModel ?: return
                if (UserManager.getManager().userInfo.userId == m.userId) {
                    val obj = event.data ?: return
                    // Profile edits arrive as a map with avatar, nickname and signature keys; any
                    // other payload is ignored.
                    if (obj !is Map<*, *>) {
                        return
                    }
                    m.avatar = obj["avatar"].toString()
                    m.nickName = obj["nickname"].toString()
                    m.signature = obj["signature"].toString()

                    GlideUtils.loadImage(context,
                        m.avatar,
                        R.drawable.ic_default_avatar,
                        viewBinding.ivBarAvatar)

                    GlideUtils.loadImage(context,
                        m.avatar,
                        R.drawable.ic_default_avatar,
                        viewBinding.layContainer.ivAvatar)

                    viewBinding.tvBarName.text = m.nickName
                    viewBinding.layContainer.tvName.text = m.nickName

                    if (TextUtils.isEmpty(m.signature)) {
                        viewBinding.layContainer.tvDesc.text = "简介：活到老学到老，学习使我快乐"
                    } else {
                        viewBinding.layContainer.tvDesc.text = "简介：" + m.signature
                    }
                }
            }

            ClickEvent.Type.HOME_PAGE_FOLLOW_UPDATE -> {
                val obj = event.data ?: return
                if (obj is Boolean) {
                    val m = userProfileModel ?: return

                    if (obj) {
                        // Adjusts this page's followed count by one per follow or unfollow
                        // reported elsewhere, with no check of whose page this is.
                        m.followingCount++
                    } else {
                        m.followingCount--
                    }
                    viewBinding.layContainer.tvAttentionNum.text = getSmallSpanned(
                        getNumUnit(m.followingCount), "我关注的")
                }
            }

            ClickEvent.Type.WORKS_INFO_UPDATE -> {
                val works = event.data ?: return
                if (works is WorksModel) {
                    mAdapter?.refreshWorks(works)
                }
            }

            ClickEvent.Type.WORKS_DELETE -> {
                val works = event.data ?: return
                if (works is WorksModel) {
                    mAdapter?.removeWorks(works)
                }
            }

            ClickEvent.Type.COURSE_APPLY_SUCCESS -> { // 预约成功刷新
                // The payload is cast directly to SignUpEvent and handed to the adapter to mark
                // the course as signed up.
                val data = event.data as SignUpEvent
                mAdapter?.signUpCourse(data)
            }

            ClickEvent.Type.CHANGE_RELATION_SUCCESS -> { // 关注状态变化后刷新列表
                // onFollowSuccess posts an event of this type with an Int of 1 or 0 and the user
                // id string, and the adapter updates matching entries with that state.
                val isFollow = event.data as? Int ?: return
                mAdapter?.follow((event.flag as String), isFollow)
            }
            else -> {}
        }
    }

    private fun changeRelation() {
        val model = userProfileModel ?: return

        val relation = model.relation ?: ""
        // Same rule as onClick: "follow" or "both" shows the followed style, and anything else,
        // including null, shows the follow style.
        if (arrayOf("follow", "both").contains(relation)) {
            viewBinding.layContainer.tvAttention.setBackgroundResource(R.drawable.bg_white_arc)
            viewBinding.layContainer.tvAttention.text = "已关注"
        } else {
            viewBinding.layContainer.tvAttention.setBackgroundResource(R.drawable.bg_main_arc)
            viewBinding.layContainer.tvAttention.text = "+ 关注"
        }
    }

    private fun getSmallSpanned(num: String, content: String): Spanned {
        // Builds "number\nlabel" and shrinks only the label to 12 dp, e.g. "12\n获赞" has length 5
        // and the span covers 3 to 5. getNumUnit never returns an empty string, so the span is
        // always applied here.
        val string = SpannableString("$num\n$content")
        if (!TextUtils.isEmpty(num)) {
            val span = AbsoluteSizeSpan(UIUtils.dip2px(12f))
            string.setSpan(
                span, string.length - content.length, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return string
    }

    // 超过9999时以万为单位显示
    private fun getNumUnit(num: Int): String {
        // Numbers up to 9999 are shown as is. Larger ones are divided by 10000 and formatted with
        // one decimal, e.g. 12345 gives 1.2345 and "1.2万", and 100000 gives "10.0万".
        if (num > 9999) {
            val decimalFormat = DecimalFormat("#.0")
            val d = num * 1.0 / 10000
            return decimalFormat.format(d) + "万"
        }
        return num.toString()
    }

    override fun onFollowSuccess(relation: String?, isFollow: Boolean) {
        val model = userProfileModel ?: return
        // An empty relation leaves the profile and counts unchanged and posts no event.
        if (TextUtils.isEmpty(relation)) {
            return
        }

        model.relation = relation
        if (isFollow) {
            // The viewer's follow changes how many people follow this profile, so followedCount
            // moves by one and the follower label is redrawn.
            model.followedCount++
        } else {
            model.followedCount--
        }

        viewBinding.layContainer.tvFollowMeNum.text =
            getSmallSpanned(getNumUnit(model.followedCount), "关注我的")
        changeRelation()

        // Broadcasts the new state (1 follow, 0 unfollow) with the user id so other pages, and
        // this page's adapter through onClickEvent, can update.
        EventBus.getDefault().post(
            ClickEvent(
                ClickEvent.Type.CHANGE_RELATION_SUCCESS,
                null,
                if (isFollow) 1 else 0,
                model.userId)) // 刷新其他page关注状态
    }

    override fun onRewardLecturerModelsSuccess(models: ArrayList<RewardLecturerModel>) {
        mAdapter?.setRewardLecturerModels(models)
    }

    override fun onLecturerCourseModelsSuccess(models: ArrayList<CourseModel>) {
        mAdapter?.setLecturerCourseModel(models)
    }

    override fun onThankListModelSuccess(model: ThankListModel?) {
        // A null thanks list leaves the thanks section as it was.
        model?.let { mAdapter?.setTeacherThank(it) }
    }

    override fun onStudyCourseModelsSuccess(models: ArrayList<StudyCourseModel>) {
        mAdapter?.setStudyCourseModels(models)
    }

    override fun onWorksListSuccess(data: ArrayList<WorksModel>?) {
        isLoading = false
        val m: List<WorksModel> = data ?: emptyList()

        // The second argument is true only for a first page, after request reset the cursor.
        mAdapter?.setPostModels(m, seqno == null)
        // An empty next page means paging is exhausted, so the cursor is cleared and later scrolls
        // only show the toast. Otherwise the last item's seqno becomes the cursor, which is also
        // null for an empty first page.
        if (m.isEmpty() && seqno != null) {
            ToastUtil.showToast(getString(R.string.no_more_data))
            seqno = null
        } else {
            seqno = data?.lastOrNull()?.seqno
        }
    }

    override fun onPause() {
        // Audio is paused and every video player released whenever the page leaves the foreground.
        mAdapter?.mAudioController?.onPause()
        JzvdStd.releaseAllVideos()
        super.onPause()
    }

    override fun onDestroyView() {
        // The audio controller is released along with the view, not just paused.
        mAdapter?.mAudioController?.release()
        super.onDestroyView()
    }

    /**
     * Builds a new UserHomePagePresenter bound to this view on every call.
     */
    override fun getPresenter(): UserHomePagePresenter {
        return UserHomePagePresenter(this)
    }


    companion object {

        /**
         * Stores the id under "userId", the key initData reads back.
         */
        fun instance(userId: String): UserHomePageFragment {
            val bundle = Bundle()
            bundle.putString("userId", userId)
            val fragment = UserHomePageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewBinding(inflater: LayoutInflater) = FragmentUserHomePageBinding.inflate(inflater)

}
