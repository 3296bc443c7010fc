/*
 * Shows one work post with its comments and praise list, and lets the user reply, praise, share
 * and delete comments. initData reads the arguments, builds the list and asks the presenter for
 * the post detail; showWorkDetail then fills the list, appends a tab item, and requests teacher
 * remarks and the first comment page. The comment and praise lists page by a seqno cursor, and an
 * isLoading flag stops overlapping requests. Presenter callbacks update the counts in model,
 * refresh the tab and post ClickEvents on EventBus.
 */
package com.bellevik.live.modules.main.ugc.workpost

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JzvdStd
import cn.jzvd.Jzvd
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.dialog.DeleteRemarkDialog
import com.bellevik.live.gone
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.PostRemarkModel
import com.bellevik.live.model.WorkDetailsModel
import com.bellevik.live.model.WorkLikeBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.ugc.workpost.WorkPostModuleAdapter.TabType
import com.bellevik.live.modules.main.ugc.workpost.mvp.WorkDetailPresenter
import com.bellevik.live.modules.main.ugc.workpost.mvp.contract.WorkDetailView
import com.bellevik.live.modules.teacher.ui.dialog.HintConfirmDialog
import com.bellevik.live.utils.KeyboardChangeListener
import com.bellevik.live.utils.RecyclerViewAnimUtil
import com.bellevik.live.utils.SoftKeyboardUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.share.GlobalShareUtil
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.visible
import com.bellevik.live.widget.WorkGridLayoutManager
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.fragment_work_details.view.*
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the presenter's view and as the keyboard listener; both call back into it on the
 * presenter's results and on keyboard changes.
 */
