package com.bellevik.live.modules.main.me.mvp;

import com.bellevik.live.base.BaseModel;
import com.bellevik.live.model.BaseDataModel;
import com.bellevik.live.model.CourseBean;
import com.bellevik.live.model.RewardLecturerModel;
import com.bellevik.live.model.StudyCourseModel;
import com.bellevik.live.model.SubjectInfoBean;
import com.bellevik.live.model.TeacherResultBean;
import com.bellevik.live.model.ThankListModel;
import com.bellevik.live.model.UserProfileModel;
import com.bellevik.live.net.HttpParam;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit service for a user's home page: profile, following, the lecturer's courses and thanks,
 * and the courses a user studies. Every call posts its map as form fields.
 */
public interface UserHomePageServer {

    /**
     * 关注用户 (targetUserId); data is the new relation.
     */
    @FormUrlEncoded
    @POST("user/api/relation/follow")
    Observable<BaseDataModel<String>> followUser(@FieldMap HttpParam param);

    /**
     * 取消关注 (targetUserId); data is the new relation.
     */
    @FormUrlEncoded
    @POST("user/api/relation/unfollow")
    Observable<BaseDataModel<String>> unFollowUser(@FieldMap HttpParam param);

    /**
     * 用户主页信息 (userId; without it, the signed-in user's own).
     */
    @FormUrlEncoded
    @POST("user/api/profile")
    Observable<BaseDataModel<UserProfileModel>> getUserProfile(@FieldMap HttpParam param);

    /**
     * 讲师的课程 (lecCode, pageNo, pageSize)
     */
    @FormUrlEncoded
    @POST("lecturer/api/subjectList")
    Observable<CourseBean> getLecturerCourseList(@FieldMap HttpParam param);

    /**
     * 用户打赏过的讲师 (userId, seqno)
     */
    @FormUrlEncoded
    @POST("user/api/rewardLecturerList")
    Observable<BaseDataModel<ArrayList<RewardLecturerModel>>> getRewardLecturerList(@FieldMap HttpParam param);

    /**
     * 感谢讲师的用户 (lecCode, limit)
     */
    @FormUrlEncoded
    @POST("lecturer/api/thankList")
    Observable<BaseDataModel<ThankListModel>> getThankList(@FieldMap HttpParam param);

    /**
     * 感谢讲师 (lecCode)
     */
    @FormUrlEncoded
    @POST("lecturer/api/thank")
    Observable<BaseModel> thanksTeacher(@FieldMap HttpParam param);

    /**
     * 用户最近学习的课程 (userId, seqno, limit)
     */
    @FormUrlEncoded
    @POST("user/api/courseRecord")
    Observable<BaseDataModel<ArrayList<StudyCourseModel>>> getUserCourseRecord(@FieldMap HttpParam param);

    /**
     * 讲师在某课程下的课节 (lecturerCode, subjectCode)
     */
    @FormUrlEncoded
    @POST("course/api/subject/lessons")
    Observable<TeacherResultBean> getMyTeacher(@FieldMap Map<String, Object> param);

    /**
     * 付费课程详情 (subjectCode)
     */
    @FormUrlEncoded
    @POST("course/api/subjectInfo")
    Observable<BaseDataModel<SubjectInfoBean>> getSubjectInfo(@FieldMap Map<String, Object> param);
}
