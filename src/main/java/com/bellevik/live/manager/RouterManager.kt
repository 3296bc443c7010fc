/*
 * Central navigation helpers. Each one packs its arguments into a Bundle under fixed key strings
 * and opens a screen through the private startActivity. Every launch starts from
 * ActivityStack.currentActivity(), and when there is none, the request is dropped without error.
 * The live and chat helpers first ask ActivityStack to close or approve existing screens, so at
 * most the new screen of that kind is opened. Receiving activities must read the same key strings
 * used here, such as "LiveModel", "code" and "url_key".
 */
package com.bellevik.live.manager

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bellevik.live.app.ActivityStack
import com.bellevik.live.app.App
import com.bellevik.live.modules.main.chat.ChatActivity
import com.bellevik.live.modules.main.common.activity.PhoneLoginAndBindingActivity
import com.bellevik.live.modules.main.common.activity.WebViewActivity
import com.bellevik.live.modules.main.course.activity.CourseSelectionActivity
import com.bellevik.live.modules.main.dsweb.DSWebViewActivity
import com.bellevik.live.modules.main.home.activity.SubCourseListActivity
import com.bellevik.live.modules.main.live.anchor.AnchorPusherActivity
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel
import com.bellevik.live.modules.main.live.audience.LiveActivity
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.me.activity.UserHomePageActivity
import com.bellevik.live.modules.main.ugc.driftbottle.DriftBottleActivity
import com.bellevik.live.modules.main.ugc.workpost.WorkDetailsActivity
import com.bellevik.live.modules.main.ugc.wroks.activity.WorksActivity
import com.bellevik.live.modules.main.ugc.wroks.activity.WorksDetailActivity
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

object RouterManager {


    /**
     * 基础启动activity方法
     */
    private fun startActivity(
        cls: Class<*>,
        data: Bundle? = null,
        requestCode: Int = -1,
        flags: Int = -1
    ) {
        // The value -1 is a sentinel for both options. A requestCode of -1 means a plain
        // startActivity and any other value means startActivityForResult, while flags of -1 adds
        // no flags. The launch uses the current activity as its context rather than the
        // application.
        ActivityStack.currentActivity()?.let {
            val intent = Intent(it, cls)
            data?.let { bundle ->
                intent.putExtras(bundle)
            }
            if (flags != -1) {
                intent.addFlags(flags)
            }
            if (requestCode == -1) {
                it.startActivity(intent)
            } else {
                it.startActivityForResult(intent, requestCode)
            }
        }
    }

    /**
     * 课程详情
     * @param lecCode       课程code
     * @param roomId        房间号
     * @param subjectCode   专题code（有可能为空）
     */
    fun toLiveActivity(
        lecCode: String?,
        roomId: String? = "",
        subjectCode: String? = "",
        clickFrom: String?,
        screenMode: Int = -1,
    ) {
        // A null or empty lecCode aborts without navigating. A null roomId or subjectCode is
        // stored as "".
        if (lecCode.isNullOrEmpty()) {
            return
        }

        val model = LiveAudienceModel().apply {
            this.lecCode = lecCode
            this.roomId = roomId ?: ""
            this.subjectCode = subjectCode ?: ""
            // The default screenMode of -1 is stored unchanged as prepScreenMode.
            prepScreenMode = screenMode
        }

        // onEnterLiveBefore decides whether entry goes ahead. When it returns false, nothing is
        // launched.
        if (ActivityStack.onEnterLiveBefore(model)) {
            val bundle = Bundle()
            bundle.putParcelable("LiveModel", model)
            this.startActivity(LiveActivity::class.java, bundle)
        }
    }

    /**
     * 进入主播直播间
     */
    fun toAnchorPusherActivity(roomId: String, roomName: String) {
        // Any open live screen is closed first. anchorType 1 here and 2 in toUserPusherActivity
        // are the only difference between the two models sent to AnchorPusherActivity under the
        // same "LiveModel" key.
        ActivityStack.finishLiveActivity()
        val bundle = Bundle()
        val model = LiveAnchorModel().apply {
            this.roomId = roomId
            this.roomName = roomName
            this.anchorType = 1
        }
        bundle.putParcelable("LiveModel", model)
        this.startActivity(AnchorPusherActivity::class.java, bundle)
    }

