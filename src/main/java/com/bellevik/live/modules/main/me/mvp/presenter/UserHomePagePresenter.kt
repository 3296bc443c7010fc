/*
 * Loads and changes the data behind a user's home page: profile, follow state, rewarded lecturers,
 * a lecturer's courses and thank list, study records, rewards to a lecturer, and moments. Each
 * public method builds an HttpParam of request keys, calls the matching apiServer endpoint and
 * hands the result to a BaseObserver whose callbacks report back through baseView, or through the
 * caller's callback for thanksTeacher. Most chains run the request on the io scheduler, observe on
 * the Android main thread and register the subscription with addComDisposable; thanksTeacher and
 * queryUserMomentList pass the observable and observer to requestData instead. The list loaders
 * turn missing data and failures into an empty list or null, so the view gets a result callback
 * even when a request fails.
 */
package com.bellevik.live.modules.main.me.mvp.presenter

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
import com.bellevik.live.model.WorksModel
import com.bellevik.live.modules.main.me.mvp.contract.UserHomePageView
import com.bellevik.live.net.HttpParam

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * Declares no fields of its own, and each call starts an independent request, so calling a method
 * twice issues two requests and the view may receive two results in whatever order they complete.
 */
class UserHomePagePresenter(baseView: UserHomePageView) : BasePresenter<UserHomePageView>(baseView) {
    /**
     * 获取用户信息
     * @param userId 用户Id
     */
    fun getUserProfile(userId: String? = null) {
        val param = HttpParam()
        // Without a userId the key is left out entirely; getUserCourseRecord, by contrast, assigns
        // userId even when it is null.
        if (userId != null) {
            param["userId"] = userId
        }
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets the observer callbacks update the view directly.
        addComDisposable(apiServer.getUserProfile(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<BaseDataModel<UserProfileModel>>(baseView, true) {
                override fun onSuccess(data: BaseDataModel<UserProfileModel>?) {
                    // A response whose body or data is null counts as a server data fault, so the
                    // view gets showError with SERVER_DATA_ERROR instead of a profile callback.
                    data?.data?.let { baseView.onUserProfileSuccess(it) }
                        ?: baseView.showError(SERVER_DATA_ERROR)
                }

                // On failure the message is shown, and onUserProfileSuccess is not called.
                override fun onError(msg: String) {
                    baseView.showError(msg)
                }
            }))
    }

    /**
     * 关注用户
     * @param targetUserId 目标用户Id
     */
    fun followUser(targetUserId: String) {
        val param = HttpParam()
        param["targetUserId"] = targetUserId
        addComDisposable(apiServer.followUser(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<BaseDataModel<String>>(baseView, true) {
                override fun onSuccess(data: BaseDataModel<String>) {
                    // Follow and unfollow share onFollowSuccess, and the second argument gives the
                    // view the new state, true here after following. data.data is passed on as the
                    // server returned it.
                    baseView.onFollowSuccess(data.data, true)
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }
            }))
    }

    /**
     * 取消关注
     * @param targetUserId 目标用户Id
     */
    fun unFollowUser(targetUserId: String) {
        val param = HttpParam()
        param["targetUserId"] = targetUserId
        addComDisposable(apiServer.unFollowUser(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<BaseDataModel<String>>(baseView, true) {
                override fun onSuccess(data: BaseDataModel<String>) {
                    // false tells the view the user is no longer followed.
                    baseView.onFollowSuccess(data.data, false)
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }
            }))
    }

