package com.bellevik.live.app

import android.app.Activity
import android.content.Intent
import com.bellevik.live.modules.main.chat.ChatActivity
import com.bellevik.live.modules.main.common.activity.LoginActivity
import com.bellevik.live.modules.main.common.activity.MainActivity
import com.bellevik.live.modules.main.live.audience.LiveActivity
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UserManager
import java.util.Stack

/**
 * The activities of the process, oldest first, kept by the lifecycle callbacks.
 */
object ActivityStack {
    /** Simple name of the anchor's pusher screen (live as teacher). */
    private const val ANCHOR_PUSHER = "AnchorPusherActivity"

    val stack = Stack<Activity>()

    fun pushActivity(activity: Activity?) {
        activity?.let { stack.push(it) }
    }

    fun removeActivity(activity: Activity?) {
        stack.remove(activity)
    }

    /** The newest activity that is not finishing, or null. */
    fun currentActivity(): Activity? = stack.lastOrNull { !it.isFinishing }

    fun finishLiveActivity() {
        finishAll { it is LiveActivity }
    }

    fun finishChatActivity() {
        finishAll { it is ChatActivity }
    }

    /**
     * Decides whether the audience room may open. Not while the user is live as anchor; the same
     * room already open is brought back instead of opened twice; another room is closed first.
     */
    fun onEnterLiveBefore(model: LiveAudienceModel): Boolean {
        if (stack.any { !it.isFinishing && it.javaClass.simpleName == ANCHOR_PUSHER }) {
            ToastUtil.showToast("正在直播中，无法进入其他直播间")
            return false
        }
        val open = stack.lastOrNull { it is LiveActivity && !it.isFinishing } as LiveActivity?
        if (open != null && open.getRoomId().isNotEmpty() && open.getRoomId() == model.hsRoomID) {
            open.maximize(true)
            return false
        }
        finishLiveActivity()
        return true
    }

    /** Whether the app's main screen is alive (the process was not started cold by this entry). */
    fun checkRootActivity(): Boolean = stack.any { it is MainActivity && !it.isFinishing }

    /**
     * Session ended (logout, expired or unusable user data): clears the user, closes every screen
     * and opens the login screen.
     */
    fun onLogoutLogin() {
        UserManager.manager.logout()
        val context = currentActivity() ?: App.getContext()
        val intent = Intent(context, LoginActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        finishAll { it !is LoginActivity }
    }

    fun exitApp() {
        finishAll { true }
    }

    private fun finishAll(match: (Activity) -> Boolean) {
        ArrayList(stack).filter(match).forEach { it.finish() }
    }
}
