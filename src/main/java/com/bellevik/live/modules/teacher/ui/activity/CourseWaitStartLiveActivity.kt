/*
 * Shows a scheduled course that has not started yet and lets the teacher start the live push,
 * share the course or edit it. initData reads the course code, asks the presenter for the details,
 * and the answer comes back through showCourseDetailResult, which fills the labels and caches the
 * bean in data. Every click handler reads that cache, so clicks do nothing until a result with a
 * non-null data.data has arrived. Click events from elsewhere either reload the details or close
 * the screen.
 */
package com.bellevik.live.modules.teacher.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityWaitPlayBinding
import com.bellevik.live.gone
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.CourseDetailBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.model.RoomInfoModel
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.modules.teacher.mvp.contract.ManageCourseView
import com.bellevik.live.modules.teacher.mvp.presenter.CourseWaitPlayPresenter
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.Utils
import com.bellevik.live.utils.share.GlobalShareUtil
import com.bellevik.live.visible
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.umeng.socialize.bean.SHARE_MEDIA

class CourseWaitStartLiveActivity : BaseActivity<CourseWaitPlayPresenter, ActivityWaitPlayBinding>(),
    ManageCourseView {
    /**
     * Course code taken from the intent; reused to reload the details when a course-update event
     * arrives.
     */
    private var code: String = ""
    /**
     * Most recent detail result; it stays null until the presenter answers and is overwritten by
     * each reload.
     */
    private var data: CourseDetailBean? = null

    override fun getViewBinding(): ActivityWaitPlayBinding =
        ActivityWaitPlayBinding.inflate(layoutInflater)

    override fun createPresenter(): CourseWaitPlayPresenter = CourseWaitPlayPresenter(this)

    override fun initData() {
        initTitleWithDrawableLeft(
            R.drawable.iv_back,
            "待开播",
            "编辑这节课",
            R.drawable.global_main_btn_5dp,
            0
        )

        // A null intent or a missing extra becomes an empty string, so one emptiness check covers
        // both and the screen closes before any request is sent.
        code = intent?.getStringExtra("code").orEmpty()
        if (code.isEmpty()) {
            ToastUtil.showToast("课程Code为空")
            finish()
            return
        }

        mPresenter.courseDetail(code)

        findViewById<TextView>(R.id.tv_go_live).setOnClickListener { v ->
            data?.data?.let {
                // Asks for confirmation only when the start is more than 15 minutes (900,000 ms)
                // away; for example, a start 20 minutes ahead gives 1,200,000 > 900,000 and shows
                // the dialog. A start time already in the past gives a negative difference and
                // opens the pusher directly.
                if (it.startDateTime - System.currentTimeMillis() > 15 * 60 * 1000L) {
                    // 距离开播时间>15分钟
                    AlertDialog.Builder(context)
                        .setTitle(getString(R.string.dialog_hint))
                        .setMessage("还未到开播时间，您确定继续开播么")
                        .setPositiveButton("继续开播") { dialog, whichButton ->
                            RouterManager.toAnchorPusherActivity(it.roomId, it.title)
                            SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton)
                        }
                        .setNegativeButton("取消") { dialog, whichButton ->
                            SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton)
                        }
                        .show()
                } else {
                    RouterManager.toAnchorPusherActivity(it.roomId, it.title)
                }
            }

            // Tracked on every click, even when the details have not loaded and nothing else
            // happens.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        findViewById<TextView>(R.id.tv_share_course).setOnClickListener { v ->
            data?.data?.let {
                val liveAudienceModel = LiveAudienceModel()
                val roomInfoModel = RoomInfoModel()
                val roomModel = RoomModel()
                liveAudienceModel.roomId = it.roomId
                roomModel.roomCoverImg = it.coverImg
                roomModel.roomName = it.subjectName
                roomModel.roomPv = 0
                roomInfoModel.room = roomModel
                liveAudienceModel.roomModel = roomInfoModel
                // Share parameters are the course code, the subject code and a fixed channel
                // value.
                val data = hashMapOf("code" to it.code, "subjectCode" to it.subjectCode,"channel" to "326Y")
                GlobalShareUtil.share(this,data, SHARE_MEDIA.WEIXIN, 114,it,true)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun onClickTitleRight(v: View?) {
        super.onClickTitleRight(v)

        // Opens the edit screen in status 1 for this course code, only once details have loaded.
        data?.data?.let {
            val intent = Intent(this, CreateClassPeriodActivity::class.java)
            intent.apply {
                putExtra("code", it.code)
                putExtra("status", 1)
            }
            Utils.intenTo(this, intent)
        }
    }

    override fun showCourseDetailResult(data: CourseDetailBean?) {
        // Stored even when null, which turns the click handlers back into no-ops.
        this.data = data
        data?.data?.let {
            findViewById<TextView>(R.id.tv_course_detail_title).text = it.title
            findViewById<TextView>(R.id.tv_course_detail_date).text =
                "上课日期：${DateUtils.longToString(it.startDateTime, "MM月dd日")} ${DateUtils.getDayofWeek(it.startDateTime)}"
            findViewById<TextView>(R.id.tv_course_detail_start_time).text =
                "开始时间：${DateUtils.longToString(it.startDateTime, "HH:mm")}"
            findViewById<TextView>(R.id.tv_course_detail_keep_time).text =
                "预计上课：${it.durationStr}"
            // The link-mic line is filled in and made visible only when a product remark is
            // present.
            it.linkMicInfo?.productRemark?.let { desc ->
                findViewById<TextView>(R.id.tv_course_detail_fee).apply {
                    text = "计划连麦：$desc"
                    visibility = View.VISIBLE
                }
            }

            // The title-right edit button stays visible only while liveStatus is 0; any other
            // status hides it.
            if (it.liveStatus == 0) {
                findViewById<TextView>(R.id.tv_title_right).visible()
            } else {
                findViewById<TextView>(R.id.tv_title_right).gone()
            }
        }
    }

    override fun onClickEvent(event: ClickEvent) {

        event.type?.let {
            when (it) {

                // Reloading runs showCourseDetailResult again, so the labels show the edited
                // values.
                ClickEvent.Type.COURSE_UPDATE_SUCCESS -> {
                    mPresenter.courseDetail(code)
                }

                ClickEvent.Type.COURSE_OFF_SHELVES_SUCCESS,
                ClickEvent.Type.LIVE_PUSHER_START -> {
                    finish()
                }
                else -> {
                }
            }
        }

        // Called after the local handling, so the base class still sees every event, including
        // those that finish this screen.
        super.onClickEvent(event)
    }
}
