/*
 * Answers, per list position, whether that item is a floating sticky header.
 */
package com.bellevik.live.github.stickRecycleView

interface StickHelper {
    /**
     * 是否是position位置是否是StickHead
     */
    fun isFloatType(position: Int): Boolean
}
