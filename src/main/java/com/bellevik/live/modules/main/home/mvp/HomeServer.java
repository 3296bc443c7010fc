/*
 * Retrofit service for the home course feeds and the lecturer invite; each method maps one
 * endpoint to an RxJava Observable whose request runs on subscribe. Five methods return
 * CourseListBean, and the invite returns BaseModel.
 */
package com.bellevik.live.modules.main.home.mvp;

import com.bellevik.live.base.BaseModel;
import com.bellevik.live.model.CourseListBean;
import com.bellevik.live.net.HttpParam;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface HomeServer {
    /**
     * POST methods need FormUrlEncoded for FieldMap, which sends each HttpParam entry as a form
     * field.
     */
    @POST("course/api/query/recently")
    @FormUrlEncoded
    Observable<CourseListBean> getBanner(@FieldMap HttpParam param);

    /**
     * GET has no form body, so QueryMap puts the parameters in the URL.
     */
    @GET("course/api/queryPlayBackCourse")
    Observable<CourseListBean> getPlayBackCourse(@QueryMap HttpParam param);

    @POST("course/api/query/category/v2")
    @FormUrlEncoded
    Observable<CourseListBean> getCategoryCourse(@FieldMap HttpParam param);

    @POST("course/api/orderSignUpSubjectList")
    @FormUrlEncoded
    Observable<CourseListBean> getRecommendCourse(@FieldMap HttpParam param);

    @POST("course/api/todayCourse")
    @FormUrlEncoded
    Observable<CourseListBean> getTodayCourse(@FieldMap HttpParam param);

    @POST("lecturer/api/inviteLecture")
    @FormUrlEncoded
    Observable<BaseModel> getInviteLecture(@FieldMap HttpParam param);
}
