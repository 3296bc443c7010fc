/*
 * Loads paged lists of works for a list screen and sends a like for a single reply.
 * getWorkForumList and getMyHomeWork share one paging rule: without seqno they send loadType 0,
 * and with seqno they send seqno plus loadType 1. The same loadType is then passed to
 * showWorkList. listType picks the endpoint and the replyType sent. Both list methods subscribe
 * themselves, running the request on the I/O scheduler and delivering results on the Android main
 * thread, and they register the Disposable with addComDisposable. likeCnt reports only the new
 * like count, through a caller-supplied callback instead of the view.
 */
package com.bellevik.live.modules.presenter;

import com.bellevik.live.base.BaseObserver;
import com.bellevik.live.base.BasePresenter;
import com.bellevik.live.listener.SuccessFailedCallBack;
import com.bellevik.live.model.MyQuestionBean;
import com.bellevik.live.model.WorkDetailBean;
import com.bellevik.live.model.WorkListBean;
import com.bellevik.live.modules.view.WorkListView;
import com.bellevik.live.net.HttpParam;
import com.bellevik.live.utils.SharedPreferencesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * 作业列表接口
 */
public class WorkListPresenter extends BasePresenter<WorkListView> {
    /**
     * The observers reach the view through this field.
     */
    private WorkListView baseView;

    public WorkListPresenter(WorkListView baseView) {
        super(baseView);
        this.baseView = baseView;
    }

    /**
     * 作业列表
     *
     * @param listType 1 按 postCode 查询作业列表，2 查询我的作业列表
     */
    public void getWorkForumList(int listType, Integer seqno, String postCode) {
        HttpParam param = new HttpParam();
        int loadType = 0;
        if (seqno != null) {
            param.put("seqno", seqno);
            loadType = 1;
            param.put("loadType", 1);
        } else {
            param.put("loadType", 0);
        }
        // A listType other than 1 or 2 matches no case, so no request is made and the view hears
        // nothing.
        switch (listType) {
            case 1:
                // Case 1 filters by postCode. Case 2 sends the same replyType but no postCode and
                // calls the "my works" endpoint.
                param.put("replyType", 0);
                param.put("postCode", postCode);
                // Each case takes its own effectively final copy of loadType so that its anonymous
                // observer can capture it.
                int finalLoadType = loadType;
                // subscribeOn keeps the network work off the main thread. observeOn brings
                // onSuccess and onError back to the main thread, where the view can update its
                // widgets.
                addComDisposable(
                        apiServer.queryWorkList(param)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new BaseObserver<WorkListBean>(baseView,false) {
                                    @Override
                                    public void onSuccess(WorkListBean model) {
                                        // model.getData() is passed on as it is, without the null
                                        // checks the detail presenter uses.
                                        baseView.showWorkList(finalLoadType,model.getData());
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        baseView.showError(msg);
                                    }
                                })
                );
                break;
            case 2:
                param.put("replyType", 0);

                int finalLoadType1 = loadType;
                addComDisposable(
                        apiServer.queryMyWorkList(param)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new BaseObserver<WorkListBean>(baseView,true) {
                                    @Override
                                    public void onSuccess(WorkListBean model) {
                                        baseView.showWorkList(finalLoadType1,model.getData());
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        baseView.showError(msg);
                                    }
                                })
                );
                break;
        }
    }

    /**
     * 我的作品接口列表
     *
     * @param listType 1、2 查询作业与提问，3 查询我点赞的回复
     */
    public void getMyHomeWork(int listType, Integer seqno) {
        // Unlike getWorkForumList, this method builds a TreeMap, which keeps its keys in sorted
        // order. It also adds sessionId, read from preferences under "sessionid" with "" as the
        // default when nothing is stored.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("sessionId", SharedPreferencesUtil.getData("sessionid", ""));
        int loadType = 0;
        if (seqno != null) {
            map.put("seqno", seqno);
            map.put("loadType", 1);
            loadType = 1;
        } else {
            map.put("loadType", 0);
        }
        // Cases 1 and 2 send identical parameters to getJobAndQuestion and differ only in the flag
        // given to BaseObserver. Values outside 1 to 3 send nothing.
        switch (listType) {
            case 1:
                map.put("replyType", 0);
                int finalLoadType = loadType;
                addComDisposable(
                        apiServer.getJobAndQuestion(map)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new BaseObserver<MyQuestionBean>(baseView,false) {
                                    @Override
                                    public void onSuccess(MyQuestionBean model) {
                                        baseView.showWorkList(finalLoadType,model.getData());
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        baseView.showError(msg);
                                    }
                                })
                );
                break;
            case 2:
                map.put("replyType", 0);
                int finalLoadType2 = loadType;
                addComDisposable(
                        apiServer.getJobAndQuestion(map)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new BaseObserver<MyQuestionBean>(baseView,true) {
                                    @Override
                                    public void onSuccess(MyQuestionBean model) {
                                        baseView.showWorkList(finalLoadType2,model.getData());
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        baseView.showError(msg);
                                    }
                                })
                );
                break;
            case 3:
                // Case 3 sends replyType 3 and uses the liked-replies endpoint instead of
                // getJobAndQuestion.
                map.put("replyType", 3);
                int finalLoadType3 = loadType;
                addComDisposable(
                        apiServer.getMyLikeReplyList(map)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new BaseObserver<MyQuestionBean>(baseView,true) {
                                    @Override
                                    public void onSuccess(MyQuestionBean model) {
                                        baseView.showWorkList(finalLoadType3,model.getData());
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        baseView.showError(msg);
                                    }
                                })
                );
                break;
        }
    }

    /**
     * Sends the same like request as WorkDetailPresenter.likeCnt but reports through callBack,
     * which must not be null. On success it passes the like count from the returned data. A null
     * body or null data calls onFailed(""), and a request error passes its message to onFailed.
     */
    public void likeCnt(String replyCode, String toUserId,SuccessFailedCallBack callBack) {
        HttpParam param = new HttpParam();
        param.put("replyCode", replyCode);
        //被点赞人的id
        param.put("toUserId", toUserId);
        requestData(apiServer.postWorkLike(param), new BaseObserver<WorkDetailBean>(baseView,false) {
            @Override
            public void onSuccess(WorkDetailBean model) {
                if (model != null && model.getData() != null) {
                    callBack.onSuccess(model.getData().getLikeCount());
                } else {
                    callBack.onFailed("");
                }
            }

            @Override
            public void onError(String msg) {
                callBack.onFailed(msg);
            }
        });
    }
}
