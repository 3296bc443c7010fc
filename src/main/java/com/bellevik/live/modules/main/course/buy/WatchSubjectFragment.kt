/*
 * Shows one paid subject and its lessons. The subject travels as JSON in the fragment arguments
 * and is parsed back in initView, which fills the lecturer header, the sign-up count and the class
 * times, and attaches LessonAdapter over the lessons list. initData uses the subject set by
 * initView to request the lesson list by lecturer code and subject code. showResult replaces the
 * list and redraws. Tapping a lesson routes to the live room using the subject and the lesson's
 * room id.
 */
package com.bellevik.live.modules.main.course.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.databinding.FragmentWatchSubjectBinding
import com.bellevik.live.databinding.ItemTeacherBinding
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.SubjectInfoBean
import com.bellevik.live.model.TeacherResultBean
import com.bellevik.live.utils.glide.GlideUtils
import com.google.gson.Gson

/**
 * The "看课" tab of a paid course: its lecturer, class times and sign-ups, and the lessons of the
 * subject. A lesson opens its live room (or replay).
 */
class WatchSubjectFragment : BaseFragmentV2<WatchSubjectPresenter<WatchSubjectView>, FragmentWatchSubjectBinding>(),
    WatchSubjectView {

    companion object {
        private const val KEY_SUBJECT = "subject"

        /**
         * A null bean is written as the JSON "null", which parses back to null, so initView then
         * stops early.
         */
        fun newInstance(subjectInfoBean: SubjectInfoBean?): WatchSubjectFragment {
            return WatchSubjectFragment().apply {
                arguments = Bundle().apply { putString(KEY_SUBJECT, Gson().toJson(subjectInfoBean)) }
            }
        }
    }

    private val mPresenter by lazy { WatchSubjectPresenter<WatchSubjectView>(this) }
    private var subject: SubjectInfoBean? = null
    /**
     * Owned by the fragment and read directly by LessonAdapter, so it may only be replaced through
     * showResult followed by a notify.
     */
    private val lessons = ArrayList<TeacherResultBean.DataBean>()

    override fun getPresenter(): WatchSubjectPresenter<WatchSubjectView> = mPresenter

    override fun getViewBinding(inflater: LayoutInflater): FragmentWatchSubjectBinding {
        return FragmentWatchSubjectBinding.inflate(inflater)
    }

    override fun initView() {
        subject = Gson().fromJson(arguments?.getString(KEY_SUBJECT), SubjectInfoBean::class.java)
        // Without a subject, no header, time list or adapter is set up, and initData sends no
        // request.
        val subject = subject ?: return
        viewBinding.tvTeacherName.text = subject.lecturer?.name
        GlideUtils.loadImage(context, subject.lecturer?.avatar, R.drawable.shape_placeholder_gray, viewBinding.ivTeacherAvatar)
        // With 12 sign-ups and a maximum of 30, this reads "已报名 12/30".
        viewBinding.tvSignNum.text = "已报名 ${subject.signUpNum}/${subject.maxSignUpNum}"
        // Clears the time labels first, so running initView again does not duplicate them.
        viewBinding.layFlowAvatar.removeAllViews()
        subject.timePeriod?.forEach { period ->
            viewBinding.layFlowAvatar.addView(TextView(context).apply {
                text = period.timeStr
                setPadding(0, 0, 24, 8)
            })
        }
        viewBinding.recyclerSubject.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerSubject.adapter = LessonAdapter()
    }

    override fun initData() {
        val subject = subject ?: return
        // The lecturer code is passed as null when the subject has no lecturer.
        mPresenter.getSubjectList(subject.lecturer?.code, subject.subjectCode)
    }

    override fun showResult(resultBean: TeacherResultBean?) {
        // The list is replaced, not appended to. A null result or null data leaves it empty, and
        // the count shows "共0节".
        lessons.clear()
        resultBean?.data?.let { lessons.addAll(it) }
        viewBinding.tvSubjectNum.text = "共${lessons.size}节"
        // The adapter is null when initView returned early, in which case nothing is redrawn.
        viewBinding.recyclerSubject.adapter?.notifyDataSetChanged()
    }

    private inner class LessonAdapter : RecyclerView.Adapter<LessonHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonHolder {
            return LessonHolder(ItemTeacherBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount() = lessons.size

        override fun onBindViewHolder(holder: LessonHolder, position: Int) {
            val lesson = lessons[position]
            val binding = holder.binding
            GlideUtils.loadImage(context, lesson.roomCoverImg, R.drawable.shape_placeholder_gray, binding.ivTeacher)
            binding.tvTitle.text = lesson.title
            // Status 0 gets the booking label and 3 the replay label. Any other value, including
            // unknown ones, gets the live label.
            binding.rtSee.text = when (lesson.roomStatus) {
                0 -> "预约"
                3 -> "回看"
                else -> "直播"
            }
            binding.root.setOnClickListener {
                // The subject is read at click time, so a missing lecturer or subject passes null
                // codes to the router along with the fixed source tag "watchSubject".
                RouterManager.toLiveActivity(subject?.lecturer?.code, lesson.roomId, subject?.subjectCode, "watchSubject")
            }
        }
    }

    private class LessonHolder(val binding: ItemTeacherBinding) : RecyclerView.ViewHolder(binding.root)
}
