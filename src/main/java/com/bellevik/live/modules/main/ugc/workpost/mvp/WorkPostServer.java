package com.bellevik.live.modules.main.ugc.workpost.mvp;

import com.bellevik.live.base.BaseModel;
import com.bellevik.live.model.BaseDataModel;
import com.bellevik.live.model.DriftBottleBean;
import com.bellevik.live.model.PostRemarkModel;
import com.bellevik.live.model.WorkDetailBean;
import com.bellevik.live.model.WorkDetailsModel;
import com.bellevik.live.model.WorkLikeBean;
import com.bellevik.live.net.HttpParam;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit service for posted works (homework posts): the lists, a work's detail, its remarks and
 * likes, and the drift bottle of works. Lists page by seqno (absent = first page, loadType 0).
 */
public interface WorkPostServer {

    /**
     * 漂流瓶：随机的作品 (seqno)
     */
    @FormUrlEncoded
    @POST("forum/api/learningFieldList")
    Observable<DriftBottleBean> queryLearningFieldList(@FieldMap HttpParam param);

    /**
     * 作品点赞/取消点赞 (replyCode, toUserId); data holds the new like count and state.
     */
    @FormUrlEncoded
    @POST("forum/api/work/like")
    Observable<WorkDetailBean> postWorkLike(@FieldMap HttpParam param);

    /**
     * 某作业下的学生作品 (postCode, seqno, loadType)
     */
    @FormUrlEncoded
    @POST("forum/api/work/list")
    Observable<BaseDataModel<ArrayList<WorkDetailsModel>>> queryWorkList(@FieldMap HttpParam param);

    /**
     * 用户的作品 (userId, or the signed-in user; seqno, loadType)
     */
    @FormUrlEncoded
    @POST("forum/api/work/myList")
    Observable<BaseDataModel<ArrayList<WorkDetailsModel>>> queryMyWorkList(@FieldMap HttpParam param);

    /**
     * 我点赞的作品 (seqno, loadType)
     */
    @FormUrlEncoded
    @POST("forum/api/work/myLikeList")
    Observable<BaseDataModel<ArrayList<WorkDetailsModel>>> queryMyLikeWorkList(@FieldMap HttpParam param);

    /**
     * 作品详情 (replyCode)
     */
    @FormUrlEncoded
    @POST("forum/api/work/detail")
    Observable<WorkDetailBean> queryWorkDetail(@FieldMap HttpParam param);

    /**
     * 删除作品 (replyCode)
     */
    @FormUrlEncoded
    @POST("forum/api/work/delete")
    Observable<BaseModel> deleteWork(@FieldMap HttpParam param);

    /**
     * 作品评论 (replyCode, seqno, loadType)
     */
    @FormUrlEncoded
    @POST("forum/api/work/remarkList")
    Observable<BaseDataModel<ArrayList<PostRemarkModel>>> queryWorkRemark(@FieldMap HttpParam param);

    /**
     * 老师点评 (replyCode)
     */
    @FormUrlEncoded
    @POST("forum/api/work/teacherRemarkList")
    Observable<BaseDataModel<ArrayList<PostRemarkModel>>> queryTeacherRemarkList(@FieldMap HttpParam param);

    /**
     * 作品的点赞记录 (replyCode, seqno, loadType)
     */
    @FormUrlEncoded
    @POST("forum/api/work/likeList")
    Observable<WorkLikeBean> queryWorkLikeList(@FieldMap HttpParam param);

    /**
     * 评论作品或回复评论 (replyCode, toUserId, content)
     */
    @FormUrlEncoded
    @POST("forum/api/work/remark")
    Observable<BaseModel> postWorkRemark(@FieldMap HttpParam param);

    /**
     * 删除评论 (resourceCode)
     */
    @FormUrlEncoded
    @POST("forum/api/work/remark/delete")
    Observable<BaseModel> deleteWorkRemark(@FieldMap HttpParam param);
}
