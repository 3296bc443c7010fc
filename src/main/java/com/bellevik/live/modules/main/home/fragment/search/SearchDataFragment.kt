/*
 * Shows paged search results for a keyword and a type taken from the fragment's arguments. It
 * requests each page through SearchPresenter and renders lecturer and course hits as ItemModel
 * rows in HSSearchAdapter. Pull-to-refresh resets pageIndex to 1, and scrolling to the end
 * requests the next page only while isCanLoadMore is true. Each response reaches
 * showSearchResultSuccess, which clears the accumulated rows on a refresh and passes the data to
 * loadData. loadData appends the rows, pushes the whole list to the adapter, toggles the empty
 * view, and recomputes isCanLoadMore from the adapter's counts against the server totals.
 */
package com.bellevik.live.modules.main.home.fragment.search

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.gone
import com.bellevik.live.listener.RecycleOnScrollListener
import com.bellevik.live.model.CourseModel
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.LecturerModel
import com.bellevik.live.model.SearchBean
import com.bellevik.live.modules.main.home.adapter.HSSearchAdapter
import com.bellevik.live.modules.main.home.mvp.contract.SearchView
import com.bellevik.live.modules.main.home.mvp.presenter.SearchPresenter
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.visible
import com.bellevik.live.widget.CustomSwipeRefreshLayout

class SearchDataFragment : BaseFragment<SearchPresenter<SearchView>>(), SearchView {
    private var mAdapter: HSSearchAdapter? = null
    /**
     * Accumulates the rows of every page loaded since the last refresh, and the adapter is always
     * given this whole list.
     */
    private val itemModels = ArrayList<ItemModel>()
    /**
     * loadData distinguishes "all", "lecturer" and "course".
     */
    private var searchType = "all"
    /**
     * Page numbers start at 1.
     */
    private var pageIndex = 1
    private var keyWord: String = ""
    /**
     * Stays false until the first loadData computes it, so load-more does nothing before the first
     * result arrives.
     */
    private var isCanLoadMore = false

    override fun getContentView(): Int {
        return R.layout.fragment_search_all
    }

    override fun initData() {
        if (arguments != null) {
            keyWord = arguments?.getString("key_word").orEmpty()
            searchType = arguments?.getString("type") ?: "all"
            if (TextUtils.isEmpty(keyWord)) {
                // An empty keyword returns here, before the adapter, the refresh listener and the
                // scroll listener are set up.
                return
            }
            (requireView().findViewById<View>(R.id.refresh_search) as CustomSwipeRefreshLayout).isRefreshing =
                true
            // isRefresh is true, so the response replaces any existing rows instead of appending
            // to them.
            presenter?.getSearch(pageIndex, keyWord, searchType, true)
        }
        val context: Context? = context
        if (context != null) {
            // The adapter is created only when the fragment has a context; otherwise mAdapter
            // stays null.
            mAdapter = HSSearchAdapter(context, childFragmentManager)
            (requireView().findViewById<View>(R.id.recycler_search) as RecyclerView).adapter =
                mAdapter
            (requireView().findViewById<View>(R.id.recycler_search) as RecyclerView).layoutManager =
                GridLayoutManager(context, 1)
        }
        (requireView().findViewById<View>(R.id.refresh_search) as CustomSwipeRefreshLayout).setOnRefreshListener {
            pageIndex = 1
            presenter?.getSearch(pageIndex, keyWord, searchType, true)
        }
        (requireView().findViewById<View>(R.id.recycler_search) as RecyclerView).addOnScrollListener(
            object : RecycleOnScrollListener() {
                override fun onLoadMore() {
                    if (isCanLoadMore) {
                        pageIndex++
                        presenter?.getSearch(pageIndex, keyWord, searchType, false)
                    }
                }
            })
    }

    override fun createPresenter(): SearchPresenter<SearchView> {
        return SearchPresenter(this)
    }

    override fun showSearchResultSuccess(data: SearchBean?, isRefresh: Boolean) {
        (requireView().findViewById<View>(R.id.refresh_search) as CustomSwipeRefreshLayout).isRefreshing =
            false
        if (isRefresh) {
            itemModels.clear()
        } else if (data?.lecturerRes == null && data?.courseRes == null) {
            if (data?.lecturerRes?.hits.isNullOrEmpty() && data?.courseRes?.hits.isNullOrEmpty()) {
                ToastUtil.showToast(R.string.no_more_data)
                return
            }
        }
        if (data != null) {
            loadData(data, isRefresh)
        }
    }

