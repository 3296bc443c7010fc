/*
 * Builds share titles for live rooms, replays, works, study reports, courses and group welcomes by
 * filling a list of candidate phrases and returning one picked at random. Each random method
 * creates a new ArrayList per call, adds its templates with the given names or titles
 * interpolated, then shuffles the list and takes a single element. No state is kept between calls,
 * so the methods can be called in any order. Two methods return a fixed sentence instead, one of
 * them built from its two arguments.
 */
package com.bellevik.live.utils.share

import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.UserManager

/**
 * 获取随机分享标题
 */
object RandomTitleUtil {
    /**
     * 直播间半屏视频，直播中分享标题
     */
    fun getLiveHalfScreenRandomTitle(title: String?, roomPv: Int?): String {
        // The list is rebuilt on every call, so the title passed in is always the one interpolated
        // into the candidates.
        val list = ArrayList<String>()
        list.add("我正在免费学$title，真心邀请你和我一起🌹")
        list.add("快来和我一起学$title，天天学知识！")
        list.add("这个${title}课可以免费学，赶快加入吧！")
        list.add("正在上课！${title}免费学！")
        list.add("在吗？推荐你来听${title}，和我一起学！")
        list.add("你有空吗？快来和我一起上课吧，免费学$title！")
        list.add("你想免费学${title}吗？快来，我在直播间等你！")
        list.add("我真的很想和你一起学$title，快来直播间！")
        list.add("朋友，来和我一起上课吧，免费学${title}！")
        list.add("朋友，快来一起上课吧~ 我在直播间等你！")
        list.add("亲们一起学知识吧，活到老学到老！")
        // Only zero is excluded here, so a null count also passes the check; the list then holds
        // 12 candidates instead of 11.
        if (roomPv != 0) {
            list.add("快来一起学${title}，已经有${roomPv}人在直播间啦~")
        }
        // shuffled() returns a new shuffled copy, and take(1) keeps one element from it, so each
        // candidate has an equal chance; with 12 entries that chance is 1 in 12.
        val result = list.shuffled().take(1)
        for (i in result) {
            return i
        }
        // The fallback empty string is reached only when the list is empty, and every candidate
        // list in this object has at least four entries.
        return ""
    }

    /**
     * 直播间半屏视频，未直播中分享标题
     */
    fun getUnLiveHalfScreenRandomTitle(title: String?): String {
        val list = ArrayList<String>()
        list.add("一起免费上课吧，我刚报名了$title")
        list.add("【有人@你】我报名了青柏的课程，全部免费学，邀请你一起报名！")
        list.add("我发现了一个很棒的课程，还不花钱，点这里能报名！")
        list.add("${title}课现在可以免费报名，抓紧时间！")
        // The current user's nickname is read from UserManager at call time, so it reflects
        // whoever is logged in when the title is built.
        list.add("【${UserManager.getManager().userInfo.nickname}@你】快来一起学${title}，真心邀请你🌹")
        list.add("在吗？这个老师的课能免费听了，赶紧预约！")
        list.add("快来一起学$title，点我发的消息免费报名！")
        val result = list.shuffled().take(1)
        for (i in result) {
            return i
        }
        return ""
    }

    /**
     * 直播间半屏视频, 关注老师分享标题
     */
    fun getLiveHalfScreenFollowTeacherRandomTitle(teacherName: String?): String {
        val list = ArrayList<String>()
        list.add("${teacherName}老师的课讲得太好了，现在全部免费学！")
        list.add("${teacherName}老师邀请你来青柏免费上 课程！")
        list.add("【有人@你】一起来学${teacherName}老师的课程吧，活到老学到老！")
        list.add("完全免费！${teacherName}老师的课程永久免费，快来学！")
        val result = list.shuffled().take(1)
        for (i in result) {
            return i
        }
        return ""
    }

