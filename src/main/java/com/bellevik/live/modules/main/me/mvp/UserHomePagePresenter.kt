/*
 * Loads and changes the data behind a user's home page: profile, follow state, rewarded lecturers,
 * a lecturer's courses and thank list, recent study records and posted work, plus liking a work
 * and thanking a lecturer. Each method builds an HttpParam, calls one apiServer endpoint and
 * forwards the result to UserHomePageView or, for the two action methods, to a
 * SuccessFailedCallBack. All methods except likeCnt and thanksTeacher subscribe on the io
 * scheduler, observe on the main thread and register the subscription with addComDisposable; those
 * two go through requestData instead. The list loaders turn a missing payload or an error into an
 * empty list or null delivered through the same success callback, while profile and follow
 * failures go to showError.
 */
package com.bellevik.live.modules.main.me.mvp

import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.listener.SuccessFailedCallBack
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.CourseBean
import com.bellevik.live.model.RewardLecturerModel
import com.bellevik.live.model.StudyCourseModel
import com.bellevik.live.model.ThankListModel
import com.bellevik.live.model.UserProfileModel
import com.bellevik.live.model.WorkDetailBean
import com.bellevik.live.model.WorkDetailsModel
import com.bellevik.live.modules.main.me.mvp.contract.UserHomePageView
import com.bellevik.live.net.HttpParam

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserHomePagePresenter(baseView: UserHomePageView) : BasePresenter<UserHomePageView>(baseView) {

    /**
     * 获取用户信息
     * @param userId  空时 获取自己的信息
     */
    fun getUserProfile(userId: String? = null) {
        val params = HttpParam()

        // userId is only added when given; a null argument leaves the parameter out entirely,
        // which the doc comment ties to fetching the caller's own profile.
        if (userId != null)
            params.put("userId", userId)

        addComDisposable(apiServer.getUserProfile(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<BaseDataModel<UserProfileModel>>(baseView, true) {

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }

                override fun onSuccess(data: BaseDataModel<UserProfileModel>?) {
                    // Both the envelope and its payload must be non-null; otherwise the view gets
                    // SERVER_DATA_ERROR through showError, so onUserProfileSuccess never receives
                    // a null profile.
                    if (data != null && data.data != null) {
                        baseView.onUserProfileSuccess(data.data!!)
                        return
                    }
                    baseView.showError(SERVER_DATA_ERROR)
                }
            })
        )
    }


    /**
     * 关注用户
     * @param targetUserId 被关注的目标用户ID
     */
    fun followUser(targetUserId: String) {
        val params = HttpParam()

        params.put("targetUserId", targetUserId)
        addComDisposable(apiServer.followUser(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<BaseDataModel<String>>(baseView, true) {

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }

                override fun onSuccess(data: BaseDataModel<String>) {
                    // The second argument tells the view the new follow state: true here after
                    // following, false in unFollowUser, with the server's string payload passed
                    // along as is.
                    baseView.onFollowSuccess(data.data, true)
                }
            })
        )
    }



    /**
     * 取关用户
     * @param targetUserId 被关注的目标用户ID
     */
    fun unFollowUser(targetUserId: String) {
        val params = HttpParam()

        params.put("targetUserId", targetUserId)
        addComDisposable(apiServer.unFollowUser(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<BaseDataModel<String>>(baseView, true) {

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }

                override fun onSuccess(data: BaseDataModel<String>) {
                    baseView.onFollowSuccess(data.data, false)
                }
            })
        )
    }

    /**
     * 获取打赏讲师列表
     */
    fun getRewardLecturerList(userId: String, seqno: String? = null) {

        val params = HttpParam().apply {
            // seqno is put even when it is null, unlike getUserProfile, which skips a null userId.
            put("seqno", seqno)
            put("userId", userId)
        }

        addComDisposable(apiServer.getRewardLecturerList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                BaseObserver<BaseDataModel<ArrayList<RewardLecturerModel>>>(baseView, false) {

                override fun onSuccess(data: BaseDataModel<ArrayList<RewardLecturerModel>>?) {

                    // A missing envelope or payload, and likewise an error below, yields an empty
                    // list through the success callback, so this section gets a list rather than
                    // an error.
                    if (data == null || data.data == null) {
                        baseView.onRewardLecturerModelsSuccess(arrayListOf())
                        return
                    }

                    baseView.onRewardLecturerModelsSuccess(data.data!!)
                }

                override fun onError(msg: String) {
                    baseView.onRewardLecturerModelsSuccess(arrayListOf())
                }
            })
        )
    }

    /**
     * 讲师课程
     */
    fun getLecturerCourseList(lecCode: String, pageNo: Int = 1, pageSize: Int = 100) {

        val params = HttpParam().apply {
            // Drops a userId entry if HttpParam holds one, so the request is keyed by lecCode;
            // getThankList does the same.
            remove("userId")
            put("lecCode", lecCode)
            // With the defaults, the first page of up to 100 courses is fetched in one call.
            put("pageNo", pageNo)
            put("pageSize", pageSize)
        }

        addComDisposable(apiServer.getLecturerCourseList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                BaseObserver<CourseBean>(baseView, false) {

                override fun onSuccess(data: CourseBean?) {

                    // Reads the nested subjectList; a null at any level falls through to an empty
                    // list.
                    val courseList = data?.data?.subjectList
                    if (courseList != null) {
                        baseView.onLecturerCourseModelsSuccess(courseList)
                        return
                    }

                    baseView.onLecturerCourseModelsSuccess(ArrayList())
                }

                override fun onError(msg: String) {
                    baseView.onLecturerCourseModelsSuccess(ArrayList())
                }
            })
        )
    }


    /**
     *  获取感谢列表
     */
    fun getThankList(lecCode: String, limit: Int = 4) {

        val params = HttpParam().apply {
            remove("userId")
            put("lecCode", lecCode)
            put("limit", limit)
        }

        addComDisposable(apiServer.getThankList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                BaseObserver<BaseDataModel<ThankListModel>>(baseView, false) {

                override fun onSuccess(data: BaseDataModel<ThankListModel>?) {
                    if (data != null && data.data != null) {
                        baseView.onThankListModelSuccess(data.data)
                        return
                    }

                    // Unlike the list loaders, an absent thank list is signalled with null, both
                    // here and on error, so the view must handle a null model.
                    baseView.onThankListModelSuccess(null)
                }

                override fun onError(msg: String) {

                    baseView.onThankListModelSuccess(null)
                }
            })
        )
    }

    /**
     * 最新学习的课程
     */
    fun getUserCourseRecord(userId: String? = null, seqno: String? = null, limit: Int = 1) {

        val params = HttpParam().apply {
            put("seqno", seqno)
            // limit defaults to 1, so by default only the most recent study record is requested;
            // userId may be null and is put as is.
            put("limit", limit)
            put("userId", userId)
        }

        addComDisposable(apiServer.getUserCourseRecord(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                BaseObserver<BaseDataModel<ArrayList<StudyCourseModel>>>(baseView, false) {

                override fun onSuccess(data: BaseDataModel<ArrayList<StudyCourseModel>>?) {
                    if (data != null && data.data != null) {
                        baseView.onStudyCourseModelsSuccess(data.data!!)
                        return
                    }

                    baseView.onStudyCourseModelsSuccess(arrayListOf())
                }

                override fun onError(msg: String) {
                    baseView.onStudyCourseModelsSuccess(arrayListOf())
                }
            })
        )
    }


    /**
     *  作业动态列表
     */
    fun getForumList(userId: String? = null, seqno: Int? = null) {
        // loadType is 0 when no seqno is given and 1 when one is; for example, getForumList(seqno
        // = 20) sends seqno=20 and loadType=1. The observer captures it, so every outcome, errors
        // included, reports the same loadType back to the view.
        var loadType = 0
        val params = HttpParam().apply {
            put("userId", userId)
            if (seqno != null) {
                loadType = 1
                put("seqno", seqno)
            }
            put("loadType", loadType)
            // replyType is always sent as 0 for this list.
            put("replyType", 0)
        }

        addComDisposable(apiServer.queryMyWorkList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                BaseObserver<BaseDataModel<ArrayList<WorkDetailsModel>>>(baseView, true) {

                override fun onSuccess(data: BaseDataModel<ArrayList<WorkDetailsModel>>?) {
                    if (data?.data != null) {
                        baseView.onForumModelsSuccess(loadType, data.data!!)
                        return
                    }
                    baseView.onForumModelsSuccess(loadType, arrayListOf())
                }

                override fun onError(msg: String) {
                    baseView.onForumModelsSuccess(loadType, arrayListOf())
                }
            })
        )
    }


    /**
     * 点赞作品
     */
    fun likeCnt(replyCode: String?, toUserId: String?, callBack: SuccessFailedCallBack) {
        val params = HttpParam().apply {
            put("replyCode", replyCode)
            put("toUserId", toUserId)
        }

        requestData(apiServer.postWorkLike(params), object : BaseObserver<WorkDetailBean>(baseView, false) {

            override fun onSuccess(data: WorkDetailBean?) {
                val detailBean = data?.data

                // A success response without a detail object is reported as a failure with an
                // empty message; otherwise the callback receives the updated likeCount.
                if (detailBean == null) {
                    callBack.onFailed("")
                    return
                }
                callBack.onSuccess(detailBean.likeCount)
            }

            override fun onError(msg: String) {
                callBack.onFailed(msg)
            }
        })
    }

    /**
     * 打赏
     */
    fun thanksTeacher(code: String?, callBack: SuccessFailedCallBack) {
        val params = HttpParam().apply {
            put("lecCode", code)
        }
        requestData(apiServer.thanksTeacher(params), object : BaseObserver<BaseModel>(baseView, true) {

            override fun onSuccess(data: BaseModel?) {
                // The response body is ignored; success is signalled to the callback with null.
                callBack.onSuccess(null)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                // Error code 50000 goes to the caller's callback as a failure with a null message,
                // and any other code is shown by the view; unlike AnchorPusherPresenter, this
                // override does not call the base onError.
                if (errorCode == 50000) callBack.onFailed(null) else baseView.showError(errorMsg)
            }
        })
    }
}
