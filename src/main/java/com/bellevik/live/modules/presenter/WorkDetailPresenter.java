/*
 * Sends the requests for one reply, a work or post identified by replyCode, and forwards each
 * result to the matching WorkDetailView method. Each method builds an HttpParam, passes the API
 * call and a BaseObserver to requestData, and sends failures to showError. A null body, or null
 * data where data is required, becomes SERVER_DATA_ERROR. The comment and like lists page the same
 * way: no seqno means a first load (loadType 0), and a seqno means a later page (loadType 1). That
 * loadType is passed back to the view alongside the list.
 */
package com.bellevik.live.modules.presenter;

import com.bellevik.live.base.BaseModel;
import com.bellevik.live.base.BaseObserver;
import com.bellevik.live.base.BasePresenter;
import com.bellevik.live.model.PostRemarkBean;
import com.bellevik.live.model.WorkDetailBean;
import com.bellevik.live.model.WorkLikeBean;
import com.bellevik.live.modules.view.WorkDetailView;
import com.bellevik.live.net.HttpParam;

import java.util.ArrayList;

public class WorkDetailPresenter extends BasePresenter<WorkDetailView> {
    /**
     * The callbacks below call the view through this field rather than through the copy handed to
     * super.
     */
    private WorkDetailView baseView;

    public WorkDetailPresenter(WorkDetailView baseView) {
        super(baseView);
        this.baseView = baseView;
    }

    /**
     * 作业/帖子详情
     */
    public void getWorkForumDetail(String replyCode) {
        HttpParam param = new HttpParam();
        param.put("replyCode", replyCode);
        // Only this request passes true to BaseObserver; every other request in this class passes
        // false.
        requestData(apiServer.queryWorkDetail(param), new BaseObserver<WorkDetailBean>(baseView,true) {
            @Override
            public void onSuccess(WorkDetailBean model) {
                // A missing body and a body without data are treated the same way, so the view is
                // never given null detail data.
                if (model != null && model.getData() != null) {
                    baseView.showWorkDetail(model.getData());
                } else {
                    baseView.showError(SERVER_DATA_ERROR);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 帖子点赞
     */
    public void likeCnt(String replyCode,String toUserId) {
        HttpParam param = new HttpParam();
        param.put("replyCode", replyCode);
        //被点赞人的id
        param.put("toUserId", toUserId);
        // The like endpoint answers with a WorkDetailBean, so showLikeCnt receives the refreshed
        // detail data, not just a count.
        requestData(apiServer.postWorkLike(param), new BaseObserver<WorkDetailBean>(baseView,false) {
            @Override
            public void onSuccess(WorkDetailBean model) {
                if (model != null && model.getData() != null) {
                    baseView.showLikeCnt(model.getData());
                } else {
                    baseView.showError(SERVER_DATA_ERROR);
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 提交评论
     */
    public void postRemark(String replyCode,String toUserCode,String content) {
        HttpParam param = new HttpParam();
        param.put("replyCode", replyCode);
        // The toUserCode argument is sent under the same toUserId key that likeCnt uses.
        param.put("toUserId", toUserCode);
        param.put("content", content); //评论内容
        requestData(apiServer.postWorkRemark(param), new BaseObserver<BaseModel>(baseView,false) {
            @Override
            public void onSuccess(BaseModel model) {
                // The response body is never read, so any successful reply, including a null one,
                // triggers showRemarkResult.
                baseView.showRemarkResult();
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 作业评论列表
     * 传入 seqno 时翻页加载（loadType 1），否则首次加载（loadType 0）
     */
    public void queryRemarkList(String replyCode,Integer seqno) {
        HttpParam param = new HttpParam();
        param.put("replyCode", replyCode);
        // Example: with seqno null only loadType 0 is sent, and with seqno 20 both seqno 20 and
        // loadType 1 are sent.
        int loadType = 0;
        if (seqno != null) {
            param.put("seqno", seqno);
            loadType = 1;
            param.put("loadType", 1);
        } else {
            param.put("loadType", 0);
        }
        // The anonymous observer can only capture effectively final locals, and loadType is
        // reassigned above, so it is copied here first.
        int finalLoadType = loadType;
        requestData(apiServer.queryWorkRemark(param), new BaseObserver<PostRemarkBean>(baseView,false) {
            @Override
            public void onSuccess(PostRemarkBean model) {
                if (model == null) {
                    baseView.showError(SERVER_DATA_ERROR);
                } else {
                    // A null list is swapped for an empty one, so an empty page reaches
                    // showCommentListResult rather than showError.
                    if (model.getData() == null) {
                        model.setData(new ArrayList<>());
                    }
                    baseView.showCommentListResult(finalLoadType,model.getData());
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 获取老师评论列表
     */
    public void queryTeacherRemarkList(String replyCode) {
        HttpParam param = new HttpParam();
        param.put("replyCode", replyCode);
        // Teacher remarks come in one request, so no seqno or loadType is sent.
        requestData(apiServer.queryTeacherRemarkList(param), new BaseObserver<PostRemarkBean>(baseView,false) {
            @Override
            public void onSuccess(PostRemarkBean model) {
                if (model == null) {
                    baseView.showError(SERVER_DATA_ERROR);
                } else {
                    if (model.getData() == null) {
                        model.setData(new ArrayList<>());
                    }
                    baseView.showTeacherRemarkListResult(model.getData());
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * 获取作业点赞列表
     * 传入 seqno 时翻页加载（loadType 1），否则首次加载（loadType 0）
     */
    public void queryWorkLikeList(String replyCode,Integer seqno) {
        HttpParam param = new HttpParam();
        // Follows the same paging rule as queryRemarkList, and the loadType is copied into
        // finalLoadType for the observer.
        int loadType = 0;
        param.put("replyCode", replyCode);
        if (seqno != null) {
            param.put("seqno", seqno);
            loadType = 1;
            param.put("loadType", 1);
        } else {
            param.put("loadType", 0);
        }
        int finalLoadType = loadType;
        requestData(apiServer.queryWorkLikeList(param), new BaseObserver<WorkLikeBean>(baseView,false) {
            @Override
            public void onSuccess(WorkLikeBean model) {
                if (model == null) {
                    baseView.showError(SERVER_DATA_ERROR);
                } else {
                    // A null like list becomes empty, so showWorkLikeResult always receives a
                    // non-null list.
                    if (model.getData() == null) {
                        model.setData(new ArrayList<>());
                    }
                    baseView.showWorkLikeResult(finalLoadType,model.getData());
                }
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }
}
