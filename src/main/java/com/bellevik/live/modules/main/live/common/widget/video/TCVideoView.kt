/*
 * A FrameLayout that inflates the live player layout at construction. It holds the AnchorInfo
 * whose userID TCVideoViewMgr uses to find this pane among LinkMicView's children.
 */
package com.bellevik.live.modules.main.live.common.widget.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bellevik.live.databinding.LayoutLivePlayerBinding
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo

class TCVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    val binding = LayoutLivePlayerBinding.inflate(LayoutInflater.from(context), this)
    var anchorInfo: AnchorInfo? = null
}
