/*
 * Opens pages hosted in a Flutter activity by route name, always starting from whichever activity
 * ActivityStack reports as current. Each jump method builds a route string, sometimes with a query
 * after '?', and passes it to jumpFlutterPage. If no activity is current, the request is silently
 * dropped. Only jumpJoinGroupInfo keeps state: a shared timestamp that suppresses repeat opens
 * within one second.
 */
package com.bellevik.live.flutter.util

import com.bellevik.live.app.ActivityStack
import com.bellevik.live.flutter.MyFlutterFragmentActivity
import java.net.URLEncoder

object FlutterPageHelper {
    /**
     * Time in epoch milliseconds of the last join-group page actually opened; the starting 0 lets
     * the first call always pass the throttle.
     */
    var lastJumpJoinGroupPage = 0L

    fun jumpFlutterPage(routeName: String) {
        // With no current activity, the let block is skipped and nothing opens.
        ActivityStack.currentActivity()?.let {
            MyFlutterFragmentActivity.startFlutterPage(it, routeName)
        }
    }

    fun jumpAboutMe() {
        jumpFlutterPage("aboutMe")
    }

    /**
     * 优学记录
     */
    fun jumpStudyHistory() {
        jumpFlutterPage("studyHistory")
    }

    /**
     * 名师列表
     */
    fun jumpFamousTeacherList() {
        jumpFlutterPage("famousTeacherList")
    }

    /**
     * 学习卡
     */
    fun jumpStudyCard(studentId: String, studentName: String) {
        val params = "id=${studentId}&name=${studentName}"
        // The whole query string is encoded as one piece, '=' and '&' included, so "id=7&name=Li"
        // becomes "id%3D7%26name%3DLi" after '?'.
        jumpFlutterPage("studyCard?${URLEncoder.encode(params, "utf-8")}")
    }

    /**
     *  Flutter 通用页面跳转
     *
     */
    fun jumpWebPage(url: String, title: String?) {
        // A null title becomes an empty value, giving "url=...&title=" before encoding.
        val params = "url=${url}&title=${title ?: ""}"
        jumpFlutterPage("webview_page?${URLEncoder.encode(params, "utf-8")}")
    }

    /**
     * 红松助手
     */
    fun jumpHSHelps() {
        jumpFlutterPage("hsHelps")
    }

    /**
     * 人气榜单老师
     */
    fun jumpPopularityTeacherList() {
        jumpFlutterPage("popularityTeacherList")
    }

    /**
     * 人气榜单用户
     */
    fun jumpPopularityUserList() {
        jumpFlutterPage("popularityUserList")
    }

    /**
     * 个人信息编辑
     */
    fun jumpModifyProfilePage() {
        jumpFlutterPage("modify_profile_page")
    }

    /**
     * 创建拼团
     */
    fun jumpBuildGroup(groupNum: Int, source: Int) {
        jumpFlutterPage("build_group?groupNum=$groupNum&source=$source")
    }

    /**
     * 拼团详情页
     */
    fun jumpGroupDetailInfo(groupId: String) {
        jumpFlutterPage("group_detail_info?groupId=$groupId")
    }

    /**
     * 提交作业
     */
    fun jumpSubmitWork(subjectCode: String = "", lecCode: String = "", skuId: String = "") {
        // With all defaults the route is "submit_work?subjectCode=&lecCode=&skuId=".
        jumpFlutterPage("submit_work?subjectCode=${subjectCode}&lecCode=${lecCode}&skuId=${skuId}")
    }

    /**
     * 加入拼团详情页
     */
    fun jumpJoinGroupInfo(groupId: String?) {
        groupId?.let {
            if (it.isEmpty()) {
                // An empty id leaves the lambda without opening a page or touching the timestamp.
                return@let
            }

            // 防止多次打开拼团详情页
            if (System.currentTimeMillis() - lastJumpJoinGroupPage < 1 * 1000) {
                return
            }
            lastJumpJoinGroupPage = System.currentTimeMillis()
            jumpFlutterPage("join_group?groupId=$it")
        }
    }
}