    /**
     * 直播间全屏视频, 回放分享标题
     */
    fun getLiveBackFullScreenRandomTitle(title: String?): String {
        val list = ArrayList<String>()
        list.add("各位学友，课程的复习课更新了，快来看！")
        list.add("免费看！${title}课程复习课已更新！")
        list.add("请查收！${title}的复习课已生成，点我查看！")
        list.add("来了！复习课课程已更新，快来看看~")
        list.add("这个老师的课讲得太好了，大家都来听听！")
        val result = list.shuffled().take(1)
        for (i in result) {
            return i
        }
        return ""
    }

    /**
     * 漂流瓶
     */
    fun getDriftBottleRandomTitle(): String {
        // The four candidates match those in getWorkDetailRandomTitle, so both share paths draw
        // from the same phrases.
        val list = ArrayList<String>()
        list.add("我发现了一个很棒的作品，一起来看看")
        list.add("【有人@你】这个作业太好了，分享给大家")
        list.add("这个同学的作业真的很不错，分享给各位学友！")
        list.add("各位都看看！这个作品确实很不错！")
        val result = list.shuffled().take(1)
        for (i in result) {
            return i
        }
        return ""
    }

    /**
     * 作品详情分享标题
     */
    fun getWorkDetailRandomTitle(): String {
        val list = ArrayList<String>()
        list.add("我发现了一个很棒的作品，一起来看看")
        list.add("【有人@你】这个作业太好了，分享给大家")
        list.add("这个同学的作业真的很不错，分享给各位学友！")
        list.add("各位都看看！这个作品确实很不错！")
        val result = list.shuffled().take(1)
        for (i in result) {
            return i
        }
        return ""
    }

    /**
     * 学力报告分享标题
     */
    fun getStudyReportRandomTitle(dayTimeSeconds: Int): String {
        val list = ArrayList<String>()
        // The threshold is 5 * 60 * 60 = 18000 seconds, so 20000 seconds takes this branch, while
        // exactly 18000 falls to the else branch.
        if (dayTimeSeconds > 5 * 60 * 60) {
            // The formatted duration is computed only in this branch, because only these
            // candidates interpolate it.
            val dayTimeStr = DateUtils.calculateSecond2HourMinute2(dayTimeSeconds)
            list.add("我在青柏已经免费学习$dayTimeStr，邀请你和我一起学习！！！")
            list.add("来和我做同学吧！我在青柏已经免费学习${dayTimeStr}，特邀你和我一起学习！！！")
            list.add("永久免费的老年大学——青柏学堂，你值得拥有！！！")
        } else {
            list.add("来青柏学堂，学知识，交朋友，成为终生学习者！")
            list.add("晒一下我的学习成就，快来一起加入青柏学习吧！")
            list.add("免费学知识，课程全都有，推荐你也来青柏")
            list.add("已经免费上了好几次课了，这里的课程确实很不错！")
        }
        val result = list.shuffled().take(1)
        for (i in result) {
            return i
        }
        return ""
    }

    /**
     * 课程详情分享标题
     */
    fun getCourseDetailTitle(teacherName: String, courseTitle: String): String {
        // Unlike most methods here, this title is deterministic: the same teacher name and course
        // title always give the same text.
        return "想邀请你跟${teacherName}老师一起学《${courseTitle}》"
    }

    /**
     * 欢迎分享标题
     */
    fun getWelcomeRandomTitle(): String {
        val list = ArrayList<String>()
        list.add("欢迎欢迎~进群就是一家人了")
        list.add("欢迎欢迎")
        list.add("欢迎热烈欢迎")
        list.add("欢迎, 我们的大家庭又有新成员了")
        list.add("欢迎入群")
        list.add("欢迎新同学")
        list.add("手捧鲜花欢迎你")
        list.add("进群就不要走了哦")
        list.add("欢迎进群，成为我们大家庭的一员")
        list.add("欢迎进群，欢迎多多发言，一起交流学习")
        val result = list.shuffled().take(1)
        for (i in result) {
            return i
        }
        return ""
    }

    /**
     * 主播直播分享
     */
    fun getAnchorLiveTitle(): String {
        // A constant title that ignores any room data.
        return "我正在青柏直播，邀请您一起来看"
    }

}
