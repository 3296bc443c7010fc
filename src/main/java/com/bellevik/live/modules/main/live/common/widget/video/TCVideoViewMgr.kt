/*
 * Keeps one TCVideoView per anchor among the children of a LinkMicView, matching them by userID.
 * Lookups scan the children in order and skip those that are not TCVideoView or have no
 * anchorInfo. If no child matches, the obtain methods make a new tagged view; one adds it to the
 * LinkMicView and the other leaves it detached. Recycling removes one matching child or all but
 * the first child. Each method is synchronized on the manager instance.
 */
package com.bellevik.live.modules.main.live.common.widget.video

import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.bellevik.live.modules.main.live.common.widget.LinkMicView

class TCVideoViewMgr(private val linkMicView: LinkMicView) {

    @Synchronized
    fun obtainVideoView(anchorInfo: AnchorInfo): TCVideoView {
        for (index in 0..linkMicView.childCount - 1) {
            val childAt = linkMicView.getChildAt(index)
            var current: AnchorInfo? = null
            // The also block copies the child's anchorInfo into current for the null check and the
            // userID compare.
            if (childAt is TCVideoView && childAt.anchorInfo.also { current = it } != null) {
                if (anchorInfo.userID == current!!.userID) {
                    // The child keeps its stored AnchorInfo; the passed one is used only for
                    // matching.
                    childAt.anchorInfo = current
                    return childAt
                }
            }
        }
        return TCVideoView(linkMicView.context).apply {
            this.anchorInfo = anchorInfo
            // Adding the view makes LinkMicView lay out its panes again.
            linkMicView.addView(this)
        }
    }

    @Synchronized
    fun obtainVideoViewWithoutAdding(anchorInfo: AnchorInfo): TCVideoView {
        for (index in 0..linkMicView.childCount - 1) {
            val childAt = linkMicView.getChildAt(index)
            var current: AnchorInfo? = null
            if (childAt is TCVideoView && childAt.anchorInfo.also { current = it } != null) {
                if (anchorInfo.userID == current!!.userID) {
                    childAt.anchorInfo = current
                    return childAt
                }
            }
        }
        // The new view is not attached; the caller must add it to show it.
        return TCVideoView(linkMicView.context).apply {
            this.anchorInfo = anchorInfo
        }
    }

    @Synchronized
    fun recycleVideoView(anchorInfo: AnchorInfo): TCVideoView? {
        for (index in 0..linkMicView.childCount - 1) {
            val childAt = linkMicView.getChildAt(index)
            if (childAt is TCVideoView && childAt.anchorInfo != null)
                if (anchorInfo.userID == childAt.anchorInfo!!.userID) {
                    // The detached view is returned so the caller can reuse it. The method returns
                    // null when no child has this userID.
                    linkMicView.removeView(childAt)
                    return childAt
                }
        }
        return null
    }

    @Synchronized
    fun recycleVideoView() {
        // Keeps only the child at index 0, whatever its type. E.g. with 4 children, index 1 is
        // removed three times.
        while (linkMicView.childCount > 1) {
            linkMicView.removeViewAt(1)
        }
        // LinkMicView lays out again; a single visible child then fills the whole view.
        linkMicView.requestLayout()
    }
}
