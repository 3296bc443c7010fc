/*
 * Card-type codes, 101 through 117, that GlobalShareUtil.share switches on to pick a mini-program
 * page, cover image and title; the annotation marks Int parameters such as share's cardType as
 * expecting one of these codes.
 */
package com.bellevik.live.utils.share

/**
 * Source retention means the compiler drops the annotation, so nothing checks the values at
 * runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ActionCardTypeEnum {
    companion object{
        const val TYPE_LIVE_LOOK = 101 // 正在看
        const val TYPE_STUDY_REPORT = 102 // 学习报告
        const val TYPE_UGC = 103 // 漂流瓶
        const val TYPE_POST_WORK = 104 // 发布作品成功
        const val TYPE_LIVING_ATTENTION = 105 // 对话框内，直播中提醒提升次数
        const val TYPE_LIVING_END = 106 // 对话框内，结束,提升次数
        const val TYPE_NO_LIVING = 107 // 对话框内，没有直播
        const val TYPE_NO_LIVING_SCHEDULE = 108 // 对话框内，没有今日课表
        const val TYPE_LIVING_PLAY_BACK = 109 // 对话框内，直播回放
        const val TYPE_THANKS_TEACHER = 110 // 对话框内，感谢老师
        const val TYPE_WORK_DETAIL = 111 // 作品详情
        const val TYPE_UNLIVE_HALF_SCREEN = 112 // 非直播中半屏
        const val TYPE_COURSE_MANAGE_PLAY_BACK = 113 // 课程管理回放
        const val TYPE_COURSE_DETAIL = 114 // 课程详情
        const val TYPE_ANCHOR_LIVE = 115 //主播中
        const val TYPE_LIVE_CHOOSE_MUSIC = 116 //推荐音乐
        const val TYPE_LIVE_LOTTERY = 117 //直播中奖
    }
}
