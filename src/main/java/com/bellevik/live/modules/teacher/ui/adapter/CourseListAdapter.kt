/*
 * Binds a teacher's subjects into RecyclerView rows. Each row shows name, SKU and level, an
 * optional price line, either progress or an ended message, and one inflated child view per entry
 * in the subject's todayCourse list. setData swaps the list, and onBindViewHolder reads beans by
 * position. The edit button and the row click first write static fields on CreateCoursesActivity
 * or TeacherCourseActivity, then start those screens. mContext is cast to Activity throughout, so
 * it must be an Activity.
 */
package com.bellevik.live.modules.teacher.ui.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.databinding.ItemCourseListBinding
import com.bellevik.live.gone
import com.bellevik.live.modules.teacher.model.SubjectListBean
import com.bellevik.live.modules.teacher.ui.activity.CoursePayWayListActivity
import com.bellevik.live.modules.teacher.ui.activity.CourseWaitStartLiveActivity
import com.bellevik.live.modules.teacher.ui.activity.CreateCoursesActivity
import com.bellevik.live.modules.teacher.ui.activity.TeacherCourseActivity
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.Utils
import com.bellevik.live.visible
import org.jetbrains.anko.startActivity

/**
 * 老师课程列表adapter
 */
class CourseListAdapter(private val mContext: Context,private val status: Int): RecyclerView.Adapter<CourseListAdapter.CourseViewHolder>() {

    /**
     * Starts empty, so item count and binding work before setData is called.
     */
    private var mDataList=listOf<SubjectListBean.DataBean.ListBean>()

    /**
     * Keeps the given list reference itself and requests a full rebind, since no per-item diff is
     * computed.
     */
    fun setData(mDataList: List<SubjectListBean.DataBean.ListBean>){
        this.mDataList = mDataList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
       return if(mDataList.isEmpty()) 0 else mDataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val viewBinding = ItemCourseListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CourseViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        val todayCourse = holder.linearLayout
        val bean = mDataList[position]
        holder.tvCourseTitle.text = bean.subjectName
        holder.tvSkuName.text=bean.skuName
        holder.tvCourseLevel.text =bean.levelName

        // status is fixed per adapter, so every row either hides or shows the price group.
        if(status==CoursePayWayListActivity.FREE){
            holder.groupCoursePrice.gone()
        }else{
            holder.groupCoursePrice.visible()
            // Shows subjectPrice divided by 100, and enrollment as signUpNum over maxPeople, e.g.
            // 3 of 20 reads 3/20.
            holder.tvPrice.text="课程价格:${bean.subjectPrice/100}    购买人数:${bean.signUpNum}/${bean.maxPeople}"
        }

        // Only state 10 takes the ended branch. Both branches set every visibility, so a recycled
        // holder never keeps the other branch's views.
        if(bean.subjectState == 10){
            holder.tvCourseNum.gone()
            holder.tvEditCourse.gone()
            holder.tvSubjectState.visible()
            holder.tvSubjectState.text = "课程已结束，已上${bean.finishCourseCnt}节课"
        }else{
            holder.tvCourseNum.visible()
            holder.tvEditCourse.visible()
            holder.tvSubjectState.gone()
            holder.tvCourseNum.text = "已上${bean.finishCourseCnt}节课"
        }
        // Clears child views added by an earlier bind of this recycled holder; without it, today
        // entries would pile up.
        todayCourse.removeAllViews()
        val todayCourseList = bean.todayCourse
        todayCourseList?.let {
            for (everyToday in it){
                // Inflated with no parent, one view per entry. The cast fails if mContext is not
                // an Activity.
                val inflaterItem = (mContext as Activity).layoutInflater.inflate(R.layout.item_today_course, null)
                todayCourse.addView(inflaterItem)
                // The time label is filled only when startDateTime is present; it is converted
                // with toLong and formatted as HH:mm.
                everyToday?.startDateTime?.let {
                    val tvTime = inflaterItem.findViewById<TextView>(R.id.tv_time)
                    tvTime?.let {
                        val startDateTime =  everyToday.startDateTime
                        val time = DateUtils.longToString(startDateTime.toLong(),"HH:mm")
                        tvTime.text = "今天${time}有课哦"
                    }
                }

                val tvText =  inflaterItem.findViewById<TextView>(R.id.tv_course_name)
                tvText.text = everyToday.title

                inflaterItem.setOnClickListener {
                    val intent = Intent(mContext, CourseWaitStartLiveActivity::class.java)
                    intent.putExtra("code",everyToday.code)
                    Utils.intenTo(mContext as Activity,intent)
                }
            }
        }

        // Looks up the bean at click time using the bound position. Type 1 copies price and max
        // people and clears createCourse. Other types only set courseFree and leave the remaining
        // static fields unchanged.
        holder.tvEditCourse.setOnClickListener {
            val bean = mDataList[position]
              if(bean.subjectType == 1){
                  //付费课程
                  CreateCoursesActivity.courseFree = CoursePayWayListActivity.PAY
                  CreateCoursesActivity.subjectPrice = bean.subjectPrice
                  CreateCoursesActivity.subjectMaxPeople = bean.maxPeople
                  CreateCoursesActivity.createCourse = false
              }else{
                  CreateCoursesActivity.courseFree = CoursePayWayListActivity.FREE
              }
            mContext.startActivity<CreateCoursesActivity>(CreateCoursesActivity.SUBJECT_CODE to bean.subjectCode)
        }

        // The static fields must be set before show, because they are written here rather than
        // passed in the launch call.
        holder.itemView.setOnClickListener{
            val bean = mDataList[position]
            TeacherCourseActivity.subjectName = bean.subjectName
            TeacherCourseActivity.subjectCode = bean.subjectCode
            TeacherCourseActivity.subjectState = bean.subjectState
            TeacherCourseActivity.show(mContext as Activity,false)
        }
    }

    /**
     * Caches the binding's views per row; tvSkuName is the binding's tvCourseName.
     */
    inner class CourseViewHolder(mBinding: ItemCourseListBinding): RecyclerView.ViewHolder(mBinding.root){
        val tvCourseNum = mBinding.tvCourseNum
        val tvCourseTitle = mBinding.tvCourseTitle
        val tvSkuName = mBinding.tvCourseName
        val tvCourseLevel = mBinding.tvCourseLevel
        val tvSubjectState = mBinding.tvSubjectState
        val tvEditCourse = mBinding.tvEditCourse
        val linearLayout = mBinding.llAddView
        val groupCoursePrice = mBinding.groupCoursePrice
        val tvPrice: TextView = mBinding.tvCoursePrice
    }
}
