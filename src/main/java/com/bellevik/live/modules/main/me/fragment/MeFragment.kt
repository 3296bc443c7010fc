/*
 * Builds the personal page as a fixed list of rows: head, background, optional teacher and anchor
 * rows, and titled groups of shortcut cells. They are shown in a four-column grid where shortcut
 * cells take one column each and every other row spans the full width. The study report query
 * starts before the list is built, and its result comes back through onAction with the
 * ReportSuccess code. The head is refreshed from the cached user info on every resume and after
 * profile events, while teacher and real-name events call loadConfigCenter on the adapter.
 */
package com.bellevik.live.modules.main.me.fragment

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.StudyContentBean
import com.bellevik.live.model.StudyReportBean
import com.bellevik.live.model.UserProfileModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.common.mvp.presenter.MeFragmentPresenter
import com.bellevik.live.modules.main.me.adapter.HomeMineAdapter
import com.bellevik.live.utils.RecyclerViewAnimUtil
import com.bellevik.live.utils.UserManager

class MeFragment : BaseFragment<MeFragmentPresenter>() {
    private var mAdapter: HomeMineAdapter? = null
    /**
     * Filled once in initData and then handed to the adapter; rows appear in the order they are
     * added.
     */
    private val modelList: MutableList<ItemModel> = ArrayList()

    override fun getContentView(): Int = R.layout.fragment_mine

    override fun createPresenter(): MeFragmentPresenter {
        return MeFragmentPresenter(this)
    }

