/*
 * Keeps a horizontal row of round avatar images, each tagged with its user ID. addData either
 * moves a known user's avatar to the front or inserts a new one there, then trims the row from the
 * end.
 */
package com.bellevik.live.modules.main.live.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.bellevik.live.R
import com.bellevik.live.modules.main.live.common.IAudienceInfo
import com.bellevik.live.utils.glide.GlideUtils

/**
 * 直播间在线观众头像条：最新进入的观众排在最前，同一用户只显示一次，最多显示 MAX_COUNT 个。
 */
class AudiencesAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The 28dp avatar size and 4dp gap are converted to pixels; at density 2.0 they become 56 and
     * 8 px.
     */
    private val size = (28 * resources.displayMetrics.density).toInt()
    private val gap = (4 * resources.displayMetrics.density).toInt()

    init {
        orientation = HORIZONTAL
    }

    fun addData(info: IAudienceInfo) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // A tag match finds an existing avatar; moving it to index 0 reuses the loaded image
            // and skips the trim, because the count does not change.
            if (child.tag == info.userId) {
                removeViewAt(i)
                addView(child, 0)
                return
            }
        }
        val avatar = ImageView(context).apply {
            tag = info.userId
            layoutParams = LayoutParams(size, size).apply { marginStart = gap }
        }
        GlideUtils.loadRoundImg(context, info.avatar, R.drawable.ic_default_avatar, avatar)
        addView(avatar, 0)
        // Drops avatars from the end; with MAX_COUNT at 4, a fifth new user removes the avatar
        // that was last in the row.
        while (childCount > MAX_COUNT) removeViewAt(childCount - 1)
    }

    companion object {
        const val MAX_COUNT = 4
    }
}
