/*
 * Builds a two-column grid of home course items, fills it from three presenter requests, and ends
 * the loading state once enough responses have come back. initData sets up the adapter, a span
 * lookup, margin decoration and the layout manager on the same RecyclerView. It then seeds the
 * list and starts the requests. Each presenter callback, success or error, hands its data to the
 * adapter and calls responseResult, which bumps a shared counter. Pull-to-refresh resets that
 * counter and repeats the requests. Click events update sign-up and follow state inside the
 * adapter.
 */
package com.bellevik.live.modules.main.home.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.IFragmentName
import com.bellevik.live.gone
import com.bellevik.live.model.CourseModel
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.model.events.SignUpEvent
import com.bellevik.live.modules.main.home.adapter.HSCourseAdapter
import com.bellevik.live.modules.main.home.mvp.contract.HomeView
import com.bellevik.live.modules.main.home.mvp.presenter.HomePresenter
import com.bellevik.live.visible
import java.util.concurrent.atomic.AtomicInteger

class RecommendFragment : BaseFragment<HomePresenter>(), IFragmentName, HomeView {
    companion object{
        fun newInstance(): RecommendFragment {
            return RecommendFragment()
        }
    }

    private var mAdapter: HSCourseAdapter? = null

    /**
     * Responses received since the last requestAll; zeroed there and incremented by
     * responseResult, so it also gates hiding the refresh spinner.
     */
    private val count = AtomicInteger(0)

    override fun createPresenter(): HomePresenter? {
        return HomePresenter(this)
    }

    override fun initData() {
        // Without a context nothing here runs, mAdapter stays null, and the later adapter calls do
        // nothing; inside run, this is the Context, so the fragment is passed as
        // this@RecommendFragment.
        context?.run {
            mAdapter = HSCourseAdapter(this, this@RecommendFragment, childFragmentManager, true).apply {
                requireView().findViewById<RecyclerView>(com.bellevik.live.R.id.recycler_view).adapter = this
            }

            val gridLayoutManager = GridLayoutManager(context, 2)
            // Only STYLE_ONE items take one of the two spans, so two of them share a row; every
            // other type, or a null adapter, fills the full width.
            gridLayoutManager.spanSizeLookup =  object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = mAdapter?.getItemViewType(position)

                    return if(type != null && type == ItemModel.Type.ITEM_HOME_COURSE_STYLE_ONE){
                        1
                    } else{
                        2
                    }
                }
            }

            val marginTopBottom = resources.getDimension(com.bellevik.live.R.dimen.dime_5dp)
            val horizontal = resources.getDimension(com.bellevik.live.R.dimen.dime_10dp)
            val horizontal14 = resources.getDimension(com.bellevik.live.R.dimen.dime_14dp)
            requireView().findViewById<RecyclerView>(com.bellevik.live.R.id.recycler_view).addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // A view with no adapter position is hidden and gets no offsets; any other
                    // view is made visible again, since the same views are recycled.
                    val itemPosition = parent.getChildAdapterPosition(view)
                    if (itemPosition == RecyclerView.NO_POSITION) {
                        gone(view)
                        return
                    } else visible(view)

