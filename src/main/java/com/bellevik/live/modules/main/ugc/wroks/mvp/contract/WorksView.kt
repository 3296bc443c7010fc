/*
 * Declares the callbacks a works screen receives when works, comment, like and knowledge-node
 * requests complete. Every method has an empty default body, so an implementing view overrides
 * only the results it needs.
 */
package com.bellevik.live.modules.main.ugc.wroks.mvp.contract

import com.bellevik.live.base.BaseView
import com.bellevik.live.model.ClassifyNodeBean
import com.bellevik.live.model.WorksCommentModel
import com.bellevik.live.model.WorksLikeModel
import com.bellevik.live.model.WorksModel

/**
 * List results arrive as nullable ArrayLists, so an implementation must handle a null list as well
 * as an empty one.
 */
interface WorksView : BaseView {

    /**
     * 作品列表
     */
    fun onWorksListSuccess(models: ArrayList<WorksModel>?) {}

    /**
     * 点赞作品
     */
    fun onWorksLikeSuccess(result: Int) {}

    /**
     * 查询作品详情
     */
    fun onWorksDetailSuccess(model: WorksModel?) {}

    /**
     * 作品评论列表
     */
    fun onWorksCommentListSuccess(models: ArrayList<WorksCommentModel>?) {}

    /**
     * 作品评论点赞列表
     */
    fun onWorksLikeListSuccess(models: ArrayList<WorksLikeModel>?) {}

    /**
     * 作品评论
     */
    fun onRemarkSuccess() {}

    /**
     * 删除评论
     */
    fun onDeleteRemarkSuccess(model: WorksCommentModel) {}

    /**
     * 删除作品成功
     */
    fun onDeleteMomentSuccess(data:WorksModel) {}

    /**
     * 添加作品所需的知识点集合
     */
    fun onNodeListSuccess(models: ArrayList<ClassifyNodeBean.ClassifyNodeModel>?) {}
}
