/*
 * Bottom-sheet dialog fragment showing a live room anchor's avatar, name, description, follow
 * state and an optional join-group button. setData stores the model, click listener and screen
 * mode, which loadAttributes and initView read later. loadAttributes sizes the window by that
 * mode, and initView fills the views from the room data. The follow and join-group buttons close
 * the dialog and hand off to the listener. The profile button closes it and routes to the anchor's
 * home page.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.content.pm.ActivityInfo
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.modules.main.live.audience.LiveActivity
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.widget.RoundTextView
import com.bellevik.live.widget.round.NewRoundImageView

class AnchorInfoDialog : BaseDialogFragment() {
    /**
     * Compared against ActivityInfo constants; the default 0 equals SCREEN_ORIENTATION_LANDSCAPE,
     * so the else-branch layout applies until setData sets a mode.
     */
    private var screenOrientation: Int = 0
    private var listener: IClickListener? = null
    private var mAudienceInfo: LiveAudienceModel? = null
    interface IClickListener {
        fun onAttentionListener()
        fun onJoinGroupListener()
    }

    companion object {
        /**
         * Takes no arguments; all content arrives later through setData.
         */
        fun getInstance(): AnchorInfoDialog {
            val fragment = AnchorInfoDialog()
            return fragment
        }
    }
    override fun getContentView(): Int = R.layout.dialog_anchor_info

    override fun getDialogStyle(): Int = R.style.BottomSheetDialogStyle
    override fun initData(view: View) {}


    override fun loadAttributes() {
        //竖屏
        dialog?.window?.attributes?.also {attr ->
            if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                attr.width = UIUtils.getScreenHeight()
                attr.height = WindowManager.LayoutParams.MATCH_PARENT
                // In portrait the sheet is pinned to the bottom end corner.
                attr.gravity = Gravity.END or Gravity.BOTTOM
            } else {
                // 横屏
                attr.width = WindowManager.LayoutParams.MATCH_PARENT
                attr.height = WindowManager.LayoutParams.MATCH_PARENT
                attr.gravity = Gravity.BOTTOM
            }
            // The changed attributes are assigned back to the window so the new size and gravity
            // take effect.
            dialog?.window?.attributes = attr
        }
    }

    override fun initView(view: View) {
        // Without a model or room the whole block is skipped and the layout keeps its defaults.
        mAudienceInfo?.roomModel?.room?.also {
            GlideUtils.loadImageShade(context,it.anchorAvatar,R.drawable.ic_default_avatar,requireView().findViewById<NewRoundImageView>(R.id.iv_avatar))
            requireView().findViewById<TextView>(R.id.tv_name).text = it.anchorName
            requireView().findViewById<TextView>(R.id.tv_teacher_job_desc).text = it.anchorDesc
            // The button shows only when isShowJoinGroup is exactly true; a null model or config
            // hides it.
            requireView().findViewById<RoundTextView>(R.id.tv_join_group).visibility = if (mAudienceInfo !=null && mAudienceInfo?.clientConfig !=null && mAudienceInfo?.clientConfig?.isShowJoinGroup == true) View.VISIBLE else View.GONE
            requireView().findViewById<TextView>(R.id.tv_focus_teacher).isSelected = mAudienceInfo?.roomModel?.isFollowed ?: false
            // A followed anchor shows "已关注" with no left icon; otherwise "关注" with icon_focus on
            // the left. A null model or room counts as not followed.
            if (mAudienceInfo != null && mAudienceInfo!!.roomModel != null && mAudienceInfo!!.roomModel!!.isFollowed) {
                requireView().findViewById<TextView>(R.id.tv_focus_teacher).text = "已关注"
                requireView().findViewById<TextView>(R.id.tv_focus_teacher).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                requireView().findViewById<TextView>(R.id.tv_focus_teacher).text = "关注"
                requireView().findViewById<TextView>(R.id.tv_focus_teacher).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_focus, 0, 0, 0)
            }
        }

    }

    override fun initListener(view: View) {
        requireView().findViewById<ConstraintLayout>(R.id.lay_root).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<RoundTextView>(R.id.iv_teacher_profile).setOnClickListener {
            // Does nothing while no model is set; a null anchorId is passed on as is.
            mAudienceInfo?.also {model ->
                dismiss()
                // Minimizing happens only when the host activity is a LiveActivity.
                getLiveActivity()?.minimize()
                RouterManager.toUserHomePageActivity(model.roomModel?.room?.anchorId,"live")
            }
        }
        requireView().findViewById<TextView>(R.id.tv_focus_teacher).setOnClickListener {
            // The dialog closes before the callback, so with no listener a tap just closes it.
            dismiss()
            listener?.onAttentionListener()
        }
        requireView().findViewById<RoundTextView>(R.id.tv_join_group).setOnClickListener {
            dismiss()
            listener?.onJoinGroupListener()
        }
    }


    fun setData(mAudienceInfo: LiveAudienceModel, listener: IClickListener) {
        this.listener = listener
        this.mAudienceInfo = mAudienceInfo
        // Requires roomModel, room and screenMode to be non-null, since !! throws a
        // NullPointerException otherwise.
        screenOrientation = mAudienceInfo.roomModel?.room?.screenMode!!
    }
    private fun getLiveActivity():LiveActivity? {
        // Returns null for any host that is not a LiveActivity.
        return activity as? LiveActivity
    }
}
