/*
 * Builds the floating views for live-room animation items: a gift, a user level-up and a member
 * entering. Each builder inflates its binding and tags the root with the whole LiveAnimModel. It
 * then gives the root wrap-content ConstraintLayout params, fills the widgets from model.model and
 * returns the root. Attaching the view and removing it are left to the caller.
 */
package com.bellevik.live.modules.main.live.common.queue

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellevik.live.R
import com.bellevik.live.databinding.ItemLiveAnimGiftBinding
import com.bellevik.live.databinding.ItemLiveAnimUpgradeBinding
import com.bellevik.live.databinding.ItemLiveAnimVipEnterBinding
import com.bellevik.live.modules.main.live.audience.model.RoomLevelModel
import com.bellevik.live.modules.main.live.common.UserRoomLevelUtil
import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import com.bellevik.live.modules.main.live.common.model.msg.IMGift
import com.bellevik.live.modules.main.live.common.model.msg.IMLevelUpgrade
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.glide.GlideUtils

object LiveAnimViewUtils {
    // 获取礼物动画view
    fun obtainGiftView(mContext: Context, model: LiveAnimModel<IMGift>): View {
        val layoutInflater = LayoutInflater.from(mContext)
        val view = ItemLiveAnimGiftBinding.inflate(layoutInflater)
        // The tag lets whoever holds the returned view read back the queued LiveAnimModel.
        view.root.tag = model
        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Unlike the upgrade and enter views, the gift view gets no top margin.
        view.root.layoutParams = layoutParams

        val item = model.model
        GlideUtils.loadRoundImg(
            mContext,
            ImageUtil.getScaleUrl(item.userAvatar, 40, 40),
            R.drawable.ic_default_avatar,
            view.ivAvatar
        )
        view.tvName.text = item.userName
        GlideUtils.loadImage(mContext, item.imageUrl, 0, view.ivGiftIcon)
        // TextUtils.isEmpty treats null and "" alike, so descCopy wins only when it has text;
        // otherwise desc is shown.
        if (!TextUtils.isEmpty(item.descCopy)) {
            view.tvGiftDesc.text = item.descCopy
        } else {
            view.tvGiftDesc.text = item.desc
        }
        // Rotation keyframes go 0 → -10 → 0 degrees. With repeatCount 1 the wobble plays twice. It
        // starts 500 ms after this call, even before the view is attached.
        val animator = ObjectAnimator.ofFloat(view.ivGiftIcon, "rotation", 0f, -10f, 0f)
        animator.repeatCount = 1
        animator.startDelay = 500
        animator.start()

        return view.root
    }

    // 用户升级
    fun obtainUpgradeView(mContext: Context, model: LiveAnimModel<IMLevelUpgrade>): View {
        val layoutInflater = LayoutInflater.from(mContext)
        val view = ItemLiveAnimUpgradeBinding.inflate(layoutInflater)
        view.root.tag = model
        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The 10dp gap is converted to pixels for the current screen density.
        layoutParams.topMargin = UIUtils.dip2px(10f)
        view.root.layoutParams = layoutParams

        // 用户升级的view处理
        val item = model.model
        // When no level model matches item.level, ivLevel and tvContent keep whatever the layout
        // defines.
        val levelModel: RoomLevelModel? = UserRoomLevelUtil.getLevelModel(item.level)
        if (levelModel != null) {
            // Clears any image from the layout before Glide loads the level icon.
            view.ivLevel.setImageResource(0)
            GlideUtils.loadImage(mContext, levelModel.url, 0, view.ivLevel)

            val user = UserManager.getManager().userInfo
            // Shows 你 when the logged-in user's id equals item.userID, and the sender's name
            // otherwise. For example, user "A" reaching level "Lv2" reads 恭喜A升级为Lv2.
            view.tvContent.text =
                "恭喜" + (if (user.userId == item.userID) "你" else item.userName) + "升级为${levelModel.name}"
        }
        return view.root
    }

    // 用户成员进入
    fun obtainVipEnterRoom(mContext: Context, model: LiveAnimModel<IMBase>): View {
        val layoutInflater = LayoutInflater.from(mContext)
        val view = ItemLiveAnimVipEnterBinding.inflate(layoutInflater)
        view.root.tag = model
        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = UIUtils.dip2px(10f)
        view.root.layoutParams = layoutParams

        val item = model.model
        val levelModel: RoomLevelModel? = UserRoomLevelUtil.getLevelModel(item.level)
        // The enter text is set only when a level model is found, although the text itself uses
        // only the user name.
        if (levelModel != null) {
            view.ivLevel.setImageResource(0)
            GlideUtils.loadImage(mContext, levelModel.url, 0, view.ivLevel)

            val user = UserManager.getManager().userInfo
            view.tvContent.text =
                item.userName + " 进入课堂"
        }
        return view.root
    }
}