    private fun loadData(data: SearchBean, isRefresh: Boolean) {
        val lecturerRes = data.lecturerRes
        if (lecturerRes != null) {
            val hits = lecturerRes.hits
            if (hits != null) {
                // For example, an "all" refresh with five lecturer hits adds teacher rows for
                // indices 0 to 2. At i = 3 it adds one "more" button row and stops. With three or
                // fewer hits, no button row is added.
                for (i in hits.indices) {
                    // On the first "all" page only three lecturers are shown, followed by a "more" entry
                    if (searchType == "all" && isRefresh) {
                        if (i > 2) {
                            itemModels.add(ItemModel(ItemModel.Type.ITEM_SEARCH_ALL_BUTTON, null))
                            break
                        } else {
                            itemModels.add(ItemModel(ItemModel.Type.ITEM_SEARCH_TEACHER, hits[i]))
                        }
                    } else if (searchType == "lecturer") {
                        itemModels.add(ItemModel(ItemModel.Type.ITEM_SEARCH_TEACHER, hits[i]))
                    }
                }
            }
        }

        val courseRes = data.courseRes
        if (courseRes != null) {
            val hits = courseRes.hits
            if (hits != null) {
                for (j in hits.indices) {
                    // Null course entries are skipped.
                    val course = hits[j] ?: continue
                    val courseModel = CourseModel()
                    // Copies the lecturer fields from the flat course hit into a nested
                    // LecturerModel, which is the shape CourseModel expects.
                    val lecturerModel = LecturerModel().apply {
                        avatar = course.lecturerAvatar
                        titles = course.lecturerTitles
                        code = course.lecturerCode
                        name = course.lecturerName
                    }
                    courseModel.lecturer = lecturerModel
                    courseModel.subjectName = course.highlight
                    courseModel.signUpNum = course.courseSubject.signUpCnt
                    courseModel.roomId = course.roomId
                    courseModel.subjectCode = course.courseSubject.subjectCode
                    courseModel.roomCoverImg = course.coverImg
                    courseModel.signUpNum = course.courseSubject.signUpCnt
                    courseModel.levelDesc = course.courseSubject.levelStr
                    itemModels.add(ItemModel(ItemModel.Type.ITEM_COMMON_SUBJECT, courseModel))
                }
            }
        }

        // Hides the list and shows the no-result text when nothing has accumulated.
        if (itemModels.isEmpty()) {
            (requireView().findViewById<View>(R.id.recycler_search) as RecyclerView).gone()
            (requireView().findViewById<View>(R.id.tv_search_no_result) as TextView).visible()
        } else {
            (requireView().findViewById<View>(R.id.recycler_search) as RecyclerView).visible()
            (requireView().findViewById<View>(R.id.tv_search_no_result) as TextView).gone()
            mAdapter?.replaceAll(itemModels)
            when (searchType) {
                "lecturer" -> {
                    // More pages are allowed while the adapter holds fewer teacher rows than the
                    // lecturer total. For example, with a total of 25 and 20 rows shown, it is
                    // true; with a total of 25 and 25 rows shown, it is false. A missing total
                    // gives false.
                    isCanLoadMore =
                        data.lecturerRes?.total?.let { mAdapter?.getCourseOrLectureTypeSize(ItemModel.Type.ITEM_SEARCH_TEACHER)!! < it } ?: false
                }

                "all", "course" -> {
                    // For "all" and "course", the same comparison uses course rows against the
                    // course total.
                    isCanLoadMore =
                        data.courseRes?.total?.let { mAdapter?.getCourseOrLectureTypeSize(ItemModel.Type.ITEM_COMMON_SUBJECT)!! < it } ?: false
                }
            }
            // When the results are exhausted, one no-more-data row is appended unless
            // isLoadMoreExist reports true, and the list is pushed to the adapter again.
            if (!isCanLoadMore) {
                if (!mAdapter?.isLoadMoreExist()!!) {
                    itemModels.add(ItemModel(ItemModel.Type.ITEM_SEARCH_NO_MORE_DATA, null))
                }
                mAdapter?.replaceAll(itemModels)
            }
        }
    }

    override fun showError(msg: String?) {
        // Stops the refresh spinner after the base class handles the error message.
        super.showError(msg)
        (requireView().findViewById<View>(R.id.refresh_search) as CustomSwipeRefreshLayout).isRefreshing =
            false
    }

    companion object {
        /**
         * A null keyword is stored as is, and initData turns it into an empty string, which skips
         * the search.
         */
        fun newInstance(keyWord: String?, searchType: String): SearchDataFragment {
            return SearchDataFragment().apply {
                arguments = Bundle().apply {
                    putString("key_word", keyWord)
                    putString("type", searchType)
                }
            }
        }
    }
}
