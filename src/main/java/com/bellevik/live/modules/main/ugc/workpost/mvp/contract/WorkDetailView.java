/*
 * Declares the nine callbacks a presenter uses to send a work's detail, like count, comment,
 * teacher-remark and like lists, and delete or remark outcomes to the screen. One deleteFail, with
 * no argument, covers both delete paths, so it cannot tell which delete failed.
 */
package com.bellevik.live.modules.main.ugc.workpost.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.PostRemarkModel;
import com.bellevik.live.model.WorkDetailsModel;
import com.bellevik.live.model.WorkLikeBean;

import java.util.List;

public interface WorkDetailView extends BaseView {

    void showWorkDetail(WorkDetailsModel detailsModel);

    void showLikeCnt(WorkDetailsModel detailsModel);

    void showCommentListResult(int page, List<PostRemarkModel> list);

    void showTeacherRemarkListResult(List<PostRemarkModel> list);

    void showWorkLikeResult(int page, List<WorkLikeBean.DataBean> beanList);

    void deleteWorkSuccess(int position);

    void deleteCommentSuccess(int position);

    void deleteFail();

    void showRemarkResult();

}
