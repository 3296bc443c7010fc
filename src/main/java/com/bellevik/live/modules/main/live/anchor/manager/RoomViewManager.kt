/*
 * Builds and keeps at most one instance of each optional overlay in a live room's
 * ConstraintLayout, keyed by a ViewEnum string in viewMap. Each set method first looks up its key.
 * On a miss, the inner ViewCreatorBinding inflates the layout, gives its root a fresh id, records
 * it and attaches it, and then the setter positions it with ConstraintSet. The caller's callback
 * receives the binding on every call, whether the view is new or reused. removeView and
 * removeAllView detach roots and drop entries, so the next set call builds a fresh view.
 */
package com.bellevik.live.modules.main.live.anchor.manager

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import com.bvapp.arcmenulibrary.widget.FloatingActionButton
import com.bellevik.live.R
import com.bellevik.live.databinding.LayLiveShareListBinding
import com.bellevik.live.databinding.LayoutAnchorLiveShoppingBinding
import com.bellevik.live.databinding.LayoutDanmuBinding
import com.bellevik.live.databinding.LayoutLiveLottieAnimBinding
import com.bellevik.live.databinding.LayoutLiveUserListTipsBinding
import com.bellevik.live.databinding.LayoutSoundEffectBinding
import com.bellevik.live.utils.UIUtils

/**
 * @description 直播房间View管理
 */