class WorkDetailsFragment : BaseFragment<WorkDetailPresenter>(), WorkDetailView,
    KeyboardChangeListener.KeyBoardListener {
    /**
     * Read from the "code" argument in initData and sent with every presenter query; when it is
     * null, requestPraiseWork sends nothing.
     */
    private var workCode: String? = ""
    private var mCallBack: FragmentCallback? = null
    /**
     * Null until showWorkDetail runs, so the tab texts, share, like and comment-count updates do
     * nothing before the detail arrives.
     */
    var model: WorkDetailsModel? = null

    lateinit var mAdapter: WorkPostModuleAdapter
    /**
     * Falls back to 1 when the argument is missing; it is given to the adapter's constructor, so
     * it must be read before initRecyclerView.
     */
    var mWorkListType = 1
    private var mKeyboardChangeListener: KeyboardChangeListener? = null
    /**
     * Paging cursor: the seqno of the last comment loaded. Null asks for the first page, and
     * load-more only fires while it is non-null. For example, a page ending at seqno 57 makes the
     * next request pass 57.
     */
    private var commentSeqno: Int? = null
    private var praiseSeqno: Int? = null
    /**
     * Set by requestPraise and requestComment; cleared by both list results and by showError, so
     * onLoadMore cannot stack requests.
     */
    private var isLoading = false
    /**
     * Empty means the comment goes to the post itself. onRemarkListener sets it to the user being
     * replied to, and hiding the keyboard clears it.
     */
    private var toCommentUserId = ""
    val manager = WorkGridLayoutManager(context, 3)
    /**
     * Stays -1 until the first scroll-state change measures lay_tab; while it is -1, the non-tab
     * branch of onScrolled leaves the overlay alone.
     */
    var mSuspensionHeight: Float = -1F
    private val mDeleteRemarkDialog: DeleteRemarkDialog by lazy {
        DeleteRemarkDialog.newInstance()
    }

    override fun createPresenter(): WorkDetailPresenter = WorkDetailPresenter(this)

    private fun initRecyclerView() {
        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(requireView().recycler_view)
        requireView().recycler_view?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var firstPosition: Int = 0

            // Keeps the floating lay_tab in step with the tab item in the list. When the tab item
            // is first visible, the overlay is hidden by shifting it up by its own height while
            // the item's top is still below the list top, and shown at y=0 once the item reaches
            // the top. Otherwise it is shown only after scrolling past the tab: with the tab at
            // position 4, first position 6 gives y=0 and first position 2 gives y=-height.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                firstPosition = manager.findFirstVisibleItemPosition()
                if (mAdapter.getItemViewType(firstPosition) == ItemModel.Type.ITEM_WORK_DETAILS_POST_TAB) {
                    val firstVisibleView: View? = manager.findViewByPosition(firstPosition)
                    if (firstVisibleView != null) {
                        if (firstVisibleView.top > 0) {
                            requireView().lay_tab.y = -mSuspensionHeight
                        } else {
                            requireView().lay_tab.y = 0F
                        }
                    }
                } else {
                    if (mAdapter.getTabPosition() != -1 && mSuspensionHeight != -1F) {
                        if (firstPosition > mAdapter.getTabPosition()) {
                            requireView().lay_tab.y = 0F
                        } else {
                            requireView().lay_tab.y = -mSuspensionHeight
                        }
                    }
                }
            }

            // The height is read here, after layout, because reading it at setup could return 0.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                requireView().lay_tab?.apply {
                    mSuspensionHeight = height.toFloat()
                }
            }
        })
        // The scroll listener above reads mAdapter only when a scroll happens, so assigning the
        // adapter after that listener is in place is fine.
        mAdapter = WorkPostModuleAdapter(activity as BaseViewActivity, true, mWorkListType).also {
            requireView().recycler_view.adapter = it
            it.bindToRecyclerView(requireView().recycler_view)
        }
        // Every position gets all 3 spans, so the grid shows one item per row.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                mAdapter.getItemViewType(position)
                return 3
            }
        }
        requireView().recycler_view.layoutManager = manager
        requireView().recycler_view.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            // When a video item scrolls off screen, playback is released only if the current
            // player plays this item's URL and is not fullscreen. A fullscreen video keeps playing
            // while the list scrolls.
            override fun onChildViewDetachedFromWindow(view: View) {
                if (view.id == R.id.work_video) {
                    val jzvdStd = view.findViewById<JzvdStd>(R.id.jz_video)
                    //当前有视频在播放
                    if (Jzvd.CURRENT_JZVD != null) {
                        //当前视频不是正在全屏播放的视频
                        if (jzvdStd.jzDataSource.containsTheUrl(
                                Jzvd.CURRENT_JZVD.jzDataSource.currentUrl
                            ) && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN
                        ) {
                            //释放所有
                            Jzvd.releaseAllVideos()
                        }
                    }
                }
            }
        })
        requireView().recycler_view.addOnScrollListener(object : RecycleOnScrollListener() {
            // Pages only the active tab, and only once its cursor is non-null, meaning a non-empty
            // page has loaded and the end was not reached.
            override fun onLoadMore() {
                if (isLoading) return
                when (mAdapter.tabType) {
                    TabType.COMMENT -> {
                        if (null != commentSeqno) {
                            requestComment()
                        }
                    }
                    TabType.PRAISE -> {
                        if (null != praiseSeqno) {
                            requestPraise()
                        }
                    }
                }
            }
        })

        mAdapter.onPraiseListener = {
            clickPraiseTab()
        }
        mAdapter.onCommentListener = {
            clickCommentTab()
        }

        // Refreshes the floating tab's counts and marks which of praise or comment is selected.
        mAdapter.onTabChangeListener = setOnTabChangeListener@{
            val dataBean = model ?: return@setOnTabChangeListener
            requireView().tv_praise.text = "赞 ${dataBean.getLikeCount()}"
            requireView().tv_comment.text = "评论 ${dataBean.cnt}"
            requireView().tv_praise.isSelected = it == TabType.PRAISE
            requireView().tv_comment.isSelected = it == TabType.COMMENT
        }
        // The dialog's confirm listener is set in initData and calls presenter.deleteRemark;
        // success comes back in deleteCommentSuccess.
        mAdapter.onDeleteRemarkListener = { position, resourceCode ->
            mDeleteRemarkDialog.setData(position, resourceCode)
            mDeleteRemarkDialog.show(childFragmentManager, "deleteRemark")
        }
        // Stores the reply target and opens the keyboard; the keyboard-shown callback then swaps
        // in the send button.
        mAdapter.onRemarkListener = { userId, nickName ->
            toCommentUserId = userId
            requireView().et_work_comment.hint = "回复$nickName"
            SoftKeyboardUtil.showSoftKeyboard(activity, requireView().et_work_comment)
        }
        // Deletion runs only after the user confirms in the dialog; the presenter gets the code
        // and the list position.
        mAdapter.onDeleteForumListener = { position, code ->
            val dialog = HintConfirmDialog.newInstance(
                "删除后无法恢复，是否确定删除?",
                "删除",
                false,
                { presenter?.deleteReply(code, position) }
            )
            dialog.show(childFragmentManager, "deleteWork")
        }
        requireView().tv_praise.setOnClickListener(MyOnClickListener(View.OnClickListener {
            clickPraiseTab()
        }))
        requireView().tv_comment.setOnClickListener(MyOnClickListener(View.OnClickListener {
            clickCommentTab()
        }))
        requireView().iv_work_comment_praise.setOnClickListener(MyOnClickListener(View.OnClickListener {
            requestPraiseWork()
        }))
        requireView().iv_work_detail_share.setOnClickListener(MyOnClickListener(View.OnClickListener {
            if (activity != null) {
                val dataBean = model ?: return@OnClickListener
                SensorsUtil.touchClickEvent("click_homework_share_btn")
                GlobalShareUtil.share(
                    activity!!,
                    hashMapOf(
                        "path" to "workDetail",
                        "channel" to "workDetail",
                        "postCode" to dataBean.getCode()
                    ),
                    SHARE_MEDIA.WEIXIN//类型
                    , 111
                    , null
                )
            }
        }))
        // Input that is blank after trimming is rejected with a toast. Otherwise the trimmed text
        // is posted, to the post itself when no reply target is set.
        requireView().tv_comment_send.setOnClickListener(MyOnClickListener(View.OnClickListener {
            val msg = requireView().et_work_comment.text.toString()
            if (TextUtils.isEmpty(msg.trim())) {
                ToastUtil.showToast("请输入评论内容")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(toCommentUserId)) {
                presenter?.postRemark(workCode, "", requireView().et_work_comment.text.toString().trim())
            } else {
                presenter?.postRemark(
                    workCode,
                    toCommentUserId,
                    requireView().et_work_comment.text.toString().trim()
                )
            }
        }))
        // Pull-to-refresh reloads only the active tab, from the first page, by clearing that tab's
        // cursor.
        requireView().swip_work_detail.setOnRefreshListener {
            if (mAdapter.tabType == TabType.PRAISE) {
                praiseSeqno = null
                requestPraise()
            } else {
                commentSeqno = null
                requestComment()
            }
        }
    }

    interface FragmentCallback {
        fun setAuthorName(authorName: String)
    }

    /**
     * The arguments must be read before initRecyclerView because the adapter is built with
     * mWorkListType. The detail request starts the chain that fills the list.
     */
    override fun initData() {
        arguments?.apply {
            workCode = getString("code")
            mWorkListType = getInt("workListType", 1)
        }
        initRecyclerView()
        mKeyboardChangeListener = KeyboardChangeListener(activity)
        mKeyboardChangeListener?.setKeyBoardListener(this)
        presenter?.getWorkForumDetail(workCode)
        // Set here on the lazily created dialog, so the listener is in place before any remark can
        // be deleted.
        mDeleteRemarkDialog.setOnDeleteRemarkListener { position, resourceCode ->
            presenter?.deleteRemark(
                resourceCode, position
            )
        }
    }

    /**
     * 点赞整个作品
     */
    private fun requestPraiseWork() {
        workCode?.let {
            presenter?.likeCnt(it, model?.getAuthorUserId())
        }
    }

    /**
     * 点击赞标签
     */
    private fun clickPraiseTab() {
        // Clears the cursor so the request starts at the first page, and stops any fling before
        // the list content changes.
        praiseSeqno = null
        requireView().recycler_view.stopScroll()
        requestPraise(true)
    }

    /**
     * 点赞分页查询
     */
    private fun requestPraise(isClick: Boolean = false) {
        isLoading = true
        presenter?.queryWorkLikeList(workCode, praiseSeqno)
    }

    /**
     * 点击评论标签
     */
    private fun clickCommentTab() {
        commentSeqno = null
        requireView().recycler_view.stopScroll()
        requestComment(true)
    }

    /**
     * 评论分页查询
     */
    private fun requestComment(isClick: Boolean = false) {
        isLoading = true
        presenter?.queryRemarkList(workCode, commentSeqno)
    }

    /**
     * 查询老师评论
     */
    private fun requestTeacherRemark() {
        presenter?.queryTeacherRemarkList(workCode)
    }

    /**
     * 获取动态详情
     */
    override fun showWorkDetail(data: WorkDetailsModel) {
        // The tab item is appended after the post's own items, so it sits just below the post
        // content. Only teacher remarks and comments are requested at this point; the praise list
        // loads when its tab is clicked.
        model = data
        mAdapter.setAuthorUserId(data.getAuthorUserId())
        mCallBack?.setAuthorName(data.getAuthorName())
        val items = mAdapter.obtainPostItemModels(data)
        items.add(ItemModel(ItemModel.Type.ITEM_WORK_DETAILS_POST_TAB, data))
        mAdapter.replaceAll(items)
        // Any non-zero praised value shows the praise icon as selected.
        requireView().iv_work_comment_praise.isSelected = data.getPraised() != 0
        requestTeacherRemark()
        requestComment()
    }

    /**
     * 删除动态
     */
    override fun deleteWorkSuccess(position: Int) {
        ToastUtil.showToast("删除成功")
        // Broadcasts the deletion so other screens can react, then closes the hosting activity.
        EventBus.getDefault().post(ClickEvent(ClickEvent.Type.DELETE_WORK, null, null))
        activity?.finish()
    }

    /**
     * 获取老师评论列表
     */
    override fun showTeacherRemarkListResult(data: List<PostRemarkModel>) {
        mAdapter.loadTeacherRemark(data)
    }

    /**
     * 点赞作品返回数据
     */
    override fun showLikeCnt(data: WorkDetailsModel) {
        // Applies only when a detail is loaded. It copies the new count and flag into the existing
        // model instead of replacing it, then reloads the first praise page when that tab is open.
        model?.let {
            requireView().iv_work_comment_praise.isSelected = data.getPraised() != 0
            it.setLikeCount(data.getLikeCount())
            it.setPraised(data.getPraised())
            EventBus.getDefault().post(ClickEvent(ClickEvent.Type.WORK_DETAIL_PRAISE_SUCCESS, null, data))
            mAdapter.refreshTab()
            if (mAdapter.tabType == TabType.PRAISE) {
                praiseSeqno = null
                requestPraise()
            }
        }
    }

    /**
     * 获取点赞列表
     */
    override fun showWorkLikeResult(refreshType: Int, data: List<WorkLikeBean.DataBean>) {
        // The last item's seqno becomes the next cursor; for seqnos 30, 29, 28 the cursor is 28.
        // An empty page clears the cursor, which ends load-more, and shows a toast unless
        // refreshType is 0. refreshType 1 is passed to loadPraise as true.
        isLoading = false
        requireView().swip_work_detail.isRefreshing = false
        if (!data.isNullOrEmpty()) {
            praiseSeqno = data[data.size - 1].seqno
        } else {
            praiseSeqno = null
            if (refreshType != 0) {
                ToastUtil.showToast(R.string.no_more_data)
            }
        }
        mAdapter.loadPraise(data, refreshType == 1)
    }

    /**
     * 删除评论成功
     */
    override fun deleteCommentSuccess(position: Int) {
        ToastUtil.showToast("删除成功")
        // Lowers the comment count, refreshes the tab and broadcasts the updated model, then
        // removes the row at the given position.
        model?.run {
            setCnt(this.cnt - 1)
            mAdapter.refreshTab()
            EventBus.getDefault().post(ClickEvent(ClickEvent.Type.WORK_DETAIL_COMMENT_SUCCESS, null, model))
        }
        mAdapter.deleteItem(position)
    }

    /**
     * 获取评论列表接口返回成功
     */
    override fun showCommentListResult(refreshType: Int, data: List<PostRemarkModel>) {
        // Same cursor rules as showWorkLikeResult, applied to comments.
        isLoading = false
        requireView().swip_work_detail.isRefreshing = false
        if (data.isNotEmpty()) {
            commentSeqno = data[data.size - 1].seqno
        } else { //分页加载完毕，将seq置空
            commentSeqno = null
            if (refreshType != 0) {
                ToastUtil.showToast(R.string.no_more_data)
            }
        }
        mAdapter.loadComment(data, refreshType == 1)
    }

    override fun showError(msg: String?) {
        super.showError(msg)
        // Clears isLoading so that paging can be tried again after a failure.
        isLoading = false
    }

    /**
     * 删除失败
     */
    override fun deleteFail() {
        ToastUtil.showToast("删除失败，请稍后再试！")
    }

    /**
     * 评论返回
     */
    override fun showRemarkResult() {
        // After a comment is posted, the count goes up, the list scrolls to the comment section,
        // and comments and teacher remarks reload from the first page, but only while the comment
        // tab is active.
        model?.run {
            setCnt(this.cnt + 1)
            mAdapter.refreshTab()
            EventBus.getDefault().post(ClickEvent(ClickEvent.Type.WORK_DETAIL_COMMENT_SUCCESS, null, model))
            ToastUtil.showToast("评论成功")
            requireView().recycler_view.scrollToPosition(mAdapter.getCommentPosition())
            when (mAdapter.tabType) {
                TabType.COMMENT -> {
                    commentSeqno = null
                    requestComment()
                    requestTeacherRemark()
                }
                TabType.PRAISE -> {
                }
            }
        }
        // The keyboard is hidden and the input cleared even when model is null.
        SoftKeyboardUtil.hideSoftKeyboard(requireView().et_work_comment)
        requireView().et_work_comment.setText("")
    }

    /**
     * When the keyboard hides, the reply target and the hint are reset, so a reply target lasts
     * only while the keyboard is open.
     */
    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
        if (isShow) {
            gone(requireView().iv_work_comment_praise)
            gone(requireView().iv_work_detail_share)
            visible(requireView().tv_comment_send)
        } else {
            toCommentUserId = ""
            requireView().et_work_comment.hint = "说点什么..."
            visible(requireView().iv_work_comment_praise)
            visible(requireView().iv_work_detail_share)
            gone(requireView().tv_comment_send)
        }
    }

    override fun onAttach(context: Context) {
        // A host activity that implements FragmentCallback gets the author's name from
        // showWorkDetail.
        if (context is FragmentCallback) {
            mCallBack = context
        }
        super.onAttach(context)
    }

    override fun onPause() {
        // Pauses the adapter's audio and releases every video whenever the fragment leaves the
        // foreground.
        mAdapter.getAudioController().onPause()
        JzvdStd.releaseAllVideos()
        super.onPause()
    }

    override fun onDestroyView() {
        // The adapter's audio controller is released together with the requireView().
        mAdapter.getAudioController().release()
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the code and list type as arguments; initData reads them back under the same
         * keys.
         */
        fun instance(code: String, workListType: Int): WorkDetailsFragment {
            val args = Bundle()
            args.putString("code", code)
            args.putInt("workListType", workListType)
            val fragment = WorkDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getContentView(): Int {
        return R.layout.fragment_work_details
    }
}
