/*
 * Shows the paged comment list for one work, identified by the momentId stored in the arguments.
 * seqno is the paging cursor: null means load the first page, and any other value means load the
 * next page after it. request sends the query through the presenter, and onWorksCommentListSuccess
 * either replaces or appends the result. It then reads the next cursor back from the adapter.
 * Tapping someone else's comment asks the host WorksDetailActivity to open a reply. Tapping your
 * own comment opens the delete confirmation, and a successful delete removes the row and notifies
 * the activity.
 */
package com.bellevik.live.modules.main.ugc.wroks.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.base.IFragmentName
import com.bellevik.live.databinding.FragmentWorksCommentBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.model.WorksCommentModel
import com.bellevik.live.modules.main.ugc.wroks.activity.WorksDetailActivity
import com.bellevik.live.modules.main.ugc.wroks.adapter.WorksCommentAdapter
import com.bellevik.live.modules.main.ugc.wroks.mvp.WorksPresenter
import com.bellevik.live.modules.main.ugc.wroks.mvp.contract.WorksView
import com.bellevik.live.utils.UserManager
import com.bellevik.live.visible

class WorksCommentFragment : BaseFragmentV2<WorksPresenter, FragmentWorksCommentBinding>(),
    IFragmentName, WorksView {
    private var mAdapter: WorksCommentAdapter? = null
    private var momentId: String? = null
    /**
     * The cursor for the next page, taken from the adapter after each load. Refreshing resets it
     * to null.
     */
    private var seqno: Long? = null
    /**
     * Set when a query is sent and cleared in onWorksCommentListSuccess. This keeps scroll events
     * from firing overlapping page loads.
     */
    private var isLoading = false

    companion object {
        fun newInstance(momentId: String): WorksCommentFragment {
            return WorksCommentFragment().apply {
                arguments = Bundle().apply {
                    putString("momentId", momentId)
                }
            }
        }

    }

    override fun getName(): String = "评论"

    override fun getViewBinding(inflater: LayoutInflater): FragmentWorksCommentBinding =
        FragmentWorksCommentBinding.inflate(inflater)

    override fun getPresenter(): WorksPresenter = WorksPresenter(this)

    override fun initData() {
        momentId = arguments?.getString("momentId")
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        context?.let { context ->
            mAdapter = WorksCommentAdapter(context)
            viewBinding.recyclerView.adapter = mAdapter
            // Clicks take effect only when the host is WorksDetailActivity. When the comment's
            // author id matches the logged-in user, the click goes to the delete flow instead of a
            // reply.
            mAdapter?.mCommentClick = { model ->
                // 回复评论
                val activity = activity
                if (activity != null && activity is WorksDetailActivity) {
                    val userInfo = UserManager.manager.userInfo
                    if (model.userInfo?.userId != userInfo.userId) {
                        activity.replyComment(model)
                    } else {
                        mAdapter?.mDeleteClick?.invoke(model)
                    }
                }
            }
            // Shows a confirmation dialog. The presenter deletes the comment only when the
            // positive button is pressed.
            mAdapter?.mDeleteClick = { model ->
                val builder = AlertDialog.Builder(context)
                    .setTitle(getString(R.string.dialog_hint))
                    .setMessage("删除后无法恢复，是否确定删除？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("删除") { _, _ ->
                        getPresenter().deleteMomentRemark(model)
                    }
                val dialog = builder.create()
                dialog.show()
                val cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                ContextCompat.getColor(context, R.color.text_tips_color).let {
                    // The negative button is looked up after show(), because AlertDialog creates
                    // its buttons only then. It is then recolored with text_tips_color.
                    cancel.setTextColor(it)
                }
            }
        }
        viewBinding.swipeRefresh.setOnRefreshListener {
            request(true)
        }
        viewBinding.recyclerView.addOnScrollListener(object : RecycleOnScrollListener() {
            override fun onLoadMore() {
                if (isLoading) return
                // The cursor is read fresh from the adapter. When the adapter returns none, no
                // request is made.
                seqno = mAdapter?.getSeqno()
                if (seqno != null) {
                    request(false)
                }
            }

        })
        // Starts the first-page load as soon as the list is set up.
        request(true)
    }

    /**
     * Does nothing while momentId is missing. With isRefresh=true the cursor is dropped, so the
     * presenter is asked for the first page.
     */
    fun request(isRefresh: Boolean = false) {
        if (isRefresh) {
            seqno = null
        }
        momentId?.let {
            isLoading = true
            getPresenter().queryMomentRemarkRecord(it, seqno)
        }
    }

    override fun onWorksCommentListSuccess(data: ArrayList<WorksCommentModel>?) {
        isLoading = false
        // A non-null cursor means this result is a later page, so it is appended. For example,
        // after a refresh seqno is null and the list is replaced; after onLoadMore has set seqno,
        // the result is added to the end.
        if (seqno != null && mAdapter != null) {
            mAdapter?.addAll(data)
            seqno = mAdapter?.getSeqno()
        } else {
            // A null result is treated as an empty list, so a refresh that returns nothing clears
            // the list.
            mAdapter?.replaceAll(data.orEmpty())
            seqno = mAdapter?.getSeqno()
        }
        // The empty-state text follows the adapter's item count after either path.
        if (mAdapter?.itemCount == 0) {
            viewBinding.tvEmpty.visible()
        } else {
            viewBinding.tvEmpty.gone()
        }
        viewBinding.swipeRefresh.isRefreshing = false
    }

    /**
     * The row is removed locally only after the presenter reports success. The host activity is
     * then told about the deleted comment.
     */
    override fun onDeleteRemarkSuccess(remarkModel: WorksCommentModel) {
        mAdapter?.remove(remarkModel)
        val activity = activity
        if (activity != null && activity is WorksDetailActivity) {
            activity.deleteRemarkSuccess(remarkModel)
        }
    }

}
