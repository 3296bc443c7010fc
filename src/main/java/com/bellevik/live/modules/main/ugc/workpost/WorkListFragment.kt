/*
 * Shows a paged list of work posts in a RecyclerView, with pull-to-refresh, loading more on
 * scroll, liking, deleting and inline video and audio playback. initData reads the arguments,
 * calls request and sets up the list. request picks a presenter call by mWorkListType and passes
 * the seqno cursor; the overridden WorkListView callbacks showWorkList, showError, deleteSuccess
 * and deleteFail handle the results. seqno, isLoading and noMoreData are shared by request, the
 * load-more listener and showWorkList, so they decide when another page may be fetched. Click
 * events from elsewhere patch comment or praise counts or reload the list, and onPause and
 * onDestroyView stop media.
 */
package com.bellevik.live.modules.main.ugc.workpost

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.config.Common
import com.bellevik.live.gone
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.listener.SuccessFailedCallBack
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.WorkDetailsModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.live.audience.LiveActivity
import com.bellevik.live.modules.main.live.audience.fragment.ILiveFragment
import com.bellevik.live.modules.main.ugc.workpost.mvp.WorkListPresenter
import com.bellevik.live.modules.main.ugc.workpost.mvp.contract.WorkListView
import com.bellevik.live.modules.teacher.ui.dialog.HintConfirmDialog
import com.bellevik.live.utils.RecyclerViewAnimUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.log.LogUtils
import com.bellevik.live.visible
import kotlinx.android.synthetic.main.fragment_work_list.*

/**
 * 作业列表
 */
class WorkListFragment : BaseFragment<WorkListPresenter>(), WorkListView, ILiveFragment {

    var mAdapter: WorkPostModuleAdapter? = null
    // Three spans are declared, but the span lookup set in initRecyclerView gives every position
    // all 3, so the grid lays items out one per row.
    val manager: GridLayoutManager = GridLayoutManager(context, 3)
    // Paging cursor: the seqno of the last item received. null on a refresh means start from the
    // first page; null after an empty page means load-more has nothing to ask for.
    var seqno: Int? = null
    // Selects the request: 1 and 6 fetch the student list for postCode, 2 fetches my posts and 3
    // my praised posts; any other value sends nothing.
    var mWorkListType = 1
    var postCode: String? = null
    var anchorId: String? = null
    // Set once load-more finds no cursor; only request(true) clears it.
    var noMoreData: Boolean = false
    // True from each request until showWorkList or showError, so scrolling cannot start a second
    // page load meanwhile.
    var isLoading: Boolean = false

