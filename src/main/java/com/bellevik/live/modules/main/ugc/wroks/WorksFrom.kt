/*
 * Integer constants that record which screen opened a works list or a work detail, checked with
 * @IntDef.
 */
package com.bellevik.live.modules.main.ugc.wroks

import androidx.annotation.IntDef

/**
 * 作品详情从哪里进入的
 */
@IntDef(WorksFrom.UNKNOWN,
WorksFrom.DETAIL_WORKS,
    WorksFrom.SQUARE_WORKS,
WorksFrom.ME_WORKS,
WorksFrom.ME_LIKE_WORKS,
WorksFrom.LIVE_WORKS,
WorksFrom.USER_MAIN_PAGE_WORKS)
/**
 * SOURCE retention means lint checks the values and nothing of the annotation is kept at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class WorksFrom {
    companion object {
        const val UNKNOWN = 0
        /**
         * 部级作品详情
         */
        const val DETAIL_WORKS = 1
        /**
         * 广场列表
         */
        const val SQUARE_WORKS = 2

        /**
         * 我喜欢的作品列表
         */
        const val ME_LIKE_WORKS = 3

        /**
         * 我的作品列表
         */
        const val ME_WORKS = 4


        /**
         * 直播间 - 作品
         */
        const val LIVE_WORKS = 5

        /**
         * 用户主页 - 作品
         */
        const val USER_MAIN_PAGE_WORKS = 6

    }
}
