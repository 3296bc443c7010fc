/*
 * Shows a live room's course details in a dialog: the room name as title, the anchor name with a
 * label, and the resource names as a plain text list. setData may come before or after the view is
 * built. It always stores the values but fills the views only when the binding exists; otherwise
 * initData fills them later. screenMode also drives loadAttributes, which sizes and places the
 * window.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.DialogCourseBinding
import com.bellevik.live.gone
import com.bellevik.live.model.LiveCourseBean
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.visible

/**
 * 直播课件：课程标题、讲师与课件资料名称列表（无资料时显示空提示）。
 * Portrait (screenMode 0) opens at the bottom, landscape on the right side.
 */
class CourseDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogCourseBinding>() {

    companion object {
        fun newInstance(): CourseDialog = CourseDialog()
    }

    private var bean: LiveCourseBean? = null
    private var room: RoomModel? = null
    /**
     * Only 1 selects the side panel. Every other value, including the default 0, gives the bottom
     * sheet.
     */
    private var screenMode = 0

    override fun getViewBinding(inflater: LayoutInflater) = DialogCourseBinding.inflate(inflater)

    /** May be called before the view exists; the data is shown in initData. */
    fun setData(bean: LiveCourseBean, room: RoomModel, screenMode: Int) {
        this.bean = bean
        this.room = room
        this.screenMode = screenMode
        // When the view already exists, the shown data refreshes at once.
        if (isBindingInitialized) initData()
    }

    override fun loadAttributes() {
        dialog?.window?.attributes?.let {
            if (screenMode == 1) {
                // The side panel's width is half the screen height, so a 1080 px height gives 540
                // px.
                it.width = UIUtils.getScreenHeight() / 2
                it.height = WindowManager.LayoutParams.MATCH_PARENT
                it.gravity = Gravity.END
            } else {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = (UIUtils.getScreenHeight() * 0.6f).toInt()
                it.gravity = Gravity.BOTTOM
            }
            dialog?.window?.attributes = it
        }
    }

    override fun initData() {
        // A null room gives an empty title and description rather than the label followed by null.
        viewBinding.tvCourseTitle.text = room?.roomName ?: ""
        viewBinding.tvCourseDesc.text = room?.anchorName?.let { "讲师：$it" } ?: ""
        // A null bean, data or resources list becomes an empty list. The adapter then has zero
        // rows and the empty view shows.
        val names = bean?.data?.resources ?: emptyList<String>()
        viewBinding.recyclerCourse.layoutManager = LinearLayoutManager(context)
        // The pull-to-refresh and load-more gestures are switched off, since the whole list is set
        // in one adapter.
        viewBinding.recyclerCourse.setPullRefreshEnabled(false)
        viewBinding.recyclerCourse.setLoadingMoreEnabled(false)
        // Each call builds a new adapter, so calling setData again replaces the whole list.
        viewBinding.recyclerCourse.adapter = NameAdapter(names)
        if (names.isEmpty()) viewBinding.emptyView.visible() else viewBinding.emptyView.gone()
    }

    /**
     * One TextView per name, built in code without a layout file.
     */
    private class NameAdapter(private val names: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val tv = TextView(parent.context).apply {
                // Converts 12 dp to pixels, so density 3 gives 36 px of padding on each side.
                val pad = (12 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
            }
            // No extra holder fields are needed, because binding casts itemView back to TextView.
            return object : RecyclerView.ViewHolder(tv) {}
        }

        override fun getItemCount() = names.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = names[position]
        }
    }
}
