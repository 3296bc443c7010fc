/*
 * Shows a paged list of the users who sent rewards in one room, loaded straight from the
 * reward-list API in pages of 50 with no presenter. initData builds the list, requests the first
 * page, then requests further pages from the scroll listener while more pages may exist and no
 * request is in flight. Each page is appended to fansList, the whole accumulated list is handed to
 * the adapter, and the last item's seqno becomes the cursor for the next request. An empty page
 * ends paging, and when nothing has been loaded at all the empty-state text replaces the list.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.base.IFragmentName
import com.bellevik.live.gone
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.modules.main.live.anchor.adapter.RewardListAdapter
import com.bellevik.live.modules.main.live.anchor.model.FansModel
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.net.HttpParam
import com.bellevik.live.visible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_reward_list.*

class RewardListFragment : BaseFragment<BasePresenter<BaseView>>(), IFragmentName {

    override fun getContentView(): Int {
        return R.layout.fragment_reward_list
    }

    companion object {
        /**
         * The room id is stored in the arguments under "roomId", the same key initData reads it
         * back from.
         */
        fun instance(roomId: String): RewardListFragment {
            val args = Bundle()
            args.putString("roomId", roomId)
            val fragment = RewardListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    private var mRewardListAdapter: RewardListAdapter? = null
    // Cleared once the server returns an empty page; together with isLoading it gates onLoadMore.
    private var canLoadMore = true
    private var isLoading = false
    private var fansList: MutableList<FansModel> = mutableListOf()

    /**
     * 翻页标志
     */
    private var seqno = -1

    override fun initData() {
        // Must run before the first request so mRewardListAdapter exists when a response arrives.
        initRecyclerView()

        // With no argument an empty room id is still sent to the server.
        val roomId: String = arguments?.getString("roomId") ?: ""
        requestData(roomId)
        recyclerView.addOnScrollListener(object : RecycleOnScrollListener() {
            override fun onLoadMore() {
                // The isLoading check stops overlapping requests, because isLoading is only
                // cleared in onSuccess or onError.
                if (canLoadMore && !isLoading) {
                    requestData(roomId)
                }
            }
        })
    }

    private fun requestData(roomId: String) {
        // Set before subscribing so scroll events during the request cannot start a second one.
        isLoading = true
        val params = HttpParam()
        params.put("roomId", roomId)
        params.put("limit", 50)
        // The first request sends -1; later ones send the seqno of the last loaded item.
        params.put("seqno", seqno)

        // The request runs on the io scheduler and its result is observed on the main thread, so
        // the callbacks can touch views.
        ApiRetrofit.getInstance().apiServer.getRewardList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<BaseDataModel<List<FansModel>>>(null, false) {
                override fun onSuccess(model: BaseDataModel<List<FansModel>>?) {
                    isLoading = false
                    // A null model or null data leaves the list, views and canLoadMore unchanged;
                    // only isLoading has been reset.
                    model?.data?.run {
                        if (this.isEmpty()) {
                            canLoadMore = false
                        } else {
                            fansList.addAll(this)
                            canLoadMore = true
                        }

                        // This runs even for an empty page, so an empty first page shows the empty
                        // text.
                        if (fansList.isEmpty()) {
                            recyclerView.gone()
                            tv_empty.visible()
                        } else {
                            recyclerView.visible()
                            tv_empty.gone()
                            // The adapter receives the full accumulated list, not just the new
                            // page.
                            mRewardListAdapter?.replaceAll(fansList)
                            // For example, if the last loaded item has seqno 120, the next
                            // onLoadMore request sends seqno 120.
                            seqno = fansList.last().seqno
                        }
                    }
                }

                // A failure only clears isLoading and keeps canLoadMore, so the next scroll to the
                // end requests the same page again.
                override fun onError(msg: String?) {
                    isLoading = false

                }
            })
    }

    private fun initRecyclerView() {
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL, false
        )
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter =
            RewardListAdapter(context!!).apply {
                this@RewardListFragment.mRewardListAdapter = this
            }
    }

    override fun getName(): String = "打赏榜单"
}