    /**
     * Needs the fragment view to exist, because requireView throws otherwise. The teacher and
     * anchor rows are added only when UserManager reports those roles at the time this runs.
     */
    override fun initData() {
        run { if (presenter != null) presenter!!.queryStudyReport() }
        modelList.add(ItemModel(ItemModel.Type.ITEM_ME_HEAD, null))
        modelList.add(ItemModel(ItemModel.Type.ITEM_ME_BG, null))
        if (UserManager.Companion.manager.isTeacher()) {
            modelList.add(ItemModel(ItemModel.Type.ITEM_TEACHER_CENTER, null))
        }
        if (UserManager.Companion.manager.isAnchor()) {
            modelList.add(ItemModel(ItemModel.Type.ITEM_ANCHOR_CENTER, null))
        }
        modelList.add(ItemModel(ItemModel.Type.ITEM_STUDY_TITLE, "学习内容"))
        modelList.add(
            ItemModel(
                ItemModel.Type.ITEM_STUDY_CONTENT,
                StudyContentBean(R.drawable.icon_me_class, "我的班级", 16)
            )
        )
        modelList.add(
            ItemModel(
                ItemModel.Type.ITEM_STUDY_CONTENT,
                StudyContentBean(R.drawable.icon_me_course_table, "我的课表", 17)
            )
        )
        modelList.add(
            ItemModel(
                ItemModel.Type.ITEM_STUDY_CONTENT,
                StudyContentBean(R.drawable.icon_my_homework, "我的作品", 1)
            )
        )
        modelList.add(
            ItemModel(
                ItemModel.Type.ITEM_STUDY_CONTENT,
                StudyContentBean(R.drawable.icon_course_record, "上课记录", 4)
            )
        )
        modelList.add(
            ItemModel(
                ItemModel.Type.ITEM_STUDY_CONTENT,
                StudyContentBean(R.drawable.icon_me_course_ware, "我的课件", 11)
            )
        )
        modelList.add(
            ItemModel(
                ItemModel.Type.ITEM_STUDY_CONTENT,
                StudyContentBean(R.drawable.icon_me_mini_class, "小班课", 14)
            )
        )
        modelList.add(
            ItemModel(
                ItemModel.Type.ITEM_STUDY_CONTENT,
                StudyContentBean(R.drawable.icon_me_drift_bottle, "漂流瓶", 15)
            )
        )
        modelList.add(ItemModel(ItemModel.Type.ITEM_ME_LINE, null))
        modelList.add(ItemModel(ItemModel.Type.ITEM_STUDY_TITLE, "学习成就"))
        modelList.add(
            ItemModel(
                ItemModel.Type.ITEM_STUDY_CONTENT,
                StudyContentBean(R.drawable.icon_me_learn_list, "学习榜单", 5)
            )
        )
        modelList.add(
            ItemModel(
                ItemModel.Type.ITEM_STUDY_CONTENT,
                StudyContentBean(R.drawable.icon_me_learn_card, "学习卡", 6)
            )
        )
        modelList.add(ItemModel(ItemModel.Type.ITEM_ME_LINE, null))
        modelList.add(ItemModel(ItemModel.Type.ITEM_STUDY_TITLE, "更多"))
        modelList.add(
            ItemModel(
                ItemModel.Type.ITEM_STUDY_CONTENT,
                StudyContentBean(R.drawable.icon_me_invite_friend, "邀请好友", 7)
            )
        )
        modelList.add(
            ItemModel(
                ItemModel.Type.ITEM_STUDY_CONTENT,
                StudyContentBean(R.drawable.icon_me_start_live, "我要开播", 18)
            )
        )
        modelList.add(
            ItemModel(
                ItemModel.Type.ITEM_STUDY_CONTENT,
                StudyContentBean(R.drawable.icon_me_feed_back, "意见反馈", 12)
            )
        )
        modelList.add(
            ItemModel(
                ItemModel.Type.ITEM_STUDY_CONTENT,
                StudyContentBean(R.drawable.icon_me_setting, "设置", 13)
            )
        )

        // Four columns, so four shortcut cells fit on each row.
        val gridLayoutManager = GridLayoutManager(context, 4)
        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(requireView().findViewById(R.id.recycler_me))
        mAdapter = HomeMineAdapter(activity as BaseViewActivity)
        // Content cells (type 7001) take one of four columns, every other row spans the full width
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mAdapter != null && mAdapter!!.getItemViewType(position) == ItemModel.Type.ITEM_STUDY_CONTENT) {
                    1
                } else 4
            }
        }
        // Adds a bottom gap, taken from the dime_20dp dimension, under shortcut cells only.
        requireView().findViewById<RecyclerView>(R.id.recycler_me)
            .addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    if (mAdapter != null && ItemModel.Type.ITEM_STUDY_CONTENT == mAdapter!!.getItemViewType(
                            position
                        )
                    ) {
                        outRect.bottom = resources.getDimension(R.dimen.dime_20dp).toInt()
                    }
                }
            })
        requireView().findViewById<RecyclerView>(R.id.recycler_me).setLayoutManager(gridLayoutManager)
        requireView().findViewById<RecyclerView>(R.id.recycler_me).setAdapter(mAdapter)
        // The list is handed over only after the layout manager and adapter are attached.
        if (mAdapter != null) mAdapter!!.replaceAll(modelList)
    }

    override fun onResume() {
        super.onResume()
        if (mAdapter != null) {
            // Runs on every resume, so profile changes made on other screens show in the head.
            mAdapter!!.refreshHeadData(UserManager.Companion.manager.userInfo)
        }
    }

    override fun onAction(code: Int, obj: Any?) {
        // The head is refreshed only by a ReportSuccess result carrying a StudyReportBean with
        // non-null data; anything else is ignored.
        if (code == ReportSuccess) {
            if (obj is StudyReportBean) {
                val report = obj
                if (report.data != null && mAdapter != null) {
                    mAdapter!!.refreshHeadData(report)
                }
            }
        }
    }

    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)
        if (null == event.type) {
            return
        }
        when (event.type) {
            ClickEvent.Type.UPDATE_USER_INFO -> {
                // The data is cast without a check, so this event must carry a UserProfileModel.
                // Only the avatar and nickname are copied into the cached user info.
                val data = event.data as UserProfileModel
                UserManager.Companion.manager.userInfo.avatar = data.avatar
                UserManager.Companion.manager.userInfo.nickname = data.nickName
                if (mAdapter != null) {
                    mAdapter!!.refreshHeadData(UserManager.Companion.manager.userInfo)
                }
            }
            ClickEvent.Type.TEACHER_AUTH -> {
                if (mAdapter != null) {
                    mAdapter!!.loadConfigCenter()
                }
            }
            ClickEvent.Type.REALNAME_VERIFY_SUCCESS -> {
                // userType 1 becomes 3; any other value becomes 2.
                if (UserManager.Companion.manager.userInfo.userType == 1) {
                    UserManager.Companion.manager.userInfo.userType = 3
                } else {
                    UserManager.Companion.manager.userInfo.userType = 2
                }
                if (mAdapter != null) {
                    mAdapter!!.loadConfigCenter()
                }
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Code passed to onAction when the study report arrives.
         */
        const val ReportSuccess = 0x00000001
        const val LiveFlag = 0x00000002
    }
}
