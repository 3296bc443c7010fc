package com.bellevik.live.modules.main.me.mvp.contract

import com.bellevik.live.base.BaseView
import com.bellevik.live.model.CourseModel
import com.bellevik.live.model.RewardLecturerModel
import com.bellevik.live.model.StudyCourseModel
import com.bellevik.live.model.ThankListModel
import com.bellevik.live.model.UserProfileModel
import com.bellevik.live.model.WorkDetailsModel
import com.bellevik.live.model.WorksModel

/**
 * A user's home page: profile, follow state, and the lists shown on it. The list loaders report an
 * empty list (or null) rather than an error.
 */
interface UserHomePageView : BaseView {
    fun onUserProfileSuccess(model: UserProfileModel)

    /** isFollow: true after following, false after unfollowing; relation is the server's answer. */
    fun onFollowSuccess(relation: String?, isFollow: Boolean)

    fun onRewardLecturerModelsSuccess(models: ArrayList<RewardLecturerModel>)

    fun onLecturerCourseModelsSuccess(models: ArrayList<CourseModel>)

    fun onThankListModelSuccess(model: ThankListModel?)

    fun onStudyCourseModelsSuccess(models: ArrayList<StudyCourseModel>)

    fun onWorksListSuccess(data: ArrayList<WorksModel>?)

    /** The older work list of a user; loadType 0 is the first page, 1 a following one. */
    fun onForumModelsSuccess(loadType: Int, models: ArrayList<WorkDetailsModel>) {}
}
