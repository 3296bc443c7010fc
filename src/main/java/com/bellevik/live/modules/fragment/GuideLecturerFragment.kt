/*
 * Shows the lecturer list passed in through the fragment arguments, lets the user check some or
 * all of them, and sends the chosen lecturer codes with the category ids through LecturePresenter.
 * Both the adapter's check listener and the tv_check toggle call isNotAllSelected, which keeps the
 * tv_check icon showing only when every lecturer is checked. On confirm, the checked codes are
 * joined and tracking events fire before insertLecture is sent. The presenter then calls
 * onInsertLectureSuccess, which opens the main screen and closes the guide.
 */
package com.bellevik.live.modules.fragment

import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.bellevik.live.R
import com.bellevik.live.adapter.GuideLecturerAdapter
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.LecturerModel
import com.bellevik.live.modules.activity.GuideActivity
import com.bellevik.live.modules.presenter.LecturePresenter
import com.bellevik.live.modules.presenter.track.InterestingPresenter
import com.bellevik.live.modules.view.LectureView
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UmengUtil
import com.bellevik.live.utils.Utils
import kotlinx.android.synthetic.main.fragment_guide_three.*

class GuideLecturerFragment : BaseFragment<LecturePresenter>(), LectureView {
    // Read from the arguments in initData and passed unchanged to insertLecture.
    private var categoryIds: String? = ""

    override fun createPresenter(): LecturePresenter {
        return LecturePresenter(this)
    }

    override fun getContentView() = R.layout.fragment_guide_three

    // The full list from the arguments; its size is the total that isNotAllSelected compares the
    // checked count against.
    var dataList: ArrayList<LecturerModel>? = null

    // Kept in a field so the click handlers and isNotAllSelected can read the checked items after
    // setup.
    var mAdapter : GuideLecturerAdapter ? =null

    // Built lazily on first use, with the host activity's simple class name.
    private val mTrackPresenter: InterestingPresenter by lazy { InterestingPresenter(activity?.javaClass?.simpleName) }

    override fun initData() {

        dataList = arguments?.getParcelableArrayList("LecturerList")

        categoryIds = arguments?.getString("categoryIds")


        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.isFocusableInTouchMode = false
        recycler_view.requestFocus()
        recycler_view.isFocusable = false

        recycler_view.setHasFixedSize(false)
        recycler_view.itemAnimator = DefaultItemAnimator()

        // mAdapter is assigned inside apply, so it is already set when replaceAll runs below.
        recycler_view.adapter= GuideLecturerAdapter().apply {
            mAdapter=this

            setOnCheckedListener {
                position->

                if (position==-1){
                    return@setOnCheckedListener
                }

                if (isNotAllSelected()){
                    tv_check.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
                }else{
                    tv_check.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_radio_choiced,0,0,0)
                }

            }
        }

        // The adapter is filled only when the arguments carried a lecturer list.
        dataList?.let { mAdapter?.replaceAll(it) }

        tv_check.setOnClickListener {

            // Tapping while anything is unchecked checks all; tapping again clears all. With 2 of
            // 3 checked, the tap calls checkAll and shows the icon.
            if (isNotAllSelected()) {

                mAdapter?.checkAll()

                tv_check.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_radio_choiced,0,0,0)

            } else {

                mAdapter?.clearAll()
                tv_check.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            }


        }

        tv_confirm.setOnClickListener(MyOnClickListener(View.OnClickListener {

            // With no adapter the click does nothing; an empty selection shows a toast and sends
            // nothing.
            val list = mAdapter?.checkedDataList ?: return@OnClickListener

            if (list.isNullOrEmpty()) {
                ToastUtil.showToast("至少选择一个讲师")
                return@OnClickListener
            }

            var code = ""

            // Each code gets a trailing comma, so codes "a" and "b" give "a,b,".
            list.forEach {

                code += it.code + ","
            }

            mTrackPresenter.onInteresting("roomlist","DivideIntoClassFinish")

            // The result arrives through onInsertLectureSuccess.
            presenter?.insertLecture(code, categoryIds!!)
            UmengUtil.onEvent("interesting")

        }))


    }

    override fun onStart() {
        super.onStart()

        if (activity is GuideActivity) {
            (activity as GuideActivity).setStatusBar(0xFFFFFF)
        }
    }


    // True when nothing is checked or fewer items are checked than dataList holds: 0 of 3 or 2 of
    // 3 give true, and 3 of 3 gives false.
    fun isNotAllSelected(): Boolean {

        return mAdapter?.getCheckedDataList().isNullOrEmpty() || mAdapter?.getCheckedDataList()?.size!!.compareTo(
            dataList!!.size
        ) < 0
    }

    override fun onInsertLectureSuccess() {

        // After opening the main screen, finishing the host activity takes the guide flow off the
        // back stack.
        Utils.intenToMain(activity)

        activity?.finish()

    }


}
