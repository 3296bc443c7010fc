/*
 * Course list callbacks with empty default bodies, so a view overrides only the feeds it shows and
 * calls for the rest are silently ignored.
 */
package com.bellevik.live.modules.main.home.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.CourseModel;

import java.util.List;

public interface CourseView extends BaseView {
    default void onTodayCourseSuccess(List<CourseModel> models) {
    }


    default void onRecommendCourseSuccess(List<CourseModel> models) {

    }


    default void onCategoryCourseSuccess(List<CourseModel> models) {

    }

    default void onPlaybackCourseSuccess(List<CourseModel> models) {
    }
}