    /**
     * 获取用户打赏的讲师信息
     * @param userId           用户 id
     * @param seqno            [seqno]
     */
    fun getRewardLecturerList(userId: String, seqno: String? = null) {
        val param = HttpParam().also {
            // seqno is assigned even when null, unlike queryUserMomentList, which puts it only
            // when present; with the default call only userId carries a value.
            it["seqno"] = seqno
            it["userId"] = userId
        }
        addComDisposable(
            apiServer.getRewardLecturerList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    BaseObserver<BaseDataModel<ArrayList<RewardLecturerModel>>>(baseView, false) {
                    override fun onSuccess(data: BaseDataModel<ArrayList<RewardLecturerModel>>?) {
                        // Null data yields an empty list, and onError below does the same, so the
                        // view cannot tell "no rewarded lecturers" from a failed request and is
                        // never shown an error here.
                        if (data?.data != null)
                            (baseView as UserHomePageView).onRewardLecturerModelsSuccess(data.data!!)
                        else
                            (baseView as UserHomePageView).onRewardLecturerModelsSuccess(arrayListOf())
                    }

                    override fun onError(msg: String) {
                        (baseView as UserHomePageView).onRewardLecturerModelsSuccess(arrayListOf())
                    }
                })
        )
    }

    /**
     * 获取当前讲师的 课程列表
     * @param lecCode          讲师的 code
     * @param pageNo           页码
     * @param pageSize         每页大小
     */
    fun getLecturerCourseList(lecCode: String, pageNo: Int = 1, pageSize: Int = 100) {
        val param = HttpParam().also {
            // Removing "userId" ensures this request carries no such key, whatever HttpParam
            // starts with, so the lookup goes by lecCode alone.
            it.remove("userId")
            it["lecCode"] = lecCode
            // With the defaults, getLecturerCourseList(code) sends pageNo=1 and pageSize=100.
            it["pageNo"] = pageNo
            it["pageSize"] = pageSize
        }
        addComDisposable(
            apiServer.getLecturerCourseList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    BaseObserver<CourseBean>(baseView, false) {
                    override fun onSuccess(data: CourseBean?) {
                        // Both the data wrapper and its subjectList must be non-null; if either is
                        // missing, or the request fails, the view receives an empty list.
                        if (data?.data?.subjectList != null) {
                            (baseView as UserHomePageView).onLecturerCourseModelsSuccess(data.data!!.subjectList!!)
                        } else
                            (baseView as UserHomePageView).onLecturerCourseModelsSuccess(arrayListOf())
                    }

                    override fun onError(msg: String) {
                        (baseView as UserHomePageView).onLecturerCourseModelsSuccess(arrayListOf())
                    }
                })
        )
    }

    /**
     * 获得点赞老师的用户
     * @param lecCode          讲师的 code
     * @param limit            数量限制
     */
    fun getThankList(lecCode: String, limit: Int = 4) {
        val param = HttpParam().also {
            it.remove("userId")
            it["lecCode"] = lecCode
            // With the default, getThankList(code) sends limit=4.
            it["limit"] = limit
        }
        addComDisposable(
            apiServer.getThankList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    BaseObserver<BaseDataModel<ThankListModel>>(baseView, false) {
                    override fun onSuccess(data: BaseDataModel<ThankListModel>?) {
                        // Unlike the list loaders, this reports null rather than an empty value
                        // for missing data and for failures, so onThankListModelSuccess must
                        // accept null.
                        if (data?.data != null) {
                            baseView.onThankListModelSuccess(data.data!!)
                        } else
                            baseView.onThankListModelSuccess(null)
                    }

                    override fun onError(msg: String) {
                        baseView.onThankListModelSuccess(null)
                    }
                })
        )
    }

    /**
     * 获取用户学习的课程
     * @param userId           需要获取改用户学习的课程信息，传递当前用户 id
     * @param seqno            [seqno]
     * @param limit            [limit]
     */
    fun getUserCourseRecord(userId: String? = null, seqno: String? = null, limit: Int = 1) {
        val param = HttpParam().also {
            it["seqno"] = seqno
            // Called with no arguments, this sends limit=1 and assigns null to both seqno and
            // userId.
            it["limit"] = limit
            it["userId"] = userId
        }
        addComDisposable(
            apiServer.getUserCourseRecord(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    BaseObserver<BaseDataModel<ArrayList<StudyCourseModel>>>(baseView, false) {
                    override fun onSuccess(data: BaseDataModel<ArrayList<StudyCourseModel>>?) {
                        // Null data and errors both give an empty list, as in
                        // getRewardLecturerList.
                        if (data?.data != null)
                            (baseView as UserHomePageView).onStudyCourseModelsSuccess(data.data!!)
                        else
                            (baseView as UserHomePageView).onStudyCourseModelsSuccess(arrayListOf())
                    }

                    override fun onError(msg: String) {
                        (baseView as UserHomePageView).onStudyCourseModelsSuccess(arrayListOf())
                    }
                })
        )
    }

    /**
     * 打赏讲师
     * @param code 讲师 code
     * @param callBack 打赏回调
     */
    fun thanksTeacher(code: String?, callBack: SuccessFailedCallBack) {
        val param = HttpParam()
        param["lecCode"] = code
        // Goes through requestData rather than the explicit scheduler chain and addComDisposable
        // used by the methods above.
        requestData(
            apiServer.thanksTeacher(param),
            object : BaseObserver<BaseModel>(baseView, true) {
                override fun onSuccess(data: BaseModel?) {
                    // Success is reported only to the caller's callback, with a null argument;
                    // baseView receives nothing here.
                    callBack.onSuccess(null)
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }

                // Any code other than 50000 is only shown through showError, so the callback hears
                // nothing of those failures; onError(msg) above behaves the same way.
                override fun onError(errorCode: Int, errorMsg: String) {
                    // 50000 is reported to the callback instead of being shown as an error
                    if (errorCode == 50000) {
                        callBack.onFailed(null)
                    } else
                        baseView.showError(errorMsg)
                }
            })
    }

    /**
     * 查询用户动态列表
     * @param userId 用户Id
     * @param seqno  [seqno]
     * @param limit  数量限制
     */
    fun queryUserMomentList(
        userId: String? = null,
        seqno: String? = null,
        limit: Int = 20
    ) {
        val params = HttpParam()
        // Only non-null arguments become keys: queryUserMomentList("u1") sends userId=u1 and
        // limit=20, with no seqno key.
        userId?.let { params.put("userId", it) }
        seqno?.let { params.put("seqno", it) }
        params.put("limit", limit)
        requestData(apiServer.queryUserMomentList(params),
            object : BaseObserver<BaseDataModel<ArrayList<WorksModel>>>(baseView, false) {
                override fun onSuccess(data: BaseDataModel<ArrayList<WorksModel>>?) {
                    // initAudio runs on each moment's audio, where one exists, before the list
                    // reaches the view, so the view receives the same list objects already
                    // prepared.
                    data?.data?.forEach {
                        it.momentInfo?.audio?.apply {
                            initAudio()
                        }
                    }
                    (baseView as UserHomePageView).onWorksListSuccess(data?.data)
                }

                // Both error overloads pass null, so onWorksListSuccess must handle null for
                // failures as well as for a response without data.
                override fun onError(errorCode: Int, errorMsg: String) {
                    (baseView as UserHomePageView).onWorksListSuccess(null)
                }

                override fun onError(msg: String) {
                    (baseView as UserHomePageView).onWorksListSuccess(null)
                }

            })
    }

}