    companion object {

        /**
         * The keys written here are read back in initData, where a missing workListType falls back
         * to 1.
         */
        fun instance(
            mWorkListType: Int,
            postCode: String = "",
            anchorId: String? = ""
        ): WorkListFragment {
            val args = Bundle()
            args.putInt("workListType", mWorkListType)
            args.putString("postCode", postCode)
            args.putString("anchorId", anchorId)
            val fragment = WorkListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getContentView(): Int {
        return R.layout.fragment_work_list
    }

    override fun getName(): String {
        return "同学作品"
    }

    override fun createPresenter(): WorkListPresenter {
        return WorkListPresenter(this)
    }

    private fun initRecyclerView() {
        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(recyclerview_work_list)
        mAdapter = WorkPostModuleAdapter(activity as BaseViewActivity, false, mWorkListType)
        mAdapter?.bindToRecyclerView(recyclerview_work_list)
        //由于要更新 条目的点赞数 和点 赞图标   pubUserLikeCnt
        recyclerview_work_list.itemAnimator?.changeDuration = 0
        mAdapter?.apply {
            setHasStableIds(true)
        }
        recyclerview_work_list.adapter = mAdapter
        // Every position gets the full 3 spans, whatever its view type.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            override fun getSpanSize(position: Int): Int {
                mAdapter?.getItemViewType(position)
                return 3
            }
        }
        recyclerview_work_list.layoutManager = manager

        recyclerview_work_list.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {

            }

            // Releases playback only when the detached view is a video card, its data source holds
            // the URL now playing, and that player is not fullscreen, so scrolling a fullscreen
            // video's card away keeps it playing.
            override fun onChildViewDetachedFromWindow(view: View) {
                //滑动出去释放
                if (view.id == R.id.work_video) {
                    val jzvd = view.findViewById<JzvdStd>(R.id.jz_video)
                    if (Jzvd.CURRENT_JZVD != null) {
                        // 注意判断条件中列表的获取视频的url的方法，要加入header的地址判断，使用内部提供的方法getCurrentUrl()
                        if (jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)
                            && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != JzvdStd.SCREEN_FULLSCREEN
                        ) {
                            Jzvd.releaseAllVideos()
                        }
                    }
                }
            }
        })
        //====================================== 点击列表跳转帖子详情 ==============================
        mAdapter?.onDetailsListener = {
            RouterManager.toWorkPostDetailsActivity(it.code, mWorkListType)
        }
        //====================================== 点赞 ==============================
        mAdapter?.onClickPraiseListener = { codeBean, praiseView ->
            presenter?.likeCnt(codeBean.code, codeBean.authorUserId,
                object : SuccessFailedCallBack {
                    override fun onFailed(obj: Any?) {

                    }

                    // A success result is taken to be the new like count, e.g. 5 shows "5".
                    // Selection is toggled rather than set, so the icon stays right only if each
                    // success flips the liked state once.
                    override fun onSuccess(obj: Any?) {
                        if (obj is Int) {
                            praiseView.text = obj.toString()
                            praiseView.isSelected = !praiseView.isSelected
                        }
                    }
                })
        }
        //====================================== 删除 ==============================
        mAdapter?.onDeleteForumListener = { position, work_code ->
            LogUtils.e("删除作业或者评论$position")
            HintConfirmDialog.newInstance("删除后无法恢复，是否确定删除?", "删除", false, {
                // Runs only after the user confirms; the position is passed along so deleteSuccess
                // can remove the same row.
                presenter?.deleteReply(work_code, position)
            }).apply { show(childFragmentManager, "delete") }
        }

    }

    override fun initData() {
        // Without arguments the type stays 1 and postCode and anchorId stay null.
        arguments?.apply {
            mWorkListType = this.getInt("workListType", 1)
            postCode = this.getString("postCode")
            anchorId = this.getString("anchorId")
        }
        request()
        initRecyclerView()
        //===================== 下拉刷新 =================
        swip_work.setOnRefreshListener {
            // Audio is paused before the list is reloaded from the first page.
            mAdapter?.getAudioController()?.onPause()
            request()
        }
        //===================== 上拉加载更多=再重请下 =================
        recyclerview_work_list.addOnScrollListener(object : RecycleOnScrollListener() {
            override fun onLoadMore() {
                // Once noMoreData is set, load-more stops requesting here until a refresh clears
                // it.
                if (noMoreData) return
                if (isLoading) return
                // A non-null cursor fetches the next page. A null cursor means the last page came
                // back empty, so noMoreData is set and the toast shows only once until the next
                // refresh.
                if (seqno != null) {
                    request(false)
                } else {
                    noMoreData = true
                    ToastUtil.showToast(R.string.no_more_data)
                }
            }
        })

        //提交作用按钮显示与隐藏
        if (mWorkListType == 1) {
            if (postCode != null) {
                visible(btn_submit_work)
                btn_submit_work.setOnClickListener(MyOnClickListener(View.OnClickListener {
                    (activity as? LiveActivity)?.apply {
                        liveFragment?.roomModel?.apply {
                            RouterManager.toDSWebView(Common.getHybridUrl("submitWorkPage"))
                        }
                    }
                }))
            }
        } else {
            gone(btn_submit_work)
        }
    }


    // A refresh drops the cursor and the end flag, so the presenter is asked for the first page; a
    // load-more keeps the cursor and asks for the page after it.
    fun request(refresh: Boolean = true) {
        if (refresh) {
            seqno = null
            noMoreData = false
        }
        isLoading = true
        when (mWorkListType) {
            1 -> presenter?.getStudentForumList(
                seqno,
                postCode
            ) //获取学生作业贴子列表
            6 -> presenter?.getStudentForumList(seqno, postCode)
            2 -> presenter?.getMyForumList(seqno) //获取我的帖子列表
            3 -> presenter?.getMyPraiseForumList(seqno)
        }
    }

    // refreshType 0 replaces the rows and stops the refresh spinner; any other value appends. Each
    // post may add several rows through obtainPostItemModels. The cursor becomes the last post's
    // seqno, e.g. a page ending with seqno 57 makes the next load-more pass 57.
    override fun showWorkList(refreshType: Int, data: List<WorkDetailsModel>) {
        isLoading = false
        if (data.isNotEmpty()) {
            //将当前界面显示的作用列表 item 显示出来
            gone(empty_work_list)
            visible(recyclerview_work_list)
            seqno = data[data.size - 1].seqno
            mAdapter?.run {
                val models = ArrayList<ItemModel>()
                data.forEach { itemModel ->
                    models.addAll(obtainPostItemModels(itemModel))//动态帖子 评论
                }
                if (refreshType == 0) {
                    swip_work.isRefreshing = false
                    replaceAll(models)
                } else {
                    addAll(models)
                }
            }
        } else {
            // An empty page clears the cursor. On a refresh the empty view replaces the list; on a
            // load-more only a toast shows, and the next scroll to the end then sets noMoreData.
            seqno = null
            if (refreshType == 0) {
                swip_work.isRefreshing = false
                visible(empty_work_list)
                gone(recyclerview_work_list)
            } else {
                ToastUtil.showToast(R.string.no_more_data)
            }
        }
    }

    override fun deleteSuccess(position: Int) {
        ToastUtil.showToast("删除成功")
        // Removes rows from the position captured when the delete dialog was opened.
        mAdapter?.deleteItems(position)
    }

    override fun showError(msg: String?) {
        super.showError(msg)
        // Clears the loading flag so a later scroll can retry the same cursor.
        isLoading = false
    }

    override fun deleteFail() {
        ToastUtil.showToast("删除失败，请稍后再试！")
    }

    override fun onClickEvent(event: ClickEvent) {
        if (event.type != null) {
            // Comment and praise updates are applied only when a postCode is set, and event.data
            // is cast to WorkDetailsModel without a check. Refresh and delete events both reload
            // from the first page.
            when (event.type) {
                ClickEvent.Type.WORK_DETAIL_COMMENT_SUCCESS -> {
                    //更新 自己的评论数量
                    if (postCode != null) {
                        (event.data as WorkDetailsModel).let {
                            mAdapter?.refreshCommentData(it.code, it.cnt)
                        }
                    }
                }
                ClickEvent.Type.WORK_DETAIL_PRAISE_SUCCESS -> {
                    if (postCode != null) {
                        (event.data as WorkDetailsModel).let {
                            mAdapter?.refreshPraiseData(it.code, it)
                        }
                    }
                }
                ClickEvent.Type.REFRESH_WORK_LIST -> {//刷新
                    request(true)
                }
                ClickEvent.Type.DELETE_WORK -> {
                    request(true)
                }
                else -> {
                }
            }
        }
        super.onClickEvent(event)
    }


    // Both the audio controller and every Jzvd video stop when the fragment leaves the foreground.
    override fun onPause() {
        mAdapter?.getAudioController()?.onPause();
        JzvdStd.releaseAllVideos()
        super.onPause()
    }

    override fun onDestroyView() {
        // The audio controller is released along with the view, since the list it plays in is
        // gone.
        mAdapter?.getAudioController()?.release()
        super.onDestroyView()
    }
}
