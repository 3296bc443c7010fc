/*
 * Shows one work's details in a three-column grid list and lets the user like it, share it, page
 * through its likes or comments, and post comments or replies. initData wires the list, reads the
 * work code from the host activity's intent and asks the presenter for the details. showWorkDetail
 * fills the adapter and then chains the teacher-remark and comment requests. Presenter results
 * return through the WorkDetailView callbacks, which store the seqno of the last row so that the
 * next load-more request continues from it. The fields model, toCommentUserId and the two seqno
 * values are shared by the click listeners, the scroll listeners and these callbacks.
 */
package com.bellevik.live.modules.fragment

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.bellevik.live.R
import com.bellevik.live.gone
import com.bellevik.live.visible
import com.bellevik.live.adapter.WorkPostModuleAdapter
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.manager.SessionManager
import com.bellevik.live.manager.UserManager
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.PostRemarkModel
import com.bellevik.live.model.WorkDetailsModel
import com.bellevik.live.model.WorkLikeBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.presenter.WorkDetailPresenter
import com.bellevik.live.modules.view.WorkDetailView
import com.bellevik.live.utils.KeyboardChangeListener
import com.bellevik.live.utils.RecyclerViewAnimUtil
import com.bellevik.live.utils.ShareUtil
import com.bellevik.live.utils.SoftKeyboardUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.widget.RecycleOnScrollListener
import com.bellevik.live.widget.WorkGridLayoutManager

import kotlinx.android.synthetic.main.fragment_work_details.*

import org.greenrobot.eventbus.EventBus

/**
 * Implements WorkDetailView so the presenter can push results here, and KeyBoardListener so the
 * comment bar can switch between a send mode and a like-and-share mode.
 */
class WorkDetailsFragment: BaseFragment<WorkDetailPresenter>(), WorkDetailView, KeyboardChangeListener.KeyBoardListener {

    /**
     * Shared by the span lookup and the floating-tab scroll listener, which reads the first
     * visible position from it.
     */
    val manager = WorkGridLayoutManager(context, 3)
    private var mKeyboardChangeListener: KeyboardChangeListener? = null
    /**
     * Set in onAttach only when the host context implements FragmentCallback; otherwise the author
     * name is never passed on.
     */
    private var mCallBack: FragmentCallback? = null

    lateinit var mAdapter: WorkPostModuleAdapter
    var model: WorkDetailsModel? = null       // 作品详情
    private var workCode: String? = ""        // 作品code
    /**
     * Empty means a top-level comment; otherwise it holds the user id being replied to. The
     * adapter's remark listener sets it, and hiding the keyboard clears it.
     */
    private var toCommentUserId = ""          // 被评人
    /**
     * Seqno of the last loaded like row. Null sends a fresh request to the presenter and also
     * blocks load-more in onLoadMore.
     */
    private var praiseSeqno: Int? = null      // 点赞分页索引
    private var commentSeqno: Int? = null     // 评论分页索引
    /**
     * Stays -1 until the first scroll-state change measures lay_tab; until then the non-2008
     * branch of the scroll listener returns early.
     */
    var mSuspensionHeight = -1F               // 悬浮tab高度

    interface FragmentCallback {

        fun setAuthorName(authorName: String)
    }

    override fun createPresenter(): WorkDetailPresenter =
        WorkDetailPresenter(this)

    override fun getContentView(): Int =
        R.layout.fragment_work_details

    companion object {

        fun instance(): WorkDetailsFragment =
            WorkDetailsFragment()
    }

    override fun initData() {
        initRecyclerView()
        // A missing extra leaves workCode null, and it is passed to the presenter as is.
        workCode = activity?.intent?.getStringExtra("code")

        // 监听键盘弹起
        mKeyboardChangeListener = KeyboardChangeListener(activity)
        mKeyboardChangeListener?.setKeyBoardListener(this)

        presenter?.getWorkForumDetail(workCode)
    }

