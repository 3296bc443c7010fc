/*
 * Lists followed lecturers in a one-column grid, with its behaviour set by the mode passed to
 * setFrom. The mode must be set before initData, because the adapter receives it at construction.
 * In mode 1 the title's right button returns the adapter's selected item to the calling activity.
 * Item taps open that lecturer's courses through the presenter. Data comes from onAction or from
 * replaceData, and LIVE_FOLLOW_SUCCESS events trigger a reload. Mode 3 never requests data, so
 * callers fill it with replaceData.
 */
package com.bellevik.live.modules.fragment

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.bellevik.live.R
import com.bellevik.live.adapter.MyFollowsAdapter
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.listener.OnItemClickListener
import com.bellevik.live.model.MyCourseBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.presenter.MyFollowsPresenter
import com.bellevik.live.modules.presenter.track.HomeWorkPresenter
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.log.LogUtils
import kotlinx.android.synthetic.main.fragment_my_follows.*

import java.io.Serializable

class MyFollowsFragment : BaseFragment<MyFollowsPresenter>() {

    private var adapter: MyFollowsAdapter? = null
    private var from: Int = 0  // 0默认我的关注  1 选择  3 直接加载数据，不需要网络请求
    /**
     * Handed to the adapter by reference, so every change here is followed by
     * notifyDataSetChanged.
     */
    private val dataList = ArrayList<MyCourseBean.DataBean>()

    private val mTrackPresenter: HomeWorkPresenter by lazy { HomeWorkPresenter(activity?.javaClass?.simpleName) }


    fun setFrom(from: Int?) {
        // A null mode falls back to 0.
        this.from = from ?: 0
    }

    override fun onClickTitleRight(v: View?) {
        super.onClickTitleRight(v)

        // Only mode 1 returns a result; in other modes the tap only runs the base behaviour.
        if (from == 1) {

            val selectedItem = adapter?.selectedItem

            if (selectedItem == null) {
                ToastUtil.showToast("请选择一位老师")
                return
            }

            val intent = Intent()
            // The selection goes back under the "default_intent_key" extra with RESULT_OK, and
            // then the host activity closes.
            intent.putExtra("default_intent_key", selectedItem as Serializable)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    /**
     * The position indexes dataList directly, both for the jump and for the tracking event.
     */
    val onItemClick =
        OnItemClickListener { view, position ->

            presenter?.jump2TeacherCourse(activity, dataList[position].lecCode)
            mTrackPresenter.onTeacher(dataList[position].lecCode,"ClassRoom")
        }


    override fun createPresenter(): MyFollowsPresenter {
        return MyFollowsPresenter(this)
    }

    override fun getContentView() = R.layout.fragment_my_follows

    override fun initData() {

        // Paging and pull-to-refresh are off, so reloads happen only in initData or after a follow
        // event.
        recycler_view.setLoadingMoreEnabled(false)
        recycler_view.setPullRefreshEnabled(false)

        // A span count of 1 lays the items out as a vertical list.
        recycler_view.layoutManager = GridLayoutManager(context, 1)
        adapter = MyFollowsAdapter(dataList, onItemClick, from)
        recycler_view.adapter = adapter

        if(from!=3){
            presenter?.getMyFollows()
        }

        if (from == 1) {
            initRightBtn("完成")
        }
    }

    /**
     * A null list empties the screen.
     */
    fun replaceData(list: List<MyCourseBean.DataBean>?) {
        dataList.clear()
        if (list != null) {
            dataList.addAll(list)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onAction(code: Int, obj: Any?) {
        // Code 0 replaces the list, and other codes append to it. Five items under code 0 give 5
        // rows, and five more under another code give 10.
        if (code == 0) {
            dataList.clear()
        }
        if (obj != null) {
            // A non-null obj must be a MyCourseBean.
            val result = obj as MyCourseBean
            dataList.addAll(result.data)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)

        when (event.type) {
            ClickEvent.Type.LIVE_FOLLOW_SUCCESS -> {
                LogUtils.d("收到关注 刷新关注列表")
                // Mode 3 ignores the event and keeps the data it was given.
                if (from != 3) {
                    presenter?.getMyFollows()
                }
            }
            else -> { }
        }
    }
}