class RoomViewManager(
    val mLayoutInflater: LayoutInflater,
    private val mConstraintLayout: ConstraintLayout
) {
    /**
     * An entry exists exactly while its view is managed; checkExist and every setter decide
     * create-or-reuse from this map alone.
     */
    private val viewMap: HashMap<String, ViewBinding> by lazy { HashMap() }
    private val mViewCreator: ViewCreatorBinding by lazy { ViewCreatorBinding() }

    /**
     * Each add method runs inflate without a parent, assign an id, register and attach, in that
     * order. None of them checks for an existing entry or sets constraints, which the set methods
     * do.
     */
    private inner class ViewCreatorBinding {
        // 生成一个id
        fun generateViewId(view: View) {
            // ConstraintSet addresses views by id, so this must happen before any connect call; a
            // generated id does not collide with the layout's resource ids.
            view.id = View.generateViewId()
        }

        fun addLiveLottieAnimView(): LayoutLiveLottieAnimBinding {
            val binding = LayoutLiveLottieAnimBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.LIVE_LOTTIE_ANIM] = binding

            mConstraintLayout.addView(binding.root)

            return binding
        }

        fun addSoundEffect(): LayoutSoundEffectBinding {
            val binding = LayoutSoundEffectBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.SOUND_EFFECT] = binding

            // The sound effect root goes into the right_container LinearLayout rather than the
            // ConstraintLayout, so setSoundEffect applies no constraints. The cast throws if
            // right_container is missing or is not a LinearLayout.
            val container = mConstraintLayout.getViewById(R.id.right_container) as LinearLayout
            container.addView(binding.root)

            return binding
        }

        fun addShopping(): LayoutAnchorLiveShoppingBinding {
            val binding = LayoutAnchorLiveShoppingBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.SHOPPING] = binding

            mConstraintLayout.addView(binding.root)

            return binding
        }

        fun addDanmakuView(): LayoutDanmuBinding {
            val binding = LayoutDanmuBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.LIVE_DANMU] = binding

            mConstraintLayout.addView(binding.root)

            return binding
        }

        fun addShareList(): LayLiveShareListBinding {
            val binding = LayLiveShareListBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.SHARE_LIST] = binding

            mConstraintLayout.addView(binding.root)

            return binding
        }

        fun addUserListTips(): LayoutLiveUserListTipsBinding {
            val binding = LayoutLiveUserListTipsBinding.inflate(mLayoutInflater)
            generateViewId(binding.root)
            viewMap[ViewEnum.USER_LIST_TIPS] = binding

            mConstraintLayout.addView(binding.root)

            return binding
        }
    }

    /**
     * 房间View的类型
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER
    )
    /**
     * With SOURCE retention this only marks intent; at runtime any string is accepted as a key.
     */
    annotation class ViewEnum {
        companion object {
            var LIVE_LOTTIE_ANIM = "liveLottieAnim" // 直播荧光棒等
            var SOUND_EFFECT = "SoundEffect" // 音乐特效
            var LIVE_DANMU = "DanMu" // 直播弹幕
            var SHARE_LIST = "ShareList" // 分享榜单
            var USER_LIST_TIPS = "UserListTips" // 用户列表提示
            var SHOPPING = "shopping" // 商品开关、购物车
        }
    }

    /**
     * 移除指定类型的View
     *
     * @param viewEnum 要移除的View的类型
     */
    fun removeView(@ViewEnum viewEnum: String) {
        // Unknown keys are ignored, so a repeated removal or one before creation does nothing.
        if (!checkExist(viewEnum)) {
            return
        }
        // The also block runs whether or not the root had a parent, so the entry is dropped in
        // both cases.
        viewMap[viewEnum]?.root?.parent
            ?.let { (it as ViewGroup).removeView(viewMap[viewEnum]?.root) }
            .also {
                viewMap.remove(viewEnum)
            }
    }

    /**
     * 移除所有View
     */
    fun removeAllView() {
        // Detaches each root from whatever parent it has, including right_container. The map is
        // cleared only after the loop, so it is not modified while being iterated.
        viewMap.forEach { key, _ ->
            viewMap[key]?.let { it.root.parent?.let { parent -> (parent as ViewGroup).removeView(it.root) } }
        }

        viewMap.clear()
    }

    /**
     * 检查View是否已存在于View管理中
     *
     * @param viewEnum view类型
     * @return true:存在  false:不存在
     */
    fun checkExist(@ViewEnum viewEnum: String) = viewMap.containsKey(viewEnum)

    /**
     * 设置直播荧光棒等动画
     *
     * @param orientation 横竖屏方向
     * @param onListener 返回view
     */
    fun setLiveLottieAnimView(
        orientation: Int,
        onListener: ((layoutBinding: LayoutLiveLottieAnimBinding) -> Unit)
    ) {
        // The sizing below runs only at creation, so a later call with another orientation keeps
        // the first size and only updates y.
        val lottieAnim =
            if (viewMap.containsKey(ViewEnum.LIVE_LOTTIE_ANIM)) {    // 首先检查直播荧光棒等动画是否已创建
                viewMap[ViewEnum.LIVE_LOTTIE_ANIM]
            } else {    // 如果没有创建，就创建一个
                mViewCreator.addLiveLottieAnimView().also {
                    // Starts from an empty set holding just this view's four edges tied to the
                    // parent, which centres it on both axes.
                    val set = ConstraintSet()
                    set.connect(
                        it.root.id,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                    set.connect(
                        it.root.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                    set.connect(
                        it.root.id,
                        ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT
                    )
                    set.connect(
                        it.root.id,
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT
                    )
                    set.applyTo(mConstraintLayout)

                    // 设置尺寸
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {   // 横屏的宽高需要互相置换
                        // Swapped sizes: if getScreenWidth gives 1080 and getScreenHeight 2340,
                        // the root becomes 2340 wide and 1080 tall here, and 1080 by 2340 in
                        // portrait.
                        it.root.layoutParams.apply {
                            width = UIUtils.getScreenHeight()   // 父View的宽为屏幕的高
                            height = UIUtils.getScreenWidth()   // 父View的高为屏幕的宽
                        }
                        it.lottie.layoutParams.apply {  // 设置Lottie的宽
                            width = UIUtils.getScreenHeight()
                        }
                    } else {  // 垂直模式
                        it.root.layoutParams.apply {
                            width = UIUtils.getScreenWidth()
                            height = UIUtils.getScreenHeight()
                        }
                        it.lottie.layoutParams.apply {
                            width = UIUtils.getScreenWidth()
                        }
                    }
                    it.root.requestLayout()
                }
            }

        (lottieAnim as LayoutLiveLottieAnimBinding).root.post {
            // Posted so it runs after the requested layout pass; the offset uses the layout
            // params, not the measured size.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // With the 2340 by 1080 example, y becomes 2340 - 1080 = 1260 px. Portrait resets
                // y to 0, which matters when a reused view changes orientation.
                lottieAnim.root.y =
                    (lottieAnim.root.layoutParams.width - lottieAnim.root.layoutParams.height).toFloat()
            } else {  // 垂直模式
                lottieAnim.root.y = 0f
            }
        }

        onListener.invoke(lottieAnim)
    }

    /**
     * 设置音效View
     */
    fun setSoundEffect(onListener: ((layoutBinding: LayoutSoundEffectBinding) -> Unit)) {
        val soundEffect = if (viewMap.containsKey(ViewEnum.SOUND_EFFECT)) {
            viewMap[ViewEnum.SOUND_EFFECT]
        } else {    // 如果没有创建，就创建一个
            mViewCreator.addSoundEffect().also {
                it.root.setArc(145F, 235F)

                val fab = findFloatingAction(it.root)
                if (fab != null) {
                    // Writes the button class's own declared mIconSize field by reflection to 38dp
                    // in pixels, then invalidates to redraw. getDeclaredField throws
                    // NoSuchFieldException if that exact class does not declare the field.
                    val field = fab.javaClass.getDeclaredField("mIconSize")
                    field.isAccessible = true
                    field.set(fab, UIUtils.dip2px(38F))
                    fab.invalidate()
                }
            }
        }

        // The cast covers the reused case, where viewMap yields the general ViewBinding type.
        onListener.invoke(soundEffect as LayoutSoundEffectBinding)
    }

    /**
     * 设置电商View
     */
    fun setShopping(onListener: ((layoutBinding: LayoutAnchorLiveShoppingBinding) -> Unit)) {
        val shopping = if (viewMap.containsKey(ViewEnum.SHOPPING)) {
            viewMap[ViewEnum.SHOPPING]
        } else {
            mViewCreator.addShopping().also {
                val set = ConstraintSet()
                // Cloning copies the constraints of every existing child, so applyTo keeps their
                // positions while adding this view's edges.
                set.clone(mConstraintLayout)
                // Places the view 5dp above control_panel and 10dp from the parent's end; no top
                // or start edge is set.
                set.connect(
                    it.root.id,
                    ConstraintSet.BOTTOM,
                    R.id.control_panel,
                    ConstraintSet.TOP,
                    UIUtils.dip2px(5f)
                )
                set.connect(
                    it.root.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    UIUtils.dip2px(10f)
                )
                set.applyTo(mConstraintLayout)
            }
        }

        onListener.invoke(shopping as LayoutAnchorLiveShoppingBinding)
    }

    /**
     * 设置直播推荐榜单View
     */
    fun setShareList(onListener: ((layoutBinding: LayLiveShareListBinding) -> Unit)) {
        val shareList =
            if (viewMap.containsKey(ViewEnum.SHARE_LIST)) {    // 首先检查分享榜单是否已创建
                viewMap[ViewEnum.SHARE_LIST]
            } else {
                mViewCreator.addShareList().also {
                    val set = ConstraintSet()
                    set.clone(mConstraintLayout)
                    set.connect(
                        it.root.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START,
                        UIUtils.dip2px(10F)
                    )
                    // Together with the start edge, this anchors the list 10dp in from the
                    // parent's start and 10dp below top_gl.
                    set.connect(
                        it.root.id,
                        ConstraintSet.TOP,
                        R.id.top_gl,
                        ConstraintSet.BOTTOM,
                        UIUtils.dip2px(10F)
                    )
                    set.applyTo(mConstraintLayout)
                }
            }

        onListener.invoke(shareList as LayLiveShareListBinding)
    }


    fun setUserListTips(onListener: ((layoutBinding: LayoutLiveUserListTipsBinding) -> Unit)) {
        val userListTips =
            if (viewMap.containsKey(ViewEnum.USER_LIST_TIPS)) {    // 首先检查用户列表tips是否已创建
                viewMap[ViewEnum.USER_LIST_TIPS]
            } else {
                mViewCreator.addUserListTips().also {
                    val set = ConstraintSet()
                    set.clone(mConstraintLayout)
                    // Hangs the tips 5dp below top_container, with its end 5dp in from
                    // top_container's end.
                    set.connect(
                        it.root.id,
                        ConstraintSet.TOP,
                        R.id.top_container,
                        ConstraintSet.BOTTOM,
                        UIUtils.dip2px(5F)
                    )
                    set.connect(
                        it.root.id,
                        ConstraintSet.END,
                        R.id.top_container,
                        ConstraintSet.END,
                        UIUtils.dip2px(5F)
                    )
                    set.applyTo(mConstraintLayout)
                }
            }

        onListener.invoke(userListTips as LayoutLiveUserListTipsBinding)
    }

    /**
     * 设置直播弹幕View
     */
    fun setDanmuView(onListener: ((layoutBinding: LayoutDanmuBinding) -> Unit)) {
        val danMu = if (viewMap.containsKey(ViewEnum.LIVE_DANMU)) {    // 首先检查弹幕是否已创建
            viewMap[ViewEnum.LIVE_DANMU]
        } else {    // 如果没有创建，就创建一个
            mViewCreator.addDanmakuView().also {
                val set = ConstraintSet()
                set.clone(mConstraintLayout)
                // Start and end both tie to the parent with no margin, so the danmaku view is
                // centred horizontally, and its top sits on top_gl's bottom.
                set.connect(
                    it.root.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                )
                set.connect(
                    it.root.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                )
                set.connect(
                    it.root.id,
                    ConstraintSet.TOP,
                    R.id.top_gl,
                    ConstraintSet.BOTTOM
                )
                set.applyTo(mConstraintLayout)
            }
        }

        onListener.invoke(danMu as LayoutDanmuBinding)
    }

    private fun findFloatingAction(viewGroup: ViewGroup): FloatingActionButton? {
        // Scans children in order. A direct FloatingActionButton is returned at once. At the first
        // child ViewGroup that has children, the result of searching inside it is returned as it
        // is, even if null. An empty group gives the empty range 0..-1.
        for (j in 0..viewGroup.childCount - 1) {
            val child = viewGroup.getChildAt(j)
            if (child is FloatingActionButton) {
                return child
            } else if (child is ViewGroup && child.childCount > 0) {
                return findFloatingAction(child)
            }
        }

        // Null when nothing matched; setSoundEffect then leaves the icon size unchanged.
        return null
    }

}
