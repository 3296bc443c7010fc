/*
 * Retrofit service for instructor endpoints, where every method is a form-encoded POST sending
 * HttpParam as form fields and returning an Observable. Only anchorInfo wraps its payload in
 * BaseDataModel. The other calls emit their response bean directly, and the subject and profile
 * writes emit a plain BaseModel. addOrUpdateCourse declares CourseManageDoneListBean as its
 * response type. The manageCousrseList and finishCourseList paths begin with a slash, so Retrofit
 * resolves them from the host root, while the rest resolve relative to the base URL.
 */
package com.bellevik.live.modules.teacher.mvp.server;

import com.bellevik.live.base.BaseModel;
import com.bellevik.live.model.BaseDataModel;
import com.bellevik.live.model.CourseDetailBean;
import com.bellevik.live.model.CourseManageDoneListBean;
import com.bellevik.live.model.CourseManageListBean;
import com.bellevik.live.model.DurationListBean;
import com.bellevik.live.model.FeeChooseBean;
import com.bellevik.live.model.TeacherCenterBean;
import com.bellevik.live.model.TeacherSkuBean;
import com.bellevik.live.modules.teacher.model.AuthTeacherBean;
import com.bellevik.live.modules.teacher.model.DefaultLectureSkuBean;
import com.bellevik.live.modules.teacher.model.QuerySubjectBean;
import com.bellevik.live.modules.teacher.model.SkuAllBean;
import com.bellevik.live.modules.teacher.model.SubjectLevelBean;
import com.bellevik.live.modules.teacher.model.SubjectListBean;
import com.bellevik.live.net.HttpParam;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TeacherServer {

    /**讲师首页数据*/
    @FormUrlEncoded
    @POST("anchor/api/anchorInfo")
    Observable<BaseDataModel<TeacherCenterBean>> anchorInfo(@FieldMap HttpParam param);

    /**
     * 老师认证状态获取
     **/
    @FormUrlEncoded
    @POST("anchor/api/authList")
    Observable<AuthTeacherBean> teacherAuth(@FieldMap HttpParam param);

    /**
     *课程管理页面列表
     */
    @FormUrlEncoded
    @POST("/anchor/api/manageCousrseList")
    Observable<CourseManageListBean> manageCourseList(@FieldMap HttpParam param);

    /**
     *课程管理已结课列表
     */
    @FormUrlEncoded
    @POST("/anchor/api/finishCourseList")
    Observable<CourseManageDoneListBean> finishCourseList(@FieldMap HttpParam param);

    /**
     * 编辑添加课程
     **/
    @FormUrlEncoded
    @POST("anchor/api/addOrUpdateCourse")
    Observable<CourseManageDoneListBean> addOrUpdateCourse(@FieldMap HttpParam param);

    /**
     * Marked deprecated, so the compiler warns at each use. It emits a TeacherSkuBean from the
     * skuList endpoint.
     */
    @Deprecated
    @FormUrlEncoded
    @POST("anchor/api/skuList")
    Observable<TeacherSkuBean> getSkuList(@FieldMap HttpParam param);

    /**
     * Emits SubjectListBean, the type both CourseListView and CreateCourseView accept.
     */
    @FormUrlEncoded
    @POST("anchor/api/subjectList")
    Observable<SubjectListBean> getSubjectList(@FieldMap HttpParam param);

    //费用、有效期 选择
    @FormUrlEncoded
    @POST("anchor/api/productList")
    Observable<FeeChooseBean> getFeeChooseList(@FieldMap HttpParam param);

    /**
     * The only path here with a nested segment. It emits the DurationListBean that
     * CreateCourseView.showDurationList takes.
     */
    @FormUrlEncoded
    @POST("anchor/api/duration/list")
    Observable<DurationListBean> getDurationList(@FieldMap HttpParam param);

    /**
     * Emits CourseDetailBean, which both CreateCourseView and ManageCourseView accept.
     */
    @FormUrlEncoded
    @POST("anchor/api/courseDetail")
    Observable<CourseDetailBean> courseDetail(@FieldMap HttpParam param);

    /**
     * 创建专题或者编辑专题
     */
    @FormUrlEncoded
    @POST("anchor/api/addOrUpdateSubject")
    Observable<BaseModel> addOrUpdateSubject(@FieldMap HttpParam param);


    /**
     * 编辑回显
     */
    @FormUrlEncoded
    @POST("anchor/api/querySubject")
    Observable<QuerySubjectBean> querySubject(@FieldMap HttpParam param);

    //专题难度可选列表
    @FormUrlEncoded
    @POST("anchor/api/subjectLevelSelectList")
    Observable<SubjectLevelBean> subjectLevelSelectList(@FieldMap HttpParam param);

    //讲师查询所有板块已有专题列表
    @FormUrlEncoded
    @POST("anchor/api/queryAllSku")
    Observable<SkuAllBean> getAllSkuList(@FieldMap HttpParam param);

    //结束专题
    @FormUrlEncoded
    @POST("anchor/api/finishSubject")
    Observable<BaseModel> finishSubject(@FieldMap HttpParam param);

    //默认讲师信息
    @FormUrlEncoded
    @POST("anchor/api/lecturerDefaultSku")
    Observable<DefaultLectureSkuBean> getLecturerDefaultSku(@FieldMap HttpParam param);

    //更新讲师信息
    @FormUrlEncoded
    @POST("anchor/api/updateActive")
    Observable<BaseModel> updateActive(@FieldMap HttpParam param);
}
