/*
 * Shows a paged, pull-to-refresh grid of work posts: either the forum list for one post code (type
 * 1) or the user's own works (types 2 and 3). initData reads the arguments, sends the first
 * request and sets up the RecyclerView. request asks the presenter for a page keyed by seqno, and
 * the presenter answers through showWorkList, which replaces or appends adapter items and stores
 * the next seqno. seqno and noMoreData are shared by request, the load-more listener and
 * showWorkList. Video and audio playback is stopped on pause, when a video item detaches and when
 * the view is destroyed.
 */
package com.bellevik.live.modules.fragment

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.bellevik.live.R
import com.bellevik.live.adapter.WorkPostModuleAdapter
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.gone
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.listener.SuccessFailedCallBack
import com.bellevik.live.model.CodeBean
import com.bellevik.live.model.WorkCodeBean
import com.bellevik.live.model.WorkDetailsModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.activity.SubmitActivity
import com.bellevik.live.modules.activity.WorkDetailsActivity
import com.bellevik.live.modules.live.fragment.ILiveFragmentName
import com.bellevik.live.modules.presenter.WorkListPresenter
import com.bellevik.live.modules.presenter.track.HomeWorkPresenter
import com.bellevik.live.modules.view.WorkListView
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.visible
import com.bellevik.live.widget.RecycleOnScrollListener

import kotlinx.android.synthetic.main.fragment_work_list.*

class WorkListFragment : BaseFragment<WorkListPresenter>(), WorkListView, ILiveFragmentName {

    // Three spans per row; the span lookup set in initRecyclerView decides how many of them each
    // item takes.
    val manager = GridLayoutManager(context, 3)
    var mAdapter: WorkPostModuleAdapter ?= null
    // Set once load-more finds no cursor, so later scroll-end events do nothing until a pull-down
    // request clears it.
    var noMoreData: Boolean = false
    // Paging cursor: the seqno of the last model of the latest non-empty page; null means start
    // from the first page.
    var seqno: Int? = null
    internal var mHomeWorkPresenter: HomeWorkPresenter
    init {
        // At construction the fragment is not attached, so activity is null here; initData builds
        // the presenter again.
        mHomeWorkPresenter = HomeWorkPresenter(activity?.javaClass?.simpleName)
    }
    //列表类型 1：作品列表，2、3：我的作品列表
    var mWorkListType = 1
    var postCode: String ?= null
    var anchorid: String ?= null

    companion object{
        /**
         * initData reads these arguments back; a missing WorkListType falls back to 1.
         */
        fun instance(workListType: Int, postCode: String = "", anchorid: String? = "") = WorkListFragment().apply {
            val bundle = Bundle()
            bundle.putInt("WorkListType", workListType)
            bundle.putString("postCode", postCode)
            bundle.putString("anchorid", anchorid)
            arguments = bundle
        }
    }

    override fun createPresenter(): WorkListPresenter {
        return WorkListPresenter(this)
    }

