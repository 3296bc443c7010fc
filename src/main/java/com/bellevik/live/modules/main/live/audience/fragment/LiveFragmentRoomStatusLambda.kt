/*
 * Fills the room subscription layout and wires its three buttons. The text comes from room and
 * liveModel.roomModel, and the cover is loaded blurred. Clicks go to the presenter for sign-up, to
 * a WeChat share, or to RoomCalendarClickListener, which receives this lambda itself.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.content.Context
import android.view.View
import com.bellevik.live.databinding.LayoutLiveSubscribeBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.share.GlobalShareUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.umeng.socialize.bean.SHARE_MEDIA

@Suppress("DEPRECATED_IDENTITY_EQUALS")
internal class LiveFragmentRoomStatusLambda(
  val room: RoomModel,
  val liveModel: LiveAudienceModel,
  val fragment: LiveFragment,
) : Function1<LayoutLiveSubscribeBinding, Unit> {
  override fun invoke(mBinding: LayoutLiveSubscribeBinding) {
    // The start shows date and time and the finish shows time only, for example "03月05日 19:00 -
    // 20:30".
    mBinding.tvLiveSubscribeTime.text = DateUtils.getTimeToString(
      room.startTime,
      "MM月dd日 HH:mm"
    ) + " - " + DateUtils.getTimeToString(room.finishTime, "HH:mm")
    mBinding.tvLiveSubscribeTitle.text = room.roomName
    mBinding.tvLiveSubscribePerson.text = liveModel.roomModel.signUpNum.toString() + "人已报名"
    // Both the selected state and the label follow hasSignUp: "已报名" when signed up, "报名"
    // otherwise.
    mBinding.tvLiveSubscribe.isSelected = liveModel.roomModel.hasSignUp()
    mBinding.tvLiveSubscribe.text = if (
      liveModel.roomModel.hasSignUp()
    ) "已报名"
    else
      "报名"
    val mView = mBinding.root
    val mContext: Context = mView.context
    GlideUtils.loadImageBlur(mContext, room.roomCoverImg, mBinding.ivLiveCover, 25)
    mBinding.tvLiveSubscribe.setOnClickListener(
      MyOnClickListener(
        object : View.OnClickListener {
          override fun onClick(view: View) {
            // The sign-up state is read when the button is clicked, not when the layout is bound,
            // and is passed along with the subject code and the child fragment manager.
            fragment.presenter?.subscribeCourse(
              fragment.context,
              liveModel.roomModel.hasSignUp(),
              liveModel.roomModel.subjectCode,
              fragment.childFragmentManager
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
          }
        }
      )
    )
    mBinding.tvLiveSubscribeShare.setOnClickListener(
      MyOnClickListener(
        object : View.OnClickListener {
          override fun onClick(view: View) {
            // Reads the fragment's model when clicked; if it is null, nothing is shared but the
            // click is still tracked. The room id is sent under three key spellings.
            val model = fragment.mLiveAudienceModel
            if (model != null) {
              GlobalShareUtil.share(
                fragment.liveActivity,
                hashMapOf(
                  "path" to "liveRoom",
                  "lecCode" to model.lecCode,
                  "roomId" to room.roomId,
                  "roomID" to room.roomId,
                  "roomid" to room.roomId,
                  "channel" to "liveRoom"
                ),
                SHARE_MEDIA.WEIXIN, 101, model.roomModel?.room, true
              )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
          }
        }
      )
    )
    // The listener receives this lambda, whose room, liveModel and fragment are public properties.
    mBinding.tvLiveSubscribeCalendar.setOnClickListener(RoomCalendarClickListener(this))
  }
}
