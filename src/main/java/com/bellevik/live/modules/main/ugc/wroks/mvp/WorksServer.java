/*
 * Retrofit service for the user-generated works feature. Each method binds one server endpoint and
 * returns an RxJava Observable that emits the decoded response once it is subscribed. Every
 * response is wrapped in BaseDataModel around the actual payload, such as a count, a string, one
 * WorksModel or a list. All calls but one are form-encoded POSTs that send the HttpParam map as
 * form fields. shareMomentRecord is a GET that sends the same kind of map as query parameters.
 */
package com.bellevik.live.modules.main.ugc.wroks.mvp;

import com.bellevik.live.model.BaseDataModel;
import com.bellevik.live.model.ClassifyNodeBean;
import com.bellevik.live.model.WorksCommentModel;
import com.bellevik.live.model.WorksLikeModel;
import com.bellevik.live.model.WorksModel;
import com.bellevik.live.net.HttpParam;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface WorksServer {

    /**
     * UGC 作品点赞
     */
    @FormUrlEncoded
    @POST("forum/api/likeMoment")
    Observable<BaseDataModel<Integer>> likeMoment(@FieldMap HttpParam param);

    /**
     * UGC 查询用户感兴趣的板块
     */
    @FormUrlEncoded
    @POST("forum/api/queryUserInterestSku")
    Observable<BaseDataModel<ArrayList<ClassifyNodeBean.ClassifyNodeModel>>> queryUserInterestSku(@FieldMap HttpParam param);

    /**
     * UGC 查询我的点赞作品列表
     */
    @FormUrlEncoded
    @POST("forum/api/queryMomentLikeRecord")
    Observable<BaseDataModel<ArrayList<WorksLikeModel>>> queryMomentLikeRecord(@FieldMap HttpParam param);

    /**
     * 用户动态-查询动态作品列表
     */
    @FormUrlEncoded
    @POST("user/moment/api/querySubjectMomentList")
    Observable<BaseDataModel<ArrayList<WorksModel>>> querySubjectMomentList(@FieldMap HttpParam param);

    /**
     * UGC 查询用户的点赞话题列表
     */
    @FormUrlEncoded
    @POST("user/moment/api/queryMyLikeSubjectMomentList")
    Observable<BaseDataModel<ArrayList<WorksModel>>> queryMyLikeSubjectMomentList(@FieldMap HttpParam param);

    /**
     * UGC 用户作品列表
     */
    @FormUrlEncoded
    @POST("user/moment/api/queryUserMomentList")
    Observable<BaseDataModel<ArrayList<WorksModel>>> queryUserMomentList(@FieldMap HttpParam param);

    /**
     * Fetches a single moment, so the payload is one WorksModel rather than a list.
     */
    @FormUrlEncoded
    @POST("forum/api/momentInfoV2")
    Observable<BaseDataModel<WorksModel>> queryMomentInfoV2(@FieldMap HttpParam httpParam);

    /**
     * Posts a remark on a moment; the payload is only a string, not the created remark.
     */
    @FormUrlEncoded
    @POST("forum/api/remarkMoment")
    Observable<BaseDataModel<String>> remarkMoment(@FieldMap HttpParam httpParam);

    /**
     * Loads a moment's remarks as a list of WorksCommentModel.
     */
    @FormUrlEncoded
    @POST("forum/api/queryMomentRemarkRecord")
    Observable<BaseDataModel<ArrayList<WorksCommentModel>>> queryMomentRemarkRecord(@FieldMap HttpParam httpParam);

    /**
     * Sends a reply to an existing remark; the payload type matches remarkMoment.
     */
    @FormUrlEncoded
    @POST("forum/api/replyMomentRemark")
    Observable<BaseDataModel<String>> replyMomentRemark(@FieldMap HttpParam httpParam);

    /**
     * Deletes one remark; the payload is a string, and no model comes back.
     */
    @FormUrlEncoded
    @POST("forum/api/deleteMomentRemark")
    Observable<BaseDataModel<String>> deleteMomentRemark(@FieldMap HttpParam httpParam);

    /**
     * Deletes a whole moment and emits a string payload, like the other delete call.
     */
    @FormUrlEncoded
    @POST("forum/api/deleteMoment")
    Observable<BaseDataModel<String>> deleteMoment(@FieldMap HttpParam httpParam);

    /**
     * Returns a list of WorksModel, the same payload type as the other moment list queries.
     */
    @FormUrlEncoded
    @POST("forum/api/queryMomentRecord")
    Observable<BaseDataModel<ArrayList<WorksModel>>> queryMomentRecord(@FieldMap HttpParam httpParam);

    /**
     * The only GET here, so the HttpParam map goes into the query string. Because the path starts
     * with a slash, Retrofit resolves it from the host root and drops any path on the base URL.
     */
    @GET("/forum/api/shareMomentRecord")
    Observable<BaseDataModel<Long>> shareMomentRecord(@QueryMap HttpParam httpParam);
}