    private fun initRecyclerView() {
        // The third flag is true for types 2 and 3, the user's own lists.
        mAdapter =
            WorkPostModuleAdapter(activity as BaseViewActivity, false, mWorkListType != 1)
        mAdapter?.bindToRecyclerView(recyclerview_work_list)
        val dp5 = resources.getDimension(R.dimen.dime_5dp)
        val dp10 = resources.getDimension(R.dimen.dime_10dp)
        recyclerview_work_list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                childView: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, childView, parent, state)
                val childAdapterPosition =
                    parent.getChildAdapterPosition(childView)
                // Bottom spacing by item type: 2003 gets 5dp, 2000 gets none, and any other type
                // gets 10dp. The spacing is set as the child's own padding, not through outRect.
                if (mAdapter?.getItemViewType(childAdapterPosition)==2003) {
                    childView.setPadding(
                        childView.paddingLeft,
                        childView.paddingTop,
                        childView.paddingRight,
                        dp5.toInt()
                    );
                } else if (mAdapter?.getItemViewType(childAdapterPosition)==2000) {
                    //不加底部间距
                } else {
                    childView.setPadding(
                        childView.paddingLeft,
                        childView.paddingTop,
                        childView.paddingRight,
                        dp10.toInt()
                    );
                }
            }
        })
        // A zero change duration makes in-place item updates show at once, without the change
        // animation.
        recyclerview_work_list.itemAnimator?.changeDuration = 0
        mAdapter?.setHasStableIds(true)
        recyclerview_work_list.adapter = mAdapter
        // Type 2003 takes one of three spans, so three such items share a row; every other type
        // fills the whole width.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when(mAdapter?.getItemViewType(position)){
                    2003->{1}
                    2000->{3}
                    else -> {3}
                }
            }
        }
        recyclerview_work_list.layoutManager = manager
        recyclerview_work_list.addOnChildAttachStateChangeListener(object:RecyclerView.OnChildAttachStateChangeListener{
            override fun onChildViewAttachedToWindow(view: View) {

            }

            // When a video item leaves the window, playback stops only if this item's player holds
            // the URL now playing and that player is not full screen, so a full-screen video keeps
            // playing while the list scrolls.
            override fun onChildViewDetachedFromWindow(view: View) {
                val id = view.id
                if (id == R.id.work_video) {
                    val videoplayer: JzvdStd = view.findViewById(R.id.jz_video)
                    if (JzvdStd.CURRENT_JZVD != null
                        && videoplayer.jzDataSource.containsTheUrl(JzvdStd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                    ) {
                        if (JzvdStd.CURRENT_JZVD != null && JzvdStd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN
                        ) {
                            JzvdStd.releaseAllVideos()
                        }
                    }
                }
            }

        })
        mAdapter?.setDetailsListener { workCodeBean: WorkCodeBean ->
            WorkDetailsActivity.startWorkDetailActivity(workCodeBean.code)
        }
        // On success, an Int result becomes the shown count and the selected state flips; non-Int
        // data and failures leave the view unchanged.
        mAdapter?.setItemPraiseListener { codeBean: CodeBean, praiseView: TextView ->
            presenter?.likeCnt(codeBean.code, codeBean.authorUserId, object:SuccessFailedCallBack{
                override fun onSuccess(data: Any?) {
                    if (data != null && data is Int){
                        praiseView.text = data.toString()
                        praiseView.isSelected = !praiseView.isSelected
                    }
                }
                override fun onFailed(code: Any?) {}
            })
        }
    }

    override fun getContentView(): Int {
        return R.layout.fragment_work_list
    }

    override fun initData() {
        mHomeWorkPresenter = HomeWorkPresenter(activity?.javaClass?.simpleName)
        // Arguments override the field defaults; without a bundle the list stays type 1 with no
        // post code.
        arguments?.let {
            mWorkListType = it.getInt("WorkListType", 1)
            postCode = it.getString("postCode")
            anchorid = it.getString("anchorid")
        }
        request()
        initRecyclerView()
        // Pull-down pauses audio, then reloads from the first page with the cursor reset.
        swip_work.setOnRefreshListener {
            mAdapter?.audioControl?.onPause()
            request()
        }
        recyclerview_work_list.addOnScrollListener(object :RecycleOnScrollListener(){
            override fun onLoadMore() {
                // A null cursor means no non-empty page has set one, or the last page came back
                // empty, so the list is marked finished instead of sending a request.
                if (noMoreData) return
                if (seqno == null) {
                    noMoreData = true
                    ToastUtil.showToast("没有更多了")
                    return
                }
                request(false)
            }
        })
        // For type 1 the button is shown only when a post code exists, and a null post code leaves
        // it untouched; every other type hides it.
        if (mWorkListType ==1) {
            postCode?.let { post ->
                btn_submit_work.visible()
                btn_submit_work.setOnClickListener(MyOnClickListener(View.OnClickListener {
                    activity?.let {
                        SubmitActivity.startWorkActivity(it as Activity, post, anchorid!!)
                    }
                    mHomeWorkPresenter.onTeacher(postCode, "ClassSubmitHomework")
                    mCommonPresenter.onCommonTrack("submitHomework", "SubmitHomework")
                }))

            }
        } else {
            btn_submit_work.gone()
        }
    }

    // Example: after a page whose last model has seqno 42, request(false) on type 1 calls
    // getWorkForumList(1, 42, postCode), while request() first resets the cursor to null and
    // clears noMoreData. Types other than 1, 2 and 3 send nothing.
    fun request(isPullDown: Boolean = true) {
        if (isPullDown) {
            seqno = null
            noMoreData = false
        }
        when(mWorkListType){
            1 -> {
                presenter?.getWorkForumList(mWorkListType, seqno, postCode)
            }
            2 -> {
                presenter?.getMyHomeWork(mWorkListType, seqno)
            }
            3 -> {
                presenter?.getMyHomeWork(mWorkListType, seqno)
            }
        }
    }

    // A request value of 0 marks a first-page response, which stops the refresh spinner and
    // replaces the items; any other value appends.
    override fun showWorkList(
        request: Int,
        list: List<WorkDetailsModel>
    ) {
        if (list.isNotEmpty()) {
            empty_work_list.gone()
            recyclerview_work_list.visible()
            // Each model expands into several adapter items through obtainPostItemModels, but the
            // cursor always comes from the last model.
            seqno = list[list.size - 1].seqno
            mAdapter?.also { adapter ->
                val commentList: MutableList<Any> = mutableListOf()
                for (data in list) {
                    commentList.addAll(adapter.obtainPostItemModels(data))
                }
                if (request == 0) {
                    swip_work.isRefreshing = false
                    adapter.replaceAll(commentList)
                } else {
                    adapter.addAll(commentList)
                }
            }
        } else {
            // An empty page clears the cursor, so the next load-more sets noMoreData instead of
            // requesting.
            seqno = null
            if (request == 0) {
                swip_work.isRefreshing = false
                empty_work_list.visible()
                recyclerview_work_list.gone()
            } else {
                ToastUtil.showToast("没有更多了")
            }
        }
    }

    override fun onClickEvent(event: ClickEvent) {
        when (event.type) {
            ClickEvent.Type.WORK_DETAIL_COMMENT_SUCCESS -> {
                // Comment and praise updates are applied only when this list has a post code, and
                // the event data is cast to WorkDetailsModel.
                if (postCode != null) {
                    val workDetailsModel: WorkDetailsModel = event.data as WorkDetailsModel
                    mAdapter?.refreshCommentData(workDetailsModel.code, workDetailsModel.cnt)
                }
            }
            ClickEvent.Type.WORK_DETAIL_PRAISE_SUCCESS -> {
                if (postCode != null) {
                    val workDetailsModel: WorkDetailsModel = event.data as WorkDetailsModel
                    mAdapter?.refreshPraiseData(workDetailsModel.code, workDetailsModel)
                }
            }
            ClickEvent.Type.REFRESH_WORK_LIST->{ //刷新作品列表
                request(true)
            }
            else -> {}
        }
        super.onClickEvent(event)
    }

    // Leaving the screen pauses audio and releases every video player, full screen included.
    override fun onPause() {
        mAdapter?.audioControl?.onPause()
        JzvdStd.releaseAllVideos()
        super.onPause()
    }

    override fun onDestroyView() {
        // Audio is released here rather than paused, because the views are being torn down.
        mAdapter?.audioControl?.release()
        super.onDestroyView()
    }

    override fun getName(): String {
        return "同学作品"
    }
}
