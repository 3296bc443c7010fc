/*
 * Backs a scrollable course timetable whose dataList mixes ItemModel entries of three types: day
 * headers carrying a CourseTableGroupModel, course cells carrying a CourseTableModel, and an
 * empty-state row. getViewHolder picks a holder from the item type, and each holder's setData
 * casts the item's data to the model that type implies, so a type paired with the wrong data
 * throws ClassCastException. Callers use findPosition to turn a chosen date into a header index
 * and getItemModelByPosition to read entries by index. setEmptyPage swaps the whole list for one
 * empty row.
 */
package com.bellevik.live.modules.main.table

import android.annotation.SuppressLint
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.databinding.ItemCourseTableListCellBinding
import com.bellevik.live.databinding.ItemCourseTableListCellEmptyBinding
import com.bellevik.live.databinding.ItemCourseTableListGroupBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.CourseTableGroupModel
import com.bellevik.live.model.CourseTableModel
import com.bellevik.live.model.ItemModel
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.utils.share.GlobalShareUtil
import com.bellevik.live.manager.RouterManager
import com.umeng.socialize.bean.SHARE_MEDIA
import java.util.Calendar

/**
 * ClassName : CourseTableListAdapter
 * Description : 我的课程表adapter
 *
 */
class CourseTableListAdapter(
    val activity: BaseViewActivity,
    pageName: String
) : BaseRecycleAdapter<ItemModel>(activity) {

    /**
     * 获取某天日期在课程中的位置
     */
    fun findPosition(checkedCal: Calendar): Int {
        // Scans from the start and returns the first header whose calendar falls on the same day
        // as checkedCal; cell rows are skipped, so only header indices are returned.
        for (i in 0 until dataList.size) {
            if (dataList[i].type == ItemModel.Type.ITEM_COURSE_TABLE_GROUP) {
                val value = dataList[i].data as CourseTableGroupModel
                if (DateUtils.isSameDay(value.calendar, checkedCal))
                    return i
            }
        }
        // Reached when no header matches, including when the list is empty.
        return -1
    }

    fun getItemModelByPosition(position: Int): ItemModel? {
        // Out-of-range indices, such as the -1 that findPosition returns, give null instead of
        // throwing.
        return if (position < dataList.size && position >= 0) dataList[position] else null
    }

    fun setEmptyPage() {
        // Replaces every entry with a single empty-type item whose data is the "no courses this
        // week" message.
        replaceAll(listOf(ItemModel(ItemModel.Type.ITEM_COURSE_TABLE_CELL_EMPTY, "本周无课程")))
    }

    private fun getWeek(cal: Calendar): String {
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so 1 maps to Sunday. For
        // example, a Wednesday gives 4, which maps to 周三.
        return when (cal[Calendar.DAY_OF_WEEK]) {
            1 -> "周日"
            2 -> "周一"
            3 -> "周二"
            4 -> "周三"
            5 -> "周四"
            6 -> "周五"
            7 -> "周六"
            else -> ""
        }
    }

    /**
     * Any view type other than the three course types gets a holder around an empty plain View.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ItemModel.Type.ITEM_COURSE_TABLE_GROUP -> GroupViewHolder(
                ItemCourseTableListGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            ItemModel.Type.ITEM_COURSE_TABLE_CELL -> CellViewHolder(
                ItemCourseTableListCellBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            ItemModel.Type.ITEM_COURSE_TABLE_CELL_EMPTY -> EmptyViewHolder(
                ItemCourseTableListCellEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> BaseViewHolder(View(parent.context))
        }
    }

    inner class GroupViewHolder(val viewBinding: ItemCourseTableListGroupBinding) :
        BaseViewHolder(viewBinding.root) {

        @SuppressLint("SetTextI18n")
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            val model = data as CourseTableGroupModel
            viewBinding.apply {
                // Calendar.MONTH is zero-based, hence the +1. For example, Thursday 5 March
                // renders as "3月5日 周四", with the weekday wrapped in a black font tag and separated
                // by a non-breaking space.
                tvDate.text = Html.fromHtml("${model.calendar[Calendar.MONTH] + 1}月${model.calendar[Calendar.DAY_OF_MONTH]}日&nbsp;<font color='#000'>${getWeek(model.calendar)}</font>")
                // A null course list counts as zero, so the header reads 共0节课.
                tvCourseNumber.text = '共' + (model.courseTableModels?.size
                    ?: 0).toString() + "节课"
            }
        }

    }

    inner class CellViewHolder(val mBinding: ItemCourseTableListCellBinding) :
        BaseViewHolder(mBinding.root) {

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            val model = data as CourseTableModel
            mBinding.apply {
                // This keeps the time after the space of each "yyyy-MM-dd HH:mm" datetime; a value
                // with no space shows an empty time.
                tvTimeBucket.text =
                    "开课时间 " + (if (model.startDatetime
                            .contains(" ")
                    ) model.startDatetime.split(" ")[1] else "") + " - " + (if (model.finishDatetime
                            .contains(" ")
                    ) model.finishDatetime.split(" ")[1] else "")
                tvTitle.text = model.title
                tvInfo.text = model.lecturerName + "丨" + model.lecturerTitles
                GlideUtils.loadRoundImg(
                    activity,
                    ImageUtil.getScaleUrl(model.lecturerAvatar, 40, 40),
                    R.drawable.ic_default_avatar,
                    ivAvatar
                )

                GlideUtils.loadImageShade(
                    activity,
                    model.courseCoverImg,
                    R.drawable.shape_placeholder_gray,
                    ivImage
                )
                // Holders are recycled, and only status 0 sets a click listener on flowStatus, so
                // the previous item's listener and clickability are cleared first.
                flowStatus.setOnClickListener(null)
                flowStatus.isClickable = false
                // Status 0 shows a share button, 1 or 2 shows the live badge and 3 shows the
                // replay badge. Any other value leaves the background, icon and text from whatever
                // item this holder last showed.
                when (model.roomStatus) {
                    0 -> {
                        // The analytics alias goes on flowStatus here, while the other statuses
                        // put theirs on layContent.
                        SensorsUtil.setViewAlias(flowStatus, "click_mytimetablePage_share_btn")
                        flowStatus.isClickable = true
                        flowStatus.setOnClickListener {
                            // Shares the room through the WEIXIN medium, passing the roomId and a
                            // "courseTable" channel tag along with the full model.
                            GlobalShareUtil.share(
                                activity,
                                hashMapOf(
                                    "roomId" to model.roomId,
                                    "channel" to "courseTable"
                                ),
                                SHARE_MEDIA.WEIXIN,
                                112,
                                model,
                                true
                            )
                        }
                        flowStatus.setBackgroundResource(R.drawable.bg_tag_live_share)
                        GlideUtils.loadResourceImg(activity, R.drawable.ic_tag_live_share, ivLiveStatus)
                        tvLiveStatus.text = "分享"
                    }
                    1, 2 -> {
                        SensorsUtil.setViewAlias(layContent, "click_mytimetablePage_enter_room_btn")
                        flowStatus.setBackgroundResource(R.drawable.bg_tag_live_ing)
                        GlideUtils.loadGiftAsGist(
                            activity,
                            "https://images.example/micro/schedule/new-home/in-live-gif2.gif",
                            0,
                            ivLiveStatus
                        )
                        tvLiveStatus.text = "直播中"
                    }
                    3 -> {
                        SensorsUtil.setViewAlias(layContent, "click_mytimetablePage_enter_room_btn")
                        flowStatus.setBackgroundResource(R.drawable.bg_tag_live_end)
                        GlideUtils.loadResourceImg(activity, R.drawable.ic_tag_live_playback, ivLiveStatus)
                        tvLiveStatus.text = "复习课"
                    }
                }
            }
            // Set on every bind whatever the status, so tapping the content opens the live room
            // for each status. It also replaces the listener left from the holder's previous item.
            mBinding.layContent.setOnClickListener(MyOnClickListener {
                RouterManager.toLiveActivity(
                    model.lecturerCode,
                    model.roomId,
                    clickFrom = "courseTable"
                )
            })
        }
    }

    inner class EmptyViewHolder(mBinding: ItemCourseTableListCellEmptyBinding) :
        BaseViewHolder(mBinding.root) {
        init {
            // Set once in init because the action does not depend on the bound item.
            mBinding.tvSelectCourse.setOnClickListener {
                RouterManager.toCourseSelectionActivity()
            }
        }
    }
}
