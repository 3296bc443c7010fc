/*
 * Receives app links, opens the screen that the link names and then closes itself. handleIntent
 * reads the link's data URI, hands it to dealLinks for routing, reports the link back to the push
 * SDK, and then finishes whether or not there was data. dealLinks takes the page from the URI
 * path, or from the page query parameter when the path is empty or just a slash, and matches it
 * case-insensitively.
 */
package com.bellevik.live.modules.main.common.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.config.Common
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.modules.teacher.ui.activity.TeacherCourseActivity
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.Utils
import com.bellevik.live.utils.shence.SensorsUtil
import com.igexin.sdk.PushManager
import java.util.Locale

class AppLinkActivity : BaseViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handleIntent(intent)
    }

    override fun handleIntent(appLinkIntent: Intent?) {
        super.handleIntent(appLinkIntent)

        val appLinkData: Uri? = appLinkIntent?.data
        appLinkData?.let {
            dealLinks(it)
            PushManager.getInstance()
                .sendApplinkFeedback(applicationContext, appLinkData.toString())
        }
        // This runs even when the intent has no data, so the activity closes for links it could
        // not route.
        finish()
    }

    private fun dealLinks(appLinkData: Uri) {
        var page = appLinkData.path
        // Because && binds tighter than ||, a path of "" or "/" falls back to the query; for
        // example "/?page=home" routes as "home".
        if (page != null && page.isEmpty() || "/" == page) {
            page = appLinkData.getQueryParameter("page")
        }
        // With no page at all, nothing is opened.
        if (page == null) return
        // Each route lists both the slash form that comes from the path and the bare form that
        // comes from the page parameter.
        when (page.lowercase(Locale.getDefault())) {
            "/playback", "/liveroom", "liveroom", "playback" -> {//playback liveroom
                val teacherCode = appLinkData.getQueryParameter("teacherCode")
                val roomId = appLinkData.getQueryParameter("roomId")
                val from = appLinkData.getQueryParameter("from")
                RouterManager.toLiveActivity(teacherCode, roomId, "", from)
            }

            "home", "/home" -> {
                Utils.intenTo(this, MainActivity::class.java)
            }

            /**
             *  app 教学直播间
             */
            "/coursefinishdetail", "coursefinishdetail" -> {
                val roomId = appLinkData.getQueryParameter("roomId") ?: ""
                val code = appLinkData.getQueryParameter("code") ?: ""
                val subjectCode = appLinkData.getQueryParameter("subjectCode") ?: ""

                // The subject code is set on TeacherCourseActivity before show is called.
                TeacherCourseActivity.subjectCode = subjectCode
                TeacherCourseActivity.show(this, false, code, roomId)
            }


            "/startapp", "startapp" -> {
                Utils.intenTo(this, SplashActivity::class.java)
            }

            "/anchorpusher", "anchorpusher" -> {//开播页面
                val roomId = appLinkData.getQueryParameter("roomId") ?: ""
                val title = appLinkData.getQueryParameter("title") ?: ""
                RouterManager.toAnchorPusherActivity(roomId, title)
            }

            "/teachercenter", "teachercenter" -> {//打开老师中心页面

                val lecturerCenterURL = Common.getLecturerCenterURL()
                WebViewActivity.startWebActivity(lecturerCenterURL)

            }

            /**
             * 学习历史
             */
            "/studyhistory", "studyhistory" -> {
                // A logged-out user gets a toast and is sent to the splash screen instead of the
                // history page.
                if (!UserManager.getManager().isLogin) {
                    showToast("请先登录")
                    Utils.intenTo(SplashActivity::class.java)
                } else {
                    val hybridUrl = Common.getHybridUrl(Common.STUDY_HISTORY)
                    RouterManager.toDSWebView(hybridUrl, true)
                }
                //sensorsData add who click study history
                val from = appLinkData.getQueryParameter("from") ?: ""
                // The click event is recorded whenever a from parameter is present, whether or not
                // the user is logged in.
                if (from.isNotEmpty()) {
                    SensorsUtil.touchClickEvent("click_system_bar_study_history")
                }

            }

            "/startnewweb", "startnewweb" -> {
                val weburl = appLinkData.getQueryParameter("weburl") ?: ""
                // App URLs open in the in-app web view, other URLs starting with http go to an
                // outside viewer, and anything else is ignored.
                if (Common.isAppUrl(weburl)) {
                    WebViewActivity.startWebActivity(weburl)
                } else if (weburl.startsWith("http")) {
                    Utils.intenTo(this, Intent(Intent.ACTION_VIEW, Uri.parse(weburl)))
                }
            }

            else -> {
                // Unknown pages restart at the splash screen.
                Utils.intenTo(this, SplashActivity::class.java)

            }
        }
    }

}
