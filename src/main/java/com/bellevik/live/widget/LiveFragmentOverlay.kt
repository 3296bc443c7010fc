/*
 * Shows avatars, names and follow buttons for one or two co-hosts over a live video, sized to
 * match where the video lands in the view. A change of video size is the trigger:
 * onVideoSizeChange hides the overlay, then either clears the user list or, after a random delay,
 * fetches the room's queue and keeps it only if its length agrees with the new height. Every list
 * change and screen-mode change goes through updateView. It first notifies the single registered
 * listener and then, when attached, in screen mode 0 and with users present, sizes the containers
 * and fills the view holders. Follow buttons carry the user's follow flag and id in their tag, and
 * requestFollow flips that flag on the server and in the list.
 */
package com.bellevik.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellevik.live.R
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.gone
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.LinkMicUsersModel
import com.bellevik.live.model.LinkMicUsersModel.LinkMicUser
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.log.LogUtils
import com.bellevik.live.visible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LiveFragmentOverlay : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    private lateinit var realContainer: View
    private lateinit var topSpace: View
    private lateinit var twoContainer: View
    private lateinit var threeTeacherContainer: View
    private lateinit var threeUserContainer: View

    /**
     * Holders for the one-user layout (2_1) and for the two users of the three-person layout (3_1,
     * 3_2).
     */
    private lateinit var userViewHolder2_1: UserViewHolder
    private lateinit var userViewHolder3_1: UserViewHolder
    private lateinit var userViewHolder3_2: UserViewHolder

    // 顶部空白高度
    var h_top = 0

    // 老师的宽 高
    var w_teacher = 0
    var h_teacher = 0

    // 3个人时候 除去老师 的用户 容器高度
    var h_user = 0

    // 只有2个人时候， 2个用户 容器高度
    var h_user_2 = 0

    // 当前画面尺寸
    private var currentWidth = 0
    /**
     * Last video size passed to onVideoSizeChange; it stays 0 until then, which keeps
     * initHeightWidth from computing anything.
     */
    private var currentHeight = 0

    /**
     * Stays -1 until onScreenChange is called, so the overlay stays hidden until mode 0 arrives.
     */
    private var currentScreenMode = -1
    /**
     * Sent as roomId in the queue request; it should be set before a video size change starts a
     * fetch.
     */
    var roomId = ""

    /**
     * Measured size of this view, captured once at the first visible layout. Starting at 1 avoids
     * dividing by zero in initHeightWidth before then.
     */
    private var viewWidth = 1
    private var viewHeight = 1

    init {
        LayoutInflater.from(context).inflate(R.layout.fragment_live_overlay, this, true)
        val targetView = this
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layouts while hidden or unsized are skipped, so the listener stays until a real
                // size arrives. After that it removes itself, and later resizes are not tracked.
                if (targetView.visibility != VISIBLE || targetView.width == 0) {
                    return
                }
                viewWidth = targetView.width
                viewHeight = targetView.height
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // The lateinit list must be assigned before any click handler or callback reads it.
        currentUsers = ArrayList()
        realContainer = findViewById(R.id.root_container)
        topSpace = findViewById(R.id.top_space)
        twoContainer = findViewById(R.id.user_container)
        userViewHolder2_1 = UserViewHolder(twoContainer.findViewById(R.id.two_user2))
        // All three follow buttons share requestFollow, and the tag read at click time is the one
        // updateUserView last wrote.
        userViewHolder2_1.followStatus.setOnClickListener { v ->
            requestFollow(v.tag)
        }

        threeTeacherContainer = findViewById(R.id.three_rl_anchor)
        threeUserContainer = findViewById(R.id.three_user_container_2_3)
        userViewHolder3_1 = UserViewHolder(threeUserContainer.findViewById(R.id.three_user_1))
        userViewHolder3_1.followStatus.setOnClickListener { v ->
            requestFollow(v.tag)
        }
        userViewHolder3_2 = UserViewHolder(threeUserContainer.findViewById(R.id.three_user_2))
        userViewHolder3_2.followStatus.setOnClickListener { v ->
            requestFollow(v.tag)
        }
    }

    /**
     * The tag is split on "-_-" in the format updateUserView writes. For example, "1-_-42" gives
     * follow "1" and userId "42" and sends an unfollow, while "0-_-42" sends a follow.
     */
    private fun requestFollow(tag: Any?) {
        val strings: List<String>? = tag?.toString()?.split("-_-")
        if (strings?.isEmpty() == true && strings?.size != 2) {
            return
        }
        val follow = strings?.get(0)
        val userId = strings?.get(1)
        if (follow == "1") {
            ApiRetrofit.getInstance()
                    .apiServer
                    .unFollowUser(HttpParam().apply { put("targetUserId", userId) })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : BaseObserver<BaseDataModel<String?>>(null, false) {
                        // On success, every matching user in the list is set to unfollowed and the
                        // overlay is redrawn, which shows the follow button again.
                        override fun onSuccess(data: BaseDataModel<String?>) {
                            ToastUtil.showToast("已取消关注")
                            currentUsers.forEach {
                                if (it.userId == userId) {
                                    it.follow = 0
                                }
                            }
                            updateView()
                        }

                        // Failures are ignored, so the button keeps its old text and tag.
                        override fun onError(msg: String) {

                        }

                    })
        } else {
            ApiRetrofit.getInstance()
                    .apiServer
                    .followUser(HttpParam().apply { put("targetUserId", userId) })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : BaseObserver<BaseDataModel<String?>>(null, false) {
                        // Mirror of the unfollow branch: matching users get follow = 1, and the
                        // redraw hides their button.
                        override fun onSuccess(data: BaseDataModel<String?>) {
                            ToastUtil.showToast("关注成功")
                            currentUsers.forEach {
                                if (it.userId == userId) {
                                    it.follow = 1
                                }
                            }
                            updateView()
                        }

                        override fun onError(msg: String) {

                        }

                    })
        }

        }

    private var onUserChanged: ((ArrayList<LinkMicUser>) -> Unit)? = null
    /**
     * Only one listener is held, so calling this again replaces the previous one.
     */
    fun onUserChangedLiseten(onChanged: (ArrayList<LinkMicUser>) -> Unit) {
        onUserChanged = onChanged
    }

    fun gone() {
        realContainer.gone()
    }

    fun visible() {
        realContainer.visible()
    }

    /**
     * Computes the overlay sizes once, the first time both the video size and view size are known.
     * h_user staying 0 marks them as not yet computed, so later size changes keep the first
     * values.
     */
    private fun initHeightWidth() {
        if (currentWidth == 0 || currentHeight == 0) {
            return
        }
        if (viewWidth == 0 || viewHeight == 0) {
            return
        }
        if (h_user == 0) {
            val scaleRatio = currentWidth / currentHeight.toFloat()
            val viewScale = viewWidth / viewHeight.toFloat()
            // A view relatively wider than the video means the video is scaled to the view width
            // and cropped top and bottom. For a 1080 by 1920 view and a 720 by 1440 video, 0.5625
            // > 0.5, realHeight = 2160, topSpace = 280.8 and space = 120. That gives h_top = 160,
            // w_teacher = 356, h_teacher = 391 and h_user = 594.
            if (viewScale > scaleRatio) {
                LogUtils.e("屏幕比例 裁视频的高 $viewScale > $scaleRatio")
                val realHeight = viewWidth / scaleRatio
                val topSpace = 0.13f * realHeight
                val space = (realHeight - viewHeight) / 2
                h_top = (topSpace - space).toInt()
                h_user_2 = (realHeight * 0.35f).toInt()
                w_teacher = (viewWidth * 0.33f).toInt()
                h_teacher = (w_teacher * 1.1f).toInt()
                h_user = (viewWidth * 0.5f * 1.1f).toInt()
            } else {
                // Otherwise the video is scaled to the view height and cropped left and right, so
                // the vertical values come straight from viewHeight and the widths from realWidth.
                LogUtils.e("屏幕比例 裁视频的宽 $viewScale <= $scaleRatio")
                val realWidth = scaleRatio * viewHeight
                h_top = (viewHeight * 0.13f).toInt()
                h_user_2 = (viewHeight * 0.35f).toInt()
                val teacherWidth = realWidth * 0.33f
                h_teacher = (teacherWidth * 1.1f).toInt()
                w_teacher = teacherWidth.toInt()
                h_user = (realWidth * 0.5f * 1.1f).toInt()
            }
            LogUtils.e("屏幕比例 top: $h_top  teach_w:$w_teacher  teach_h:$h_teacher   h_user:$h_user")
        }
    }

    /**
     * The listener gets currentUsers itself, not a copy, on every call and even while detached, so
     * it sees later clear and addAll calls on the same list.
     */
    fun updateView() {
        onUserChanged?.invoke(currentUsers)
        if (!isAttachedToWindow) {
            return
        }
        // Only screen mode 0 with at least one user shows the overlay; anything else hides it.
        if (currentUsers.isNotEmpty() && currentScreenMode == 0) {
            drawUserView()
            visible()
        } else {
            gone()
        }
    }

    /**
     * One user uses the two-person layout, and two users the three-person layout with a teacher
     * box. Three or more leave the holders and sizes as they were.
     */
    private fun drawUserView() {
        initHeightWidth()
        when (currentUsers.size) {
            1 -> {
                val user1 = currentUsers[0]
                updateUserView(user1, userViewHolder2_1)
                val lp = topSpace.layoutParams
                lp.height = h_top
                topSpace.layoutParams = lp
                val lpUser = twoContainer.layoutParams
                lpUser.height = h_user_2
                twoContainer.layoutParams = lpUser
                twoContainer.visible()
                threeTeacherContainer.gone()
                threeUserContainer.gone()
            }
            2 -> {
                val user1 = currentUsers[0]
                updateUserView(user1, userViewHolder3_1)
                val user2 = currentUsers[1]
                updateUserView(user2, userViewHolder3_2)
                val lp = topSpace.layoutParams
                lp.height = h_top
                topSpace.layoutParams = lp

                val lpTeacher = threeTeacherContainer.layoutParams
                lpTeacher.width = w_teacher
                lpTeacher.height = h_teacher
                threeTeacherContainer.layoutParams = lpTeacher

                val lpUser3 = threeUserContainer.layoutParams
                // The user row spans the full width captured in viewWidth.
                lpUser3.width = viewWidth
                lpUser3.height = h_user
                threeUserContainer.layoutParams = lpUser3

                twoContainer.gone()
                threeTeacherContainer.visible()
                threeUserContainer.visible()
            }
            else -> {
                // 不能画3个了

            }
        }
    }

    /**
     * Followed users get their button hidden. The tag is rewritten on each call, so a later click
     * sends the opposite request.
     */
    private fun updateUserView(user: LinkMicUser, holder: UserViewHolder) {
        GlideUtils.loadRoundImg(context, user.avatar, R.drawable.ic_default_avatar, holder.avatar)
        holder.name.text = user.nickname
        if (user.follow == 1) {
            holder.followStatus.text = "已关注"
            holder.followStatus.gone()
        } else {
            holder.followStatus.text = "关注"
            holder.followStatus.visible()
        }
        holder.followStatus.tag = "${user.follow}-_-${user.userId.toString()}"
    }

    /**
     * A repeated size is ignored; any new size hides the overlay before the list is cleared or
     * refetched.
     */
    fun onVideoSizeChange(width: Int, height: Int) {
        LogUtils.d("LiveFragmentOverlay onVideoSizeChange users:${currentUsers.size}  screen:$currentScreenMode  width:$width  height:$height")
        if (width == currentWidth && height == currentHeight) {
            return
        }
        gone()
        currentWidth= width
        currentHeight = height

        // The last digit of the height, halved with integer division, decides what follows. 1280
        // or 1281 give 0 and clear the list, while 1284 gives 4 / 2 = 2 and starts a request that
        // will accept only a two-user queue.
        if ((currentHeight % 10) / 2 == 0) {
            currentUsers.clear()
            onUserChanged?.invoke(currentUsers)
            return
        }
        requestApi()
    }


    /**
     * Stores the mode and re-evaluates visibility with the current list, without making any
     * request.
     */
    fun onScreenChange(@RoomModel.ScreenMode mode: Int) {
        currentScreenMode = mode
        updateView()
    }

    /**
     * Finds the avatar, name and follow button in one user cell; each cell layout passed in must
     * contain all three ids.
     */
    class UserViewHolder(view: View) {
        val avatar: ImageView = view.findViewById(R.id.iv_logo)
        val name: TextView = view.findViewById(R.id.user_name)
        val followStatus: RoundTextView = view.findViewById(R.id.text_follow_status)
    }

    private lateinit var currentUsers: ArrayList<LinkMicUser>
    /**
     * Declared after init, so this initializer runs after init does; a requestApi call from init
     * would have firstRequest reset to true here.
     */
    private var firstRequest = true
    private var queueRequest: Disposable? = null
    private fun requestApi() {
        // The first fetch waits 1 to 10 ms and each later one 1 to 10000 ms, picked at random per
        // call.
        val time = if (firstRequest) (1..10).random() else (1..10000).random()
        firstRequest = false
        // Only the subscription is disposed here; a runnable already posted by postDelayed still
        // runs and starts its own request.
        queueRequest?.dispose()
        postDelayed({
            val params = HttpParam().apply { put("roomId", roomId) }
            queueRequest = ApiRetrofit.getInstance()
                    .apiServer
                    .linkMicQueue(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : BaseObserver<LinkMicUsersModel?>(null, false) {
                        override fun onSuccess(data: LinkMicUsersModel?) {
                            currentUsers.clear()
                            // The queue is kept only when it is non-empty and its size equals
                            // (currentHeight % 10) / 2, using the height at the time the response
                            // arrives. Any other response, like an error, leaves the list empty.
                            if (data?.data?.modelQueue.isNullOrEmpty() == false && (currentHeight % 10) / 2 == data?.data?.modelQueue?.size) {
                                currentUsers.addAll(data?.data?.modelQueue!!)
                            }
                            updateView()
                        }

                        override fun onError(msg: String?) {
                            currentUsers.clear()
                            updateView()
                        }
                    })
        }, time.toLong())
    }

    /**
     * Disposes the latest subscription so its callbacks do not update the views after detach.
     */
    override fun onDetachedFromWindow() {
        queueRequest?.dispose()
        super.onDetachedFromWindow()
    }
}