    /**
     * 进入会员直播间
     */
    fun toUserPusherActivity() {
        ActivityStack.finishLiveActivity()
        val bundle = Bundle()
        // The member room sets no roomId or roomName, only anchorType 2.
        val model = LiveAnchorModel().apply {
            this.anchorType = 2
        }
        bundle.putParcelable("LiveModel", model)
        this.startActivity(AnchorPusherActivity::class.java, bundle)
    }

    /**
     * 课程选择
     */
    fun toCourseSelectionActivity() {
        this.startActivity(CourseSelectionActivity::class.java)
    }

    /**
     * 任务帖子详情
     */
    fun toWorkPostDetailsActivity(code: String?, mWorkListType: Int? = -1) {
        val bundle = Bundle()
        bundle.putString("code", code)
        // An explicitly passed null is stored as -1, the same as the default.
        bundle.putInt("workListType", mWorkListType ?: -1)
        this.startActivity(WorkDetailsActivity::class.java, bundle)
    }

    /**
     * 漂流瓶
     */
    fun toDriftBottleActivity() {
        this.startActivity(DriftBottleActivity::class.java)
    }

    /**
     * 二级栏目列表
     */
    fun toCourseListActivity(type: Int) {
        val bundle = Bundle()
        bundle.putInt("type", type)
        this.startActivity(SubCourseListActivity::class.java, bundle)
    }

    /**
     * 会员中心
     */
    fun toUserHomePageActivity(userId: String? = "", from: String? = null) {
        val bundle = Bundle()
        // A null userId or from is stored as a null extra, not omitted.
        bundle.putString("userId", userId)
        bundle.putString("from", from)
        this.startActivity(UserHomePageActivity::class.java, bundle)
    }

    /**
     * 跳转聊天页面
     */
    fun toChatActivity(
        conversationType: Int,
        conversationID: String?,
        conversationName: String?,
        groupHead: String?,
        pushId: Int? = null
    ) {
        ActivityStack.finishChatActivity()
        // When pushId is non-null, notification id 0 is cancelled whatever pushId's value is. The
        // existing chat screen was closed just before this.
        if (pushId != null) {
            (App.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(0)
        }
        val bundle = Bundle()
        val chatInfo = ChatInfo()
        chatInfo.type = conversationType
        chatInfo.id = conversationID
        chatInfo.chatName = conversationName
        chatInfo.groupAvatar = groupHead
        // ChatInfo travels as a Serializable under "chatInfo".
        bundle.putSerializable("chatInfo", chatInfo)
        this.startActivity(ChatActivity::class.java, bundle)
    }

    /**
     * 作品
     */
    fun toWorksActivity(@WorksActivity.WorksType worksType: Int) {
        val bundle = Bundle()
        bundle.putInt("worksType", worksType)
        this.startActivity(WorksActivity::class.java, bundle)
    }

    /**
     * 作品详情
     */
    fun toWorksDetailActivity(worksId: String?) {
        // Only an empty, non-null worksId aborts. A null worksId still opens the screen with a
        // null extra.
        if (worksId != null && worksId.isEmpty()) return
        val bundle = Bundle()
        bundle.putString("worksId", worksId)
        this.startActivity(WorksDetailActivity::class.java, bundle)
    }

    /**
     * 登录页面
     */
    fun toPhoneLoginAndBindingActivity() {
        val bundle = Bundle()
        // The login screen is opened with binding not mandatory.
        bundle.putBoolean("mandatory_binding", false)
        this.startActivity(PhoneLoginAndBindingActivity::class.java, bundle)
    }

    /**
     * 原生内嵌WebView
     */
    fun toDSWebView(url: String, isNavVisible: Boolean = false) {
        // Both web screens read the address under "url_key", and only the DS screen receives
        // "nav_visible_key".
        val bundle = Bundle()
        bundle.putString("url_key", url)
        bundle.putBoolean("nav_visible_key", isNavVisible)
        this.startActivity(DSWebViewActivity::class.java, bundle)
    }

    /**
     * No nav flag is sent, so WebViewActivity gets only the url.
     */
    fun toX5WebView(url: String) {
        val bundle = Bundle()
        bundle.putString("url_key", url)
        this.startActivity(WebViewActivity::class.java, bundle)
    }

}
