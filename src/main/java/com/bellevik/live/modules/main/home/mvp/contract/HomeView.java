/*
 * Adds banner and red packet callbacks to CourseView, also defaulting to no-ops.
 */
package com.bellevik.live.modules.main.home.mvp.contract;

import com.bellevik.live.model.CourseModel;

import java.util.List;

public interface HomeView extends CourseView {
    default void onBannerSuccess(List<CourseModel> models) {

    }
    default void getRedPacketSuccess(String success, String message){
    }
}
