/*
 * Mini-program page paths that GlobalShareUtil.share copies into miniPath before it appends query
 * parameters, with several card types reusing one path.
 */
package com.bellevik.live.utils.share

@Retention(AnnotationRetention.SOURCE)
annotation class ActionMiniPathEnum {
    companion object{
        /**
         * Paths have no leading slash and no query string, because share adds the '?' and every
         * parameter itself.
         */
        const val LIVE_LOOK  = "pages/live-room/room" // 直播中房间
        const val SWIPER_LIVE_LOOK  = "pages/swiper-live/swiper-live" // 直播中房间
        const val UGC = "pages/ugc/ugc" // 漂流瓶(社区)
        const val WORK_POST_SUCCESS = "pages/personal-task/personal-task" // 分享作品
        const val TEACHER_DISCUSS_GROUP = "pages/social-details/social-details" // 进入老师讨论组
        const val LIVE_PLAY_BACK = "pages/replay/replay" // 进入直播回放
        const val COURSE_CENTER_DETAIL = "pages/course-center-detail/course-center-detail" // 课程中心
        const val WORK_DETAIL = "pages/new-personal-task/new-personal-task" // 作品详情
        const val SCHEDULE = "pages/schedule/schedule" // 课表
    }
}
