package com.bellevik.live.modules.view;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.PostRemarkModel;
import com.bellevik.live.model.WorkDetailsModel;
import com.bellevik.live.model.WorkLikeBean;

import java.util.List;

/**
 * Callbacks for a work detail screen: the work itself, comment, teacher remark and like lists, the
 * like count, and confirmation of a posted remark.
 */
public interface WorkDetailView extends BaseView {
    void showWorkDetail(WorkDetailsModel workDetailsBean);

    /**
     * isRefresh is an int here, not the boolean that DriftBottleView uses.
     */
    void showCommentListResult(int isRefresh, List<PostRemarkModel> postRemarkModels);

    /**
     * Takes no refresh flag, unlike the comment and like list callbacks.
     */
    void showTeacherRemarkListResult(List<PostRemarkModel> postRemarkModels);

    void showWorkLikeResult(int isRefresh, List<WorkLikeBean.DataBean> workLikeModels);

    /**
     * The like count comes inside a full WorkDetailsModel.
     */
    void showLikeCnt(WorkDetailsModel data);

    void showRemarkResult();
}