    private fun initRecyclerView() {
        val space5 = resources.getDimension(R.dimen.dime_5dp)
        val space10 = resources.getDimension(R.dimen.dime_10dp)

        // 关闭默认的动画效果
        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(recycler_view)

        recycler_view.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // Type 2003 rows get 5dp below them, type 2000 rows get no extra space, and every
                // other type gets 10dp. The pixel values are truncated by toInt.
                if (mAdapter.getItemViewType(position) == 2003) {
                    outRect.bottom = space5.toInt()
                } else if (mAdapter.getItemViewType(position) != 2000) {
                    outRect.bottom = space10.toInt()
                }
            }
        })

        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // 第一个可见Item的索引
            var firstPosition: Int = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // When the first visible row is type 2008, lay_tab is moved up by its own height
                // while that row's top is below the list top, and pinned at 0 once the row reaches
                // the top. Otherwise the tab shows only past the adapter's tabPosition: with
                // tabPosition 4, first row 5 gives y 0 and first row 4 gives minus the height.
                firstPosition = manager.findFirstVisibleItemPosition()
                if (mAdapter.getItemViewType(firstPosition) == 2008) {
                    val view = manager.findViewByPosition(firstPosition)
                    view?.let {
                        if (it.top > 0) {
                            lay_tab.y = -mSuspensionHeight
                        } else {
                            lay_tab.y = 0F
                        }
                    }
                } else {
                    if (mAdapter.tabPosition == -1 || mSuspensionHeight == -1F) {
                        return
                    }

                    if (firstPosition > mAdapter.tabPosition) {
                        lay_tab.y = 0F
                    } else {
                        lay_tab.y = -mSuspensionHeight
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The height is re-measured on every scroll-state change, so onScrolled calls made
                // before the first change hit the early return.
                lay_tab?.let{ mSuspensionHeight = it.height.toFloat() }
            }
        })

        mAdapter = WorkPostModuleAdapter(activity as BaseViewActivity, true)
        recycler_view.adapter= mAdapter
        mAdapter.bindToRecyclerView(recycler_view)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (mAdapter.getItemViewType(position) == 2003) 1 else 3
        }
        recycler_view.layoutManager = manager
        recycler_view.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener{

            override fun onChildViewAttachedToWindow(view: View) {
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // 找到对应的播放器，获取播放地址对比当前播放地址，地址相同且不是全屏状态下释放
                if (view.id == R.id.work_video) {
                    val videoPlayer = view.findViewById<JzvdStd>(R.id.jz_video)
                    if (Jzvd.CURRENT_JZVD != null && videoPlayer.jzDataSource.containsTheUrl(
                            Jzvd.CURRENT_JZVD.jzDataSource.currentUrl
                        )) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos()
                        }
                    }
                }
            }
        })

        recycler_view.addOnScrollListener(object : RecycleOnScrollListener() {
            override fun onLoadMore() {
                // Load-more only continues the tab the adapter currently shows, and only while a
                // seqno is stored. An empty page sets the seqno to null and stops further
                // requests; other tab types do nothing.
                when (mAdapter.tabType) {
                    WorkPostModuleAdapter.TabType.COMMENT -> {
                        if (commentSeqno != null) {
                            requestComment()
                        }
                    }

                    WorkPostModuleAdapter.TabType.PRAISE -> {
                        if (praiseSeqno != null) {
                            requestPraise()
                        }
                    }
                }
            }
        })

        // 点赞
        mAdapter.setPraiseListener { clickPraiseTab() }
        // 评论
        mAdapter.setCommentListener { clickCommentTab() }
        // 点赞评论类型
        mAdapter.setTabListener { type ->
            model?.let {
                // 点赞、评论数量
                tv_praise.text = "赞 ${it.likeCount}"
                tv_comment.text = "评论 ${it.cnt}"
                // Mirrors the adapter's tab type, so at most one of the two header labels is
                // selected.
                tv_praise.isSelected = type == WorkPostModuleAdapter.TabType.PRAISE
                tv_comment.isSelected = type == WorkPostModuleAdapter.TabType.COMMENT
            }
        }
        // 回复评论
        mAdapter.setRemarkListener { userId, authorName ->
            if (userId == SessionManager.getUserId()) {
                // Replying to one's own comment falls back to a plain comment with the default
                // hint.
                toCommentUserId = ""
                et_work_comment.hint = "说点什么..."
            } else {
                toCommentUserId = userId
                et_work_comment.hint = "回复$authorName"
            }

            // Opening the keyboard triggers onKeyboardChange, which swaps in the send button.
            SoftKeyboardUtil.showSoftKeyboard(activity, et_work_comment)
        }
        tv_praise.setOnClickListener(MyOnClickListener(View.OnClickListener {
            clickPraiseTab()
        }))
        tv_comment.setOnClickListener(MyOnClickListener(View.OnClickListener {
            clickCommentTab()
        }))
        iv_work_comment_praise.setOnClickListener(MyOnClickListener(View.OnClickListener {
            requestPraiseWork()
        }))
        iv_work_detail_share.setOnClickListener(MyOnClickListener(View.OnClickListener {
            // Does nothing if the fragment is no longer attached to an activity.
            val fragmentActivity = activity ?: return@OnClickListener

            val userModel = UserManager.getInstance().userModel
            val title = "${userModel.nickname}分享了TA喜欢的作品，快来“青柳”看看吧！"
            val content = "${model?.authorName}\n" + "${model?.authorName}的作品\n" + "学知识 交朋友"

            ShareUtil.shareWei(
                fragmentActivity,
                "http://download.example/",
                title,
                content,
                model?.authorAvatar
            )
        }))
        tv_comment_send.setOnClickListener(MyOnClickListener(View.OnClickListener {
            val desc = et_work_comment.text.toString()
            // Whitespace-only input is rejected with a toast. Only the trimmed text is posted,
            // with an empty target id for a top-level comment.
            if (TextUtils.isEmpty(desc.trim())) {
                ToastUtil.showToast("请输入评论内容")
            } else {
                if (TextUtils.isEmpty(toCommentUserId)) {
                    presenter?.postRemark(workCode, "", desc.trim())
                } else {
                    presenter?.postRemark(workCode, toCommentUserId, desc.trim())
                }
            }
        }))
        swip_work_detail.setOnRefreshListener {
            // Pull-to-refresh reloads the like list from the start when that tab is shown, and the
            // comment list for any other tab type.
            if (mAdapter.tabType == WorkPostModuleAdapter.TabType.PRAISE) {
                praiseSeqno = null
                requestPraise()
            } else {
                commentSeqno = null
                requestComment()
            }
        }
    }

    /**
     * 喜欢作品
     */
    private fun requestPraiseWork() {
        // Skipped while workCode is null; the author id is null if the details have not loaded
        // yet.
        workCode?.let {
            presenter?.likeCnt(it, model?.authorUserId)
        }
    }

    /**
     * 点赞按钮
     */
    private fun clickPraiseTab() {
        // Clearing the seqno makes the request start over, and stopScroll halts any ongoing fling
        // first.
        praiseSeqno = null
        recycler_view.stopScroll()
        requestPraise(true)
    }

    private fun requestPraise(isClick: Boolean = false) {
        // The stored seqno is the paging index; null is how this fragment asks for a fresh list.
        presenter?.queryWorkLikeList(workCode, praiseSeqno)
    }

    /**
     * 评论按钮
     */
    private fun clickCommentTab() {
        commentSeqno = null
        recycler_view.stopScroll()
        requestComment(true)
    }

    private fun requestComment(isClick: Boolean = false) {
        presenter?.queryRemarkList(workCode, commentSeqno)
    }

    private fun requestTeacherRemark() {
        presenter?.queryTeacherRemarkList(workCode)
    }

    /**
     * Keeps the model for the tab counts, sharing and like updates. It appends one type 2008 row
     * after the post rows and then requests teacher remarks and the first comment page.
     */
    override fun showWorkDetail(data: WorkDetailsModel) {
        model = data

        mAdapter.authorUserId = data.authorUserId

        mCallBack?.setAuthorName(data.authorName)
        val items = mAdapter.obtainPostItemModels(data)
        items.add(ItemModel(2008, data))
        mAdapter.replaceAll(items)
        // Any nonzero praised value marks the like icon as selected.
        iv_work_comment_praise.isSelected = data.praised != 0
        requestTeacherRemark()
        requestComment()
    }

    override fun showTeacherRemarkListResult(data: List<PostRemarkModel>) {
        if (data.isNotEmpty()) {

        } else {

        }
        // The list is handed to the adapter whether or not it is empty.
        mAdapter.loadTeacherRemark(data)
    }

    /**
     * Nothing happens if the details never loaded. Only the like count and the praised flag are
     * copied into the stored model, and the new data is then posted on the default EventBus.
     */
    override fun showLikeCnt(data: WorkDetailsModel) {
        model?.let {
            iv_work_comment_praise.isSelected = data.praised != 0
            it.likeCount = data.likeCount
            it.praised = data.praised
            EventBus.getDefault().post(ClickEvent(ClickEvent.Type.WORK_DETAIL_PRAISE_SUCCESS, null, data))
            mAdapter.refreshTab()

            // Reloads the like list from the start so that it includes the change.
            if (mAdapter.tabType == WorkPostModuleAdapter.TabType.PRAISE) {
                praiseSeqno = null
                requestPraise()
            }
        }
    }

    override fun showWorkLikeResult(refreshType: Int, data: List<WorkLikeBean.DataBean>) {
        swip_work_detail.isRefreshing = false
        if (data.isNotEmpty()) {
            // The last row's seqno becomes the cursor for the next load. An empty result clears
            // the cursor and shows a toast only when refreshType is not 0. The adapter receives
            // true only for refreshType 1.
            praiseSeqno = data[data.size - 1].seqno
        } else {
            praiseSeqno = null
            if (refreshType != 0) {
                ToastUtil.showToast("没有更多了")
            }
        }
        mAdapter.loadPraise(data, refreshType == 1)
    }

    override fun showCommentListResult(refreshType: Int, data: List<PostRemarkModel>) {
        swip_work_detail.isRefreshing = false
        if (data.isNotEmpty()) {
            // Same cursor rules as the like list, applied to comments.
            commentSeqno = data[data.size - 1].seqno
        } else {
            commentSeqno = null
            if (refreshType != 0) {
                ToastUtil.showToast("没有更多了")
            }
        }
        mAdapter.loadComment(data, refreshType == 1)
    }

    override fun showRemarkResult() {
        model?.let {
            // Raises the local comment count by one instead of reloading the details, refreshes
            // the tab labels and scrolls to the adapter's comment position.
            it.cnt++
            mAdapter.refreshTab()
            EventBus.getDefault().post(ClickEvent(ClickEvent.Type.WORK_DETAIL_COMMENT_SUCCESS, null, it))
            ToastUtil.showToast("评论成功")
            recycler_view.scrollToPosition(mAdapter.commentPosition)
            if (mAdapter.tabType == WorkPostModuleAdapter.TabType.COMMENT) {
                commentSeqno = null
                requestComment()
            }
        }
        // Runs even when model is null, so the keyboard is hidden and the input is cleared after
        // every successful post.
        SoftKeyboardUtil.hideSoftKeyboard(et_work_comment)
        et_work_comment.setText("")
    }

    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
        // While the keyboard is up, only the send button shows. Hiding it also drops any pending
        // reply target and restores the default hint.
        if (isShow) {
            iv_work_comment_praise.gone()
            iv_work_detail_share.gone()
            tv_comment_send.visible()
        } else {
            toCommentUserId = ""
            et_work_comment.hint = "说点什么..."
            iv_work_comment_praise.visible()
            iv_work_detail_share.visible()
            tv_comment_send.gone()
        }
    }

    override fun onAttach(context: Context) {
        // The host is captured before super.onAttach runs.
        if (context is FragmentCallback) {
            mCallBack = context
        }
        super.onAttach(context)
    }

    override fun onPause() {
        // Stops the adapter's audio and releases all video players when the fragment leaves the
        // foreground.
        mAdapter.audioControl.onPause()
        JzvdStd.releaseAllVideos()
        super.onPause()
    }

    override fun onDestroyView() {
        // Releases the adapter's audio player along with the view.
        mAdapter.audioControl.release()
        super.onDestroyView()
    }
}