                    if(parent.layoutManager is GridLayoutManager){
                        val manager = parent.layoutManager as GridLayoutManager
                        val spanCount = manager.spanCount
                        // For a STYLE_ONE item this gives 0 in the left column and 1 in the right.
                        var spanIndex = manager.spanSizeLookup.getSpanIndex(itemPosition, spanCount)
                        // these view types get no offsets
                        when (parent.adapter?.getItemViewType(itemPosition)) {
                            ItemModel.Type.ITEM_HOME_BANNER, ItemModel.Type.ITEM_HOME_COURSE_TITLE, ItemModel.Type.ITEM_HOME_COURSE_STYLE_TWO, ItemModel.Type.ITEM_COMMON_SUBJECT -> return
                        }
                        // Full-width items get the dime_14dp inset on both sides.
                        if (parent.adapter?.getItemViewType(itemPosition) != ItemModel.Type.ITEM_HOME_COURSE_STYLE_ONE) {
                            outRect.left = horizontal14.toInt()
                            outRect.right = horizontal14.toInt()
                        } else {
                            // Left column: dime_14dp outside, dime_5dp toward the middle; right
                            // column: spanIndex 1 becomes 2, equals spanCount 2, so the sides swap
                            // and the two inner dime_5dp insets form the gap between columns.
                            if (spanIndex == 0) {
                                outRect.left = horizontal14.toInt()
                                outRect.right = marginTopBottom.toInt()
                            } else {
                                spanIndex++
                                if(spanIndex == spanCount){
                                    outRect.left = marginTopBottom.toInt()
                                    outRect.right = horizontal14.toInt()
                                }
                            }
                        }

                         // Every item that reaches here, single-column or full-width, gets
                         // dime_10dp above and below.
                         outRect.top = horizontal.toInt()
                        outRect.bottom = horizontal.toInt()
                    }

                }
            })
            requireView().findViewById<RecyclerView>(com.bellevik.live.R.id.recycler_view).layoutManager = gridLayoutManager
        }

        // The list starts with only a navigation item; the course sections are passed to the
        // adapter later, through its setters in the callbacks.
        val list = arrayListOf<ItemModel>()
        list.add(ItemModel(ItemModel.Type.ITEM_HOME_NAVIGATION, null))
        mAdapter?.replaceAll(list)
        requestAll()

        // A pull reruns requestAll, which zeroes the counter so the spinner stops only after the
        // new responses.
        requireView().findViewById<SwipeRefreshLayout>(com.bellevik.live.R.id.swipe_refresh).setOnRefreshListener {
            requestAll()
        }
    }

    /**
     * 请求今日课程、推荐课程、回放课
     */
    private fun requestAll(){
        // Must be zeroed before the requests go out, or responses from the last round would count
        // toward this one.
        count.set(0)
        presenter?.getTodayCourse()
        presenter?.getRecommendCourse(pageSize = 3)
        presenter?.getPlayBackCourse(pageSize = 3)
    }

    override fun onBannerSuccess(courseModels: MutableList<CourseModel>) {
        log.d("banner size:${courseModels.size}")
        mAdapter?.setBanner(courseModels)
        responseResult()
    }

    override fun onTodayCourseSuccess(courseModels: MutableList<CourseModel>) {
        log.d("today course size:${courseModels.size}")
        mAdapter?.setTodayCourse(courseModels)
        responseResult()
    }

    override fun onRecommendCourseSuccess(courseModels: MutableList<CourseModel>) {
        log.d("recommend course size:${courseModels.size}")
        mAdapter?.setRecommendCourse(courseModels)
        responseResult()
    }

    override fun onPlaybackCourseSuccess(courseModels: MutableList<CourseModel>) {
        log.d("playback course size:${courseModels.size}")
        mAdapter?.setPlaybackCourse(courseModels)
        responseResult()
    }

    override fun showError(msg: String?) {
        // An error counts as a response, so a failed request still lets the loading state end.
        super.showError(msg)
        responseResult()
    }

    /**
     * 返回三个数据之后消除loading状态
     */
    private fun responseResult(){
        count.addAndGet(1)
        // Uses >= rather than ==, so any response after the third clears the spinner and loading
        // again, which does no harm.
        if(count.get() >= 3){
            requireView().findViewById<SwipeRefreshLayout>(com.bellevik.live.R.id.swipe_refresh).isRefreshing = false
            hideLoading()
        }
    }

    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)
        when (event.type) {
            ClickEvent.Type.COURSE_APPLY_SUCCESS -> {
                // The data of a successful sign-up is passed to the adapter to update the matching
                // course.
                val signUpEvent = event.data as SignUpEvent
                mAdapter?.signUpCourse(signUpEvent)
            }
            ClickEvent.Type.CHANGE_RELATION_SUCCESS -> {
                if(event.data is Int){
                    // Only an Int payload is handled; flag is read as a String and passed with it.
                    mAdapter?.follow(event.flag as String, event.data as Int)
                }
            }
            else -> {}
        }
    }


    override fun getContentView(): Int {
        return com.bellevik.live.R.layout.fragment_recommend
    }


    override fun getName(): String {
        // Label returned through IFragmentName.
        return "推荐"
    }


}
