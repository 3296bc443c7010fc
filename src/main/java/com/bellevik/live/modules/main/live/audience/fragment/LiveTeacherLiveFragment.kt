/*
 * Shows the live room's teacher as a single list row. instance stores the audience model in the
 * arguments under "LiveModel", and initData reads it back and hands it to TeacherAdapter. The
 * adapter shows either no row or one row built from model.roomModel.room. getName returns the
 * label required by ILiveFragment.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.FragmentLiveTeacherBinding
import com.bellevik.live.databinding.ItemTeacherBinding
import com.bellevik.live.gone
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.utils.glide.GlideUtils

/**
 * 直播间「讲师」页：显示本场讲师的头像、名字与简介（取自房间信息）。
 */
class LiveTeacherLiveFragment : BaseFragmentV2<BasePresenter<BaseView>, FragmentLiveTeacherBinding>(), ILiveFragment {

    companion object {
        fun instance(mLiveAudienceModel: LiveAudienceModel): LiveTeacherLiveFragment {
            return LiveTeacherLiveFragment().apply {
                arguments = Bundle().apply { putParcelable("LiveModel", mLiveAudienceModel) }
            }
        }
    }

    override fun getName(): String = "讲师"

    override fun getPresenter(): BasePresenter<BaseView> = BasePresenter(this)

    override fun getViewBinding(inflater: LayoutInflater): FragmentLiveTeacherBinding =
        FragmentLiveTeacherBinding.inflate(inflater)

    override fun initData() {
        // A missing argument gives a null model, and the adapter then shows zero rows.
        val model: LiveAudienceModel? = arguments?.getParcelable("LiveModel")
        viewBinding.rlcTeacher.layoutManager = LinearLayoutManager(context)
        viewBinding.rlcTeacher.adapter = TeacherAdapter(model)
    }

    /**
     * One row, read when bound, so it shows the room loaded by then.
     */
    private class TeacherAdapter(private val model: LiveAudienceModel?) : RecyclerView.Adapter<TeacherAdapter.Holder>() {

        class Holder(val binding: ItemTeacherBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemTeacherBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * The count is zero when the model, roomModel or room is null, so a row is bound only when
         * a room exists at that moment.
         */
        override fun getItemCount(): Int = if (model?.roomModel?.room == null) 0 else 1

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Repeats the count check, because the room is read again at bind time.
            val room = model?.roomModel?.room ?: return
            with(holder.binding) {
                // Loads the avatar rounded, falling back to ic_default_avatar.
                GlideUtils.loadRoundImg(root.context, room.anchorAvatar, R.drawable.ic_default_avatar, ivTeacher)
                tvTitle.text = room.anchorName
                tvMask.text = room.anchorDesc
                // Hides viewMask and rtSee, leaving only the avatar, name and description visible.
                viewMask.gone()
                rtSee.gone()
            }
        }
    }
}
