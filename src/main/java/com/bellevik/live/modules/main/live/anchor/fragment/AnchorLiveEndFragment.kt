/*
 * Shows the anchor's end-of-broadcast summary screen. initData reads the LiveAnchorModel from the
 * arguments, sets the blurred cover background and asks the presenter for the room's end
 * statistics by hsRoomID. Results arrive through onLiveRoomEndInfoSuccess, which fills the
 * counters and sends an analytics event. The share-list button opens a dialog that is created
 * lazily, the return button finishes the activity, and onDestroy posts an ANCHOR_LIVE_END event.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import android.os.Bundle
import android.view.View
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.live.anchor.dialog.ShareListDialog
import com.bellevik.live.modules.main.live.anchor.model.AnchorRoomEndInfoBean
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel
import com.bellevik.live.modules.main.live.anchor.mvp.contract.AnchorLiveRoomEndView
import com.bellevik.live.modules.main.live.anchor.mvp.presenter.AnchorLiveRoomEndPresenter
import com.bellevik.live.utils.MathUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.utils.shence.SensorsUtil
import kotlinx.android.synthetic.main.fragment_anchor_live_end.*
import org.greenrobot.eventbus.EventBus

class AnchorLiveEndFragment : BaseFragment<AnchorLiveRoomEndPresenter>(),
  AnchorLiveRoomEndView, View.OnClickListener {

  companion object {
    /**
     * Stores the model under the "LiveModel" key, and initData reads it back with that key, so the
     * two strings must stay equal.
     */
    fun instance(mLiveAnchorModel: LiveAnchorModel): AnchorLiveEndFragment {
      val args = Bundle()
      args.putParcelable("LiveModel", mLiveAnchorModel)
      val fragment = AnchorLiveEndFragment()
      fragment.arguments = args
      return fragment
    }
  }

  private var mLiveAnchorModel: LiveAnchorModel? = null
  private var mShareListDialog: ShareListDialog? = null

  override fun getContentView(): Int {
    return R.layout.fragment_anchor_live_end
  }

  override fun createPresenter(): AnchorLiveRoomEndPresenter {
    return AnchorLiveRoomEndPresenter(this)
  }

  override fun initData() {
    // If the arguments or the model are missing, the let block below is skipped, so there is no
    // background and no statistics request.
    mLiveAnchorModel = arguments?.getParcelable("LiveModel")
    val buttons = arrayOf(tv_return_teacher_center)
    initOnclickListener(*buttons)
    mLiveAnchorModel?.let {
      // Blurred room cover with a dark shade as the background
      GlideUtils.loadImageBlurShade(context, it.settingModel?.roomCoverImg ?: "", iv_avatar_blur, 25, 0xb3000000.toInt())
      // The statistics come back asynchronously through onLiveRoomEndInfoSuccess, which is why
      // this fragment passes itself to the presenter as the view.
      presenter?.getLiveRoomEndInfo(it.hsRoomID)
    }
  }

  override fun initListener() {
    super.initListener()
    tv_share_list.setOnClickListener {
      mLiveAnchorModel?.let {
        // The dialog is built once and reused on later clicks, so it keeps the hsRoomID from the
        // first click.
        if (mShareListDialog == null) {
          mShareListDialog = ShareListDialog.newInstance(it.hsRoomID)
        }
        mShareListDialog?.show(childFragmentManager, "shareList")
      }
    }
  }

  override fun onLiveRoomEndInfoSuccess(data: AnchorRoomEndInfoBean?) {
    data?.data?.let {
      tv_visit_num.text = it.viewCnt.toString()
      tv_look_times.text = it.roomUv.toString()
      tv_rewards_number.text = it.rewardUv.toString()
      // Unlike the other counters, the reward amount is not shown raw; it goes through
      // MathUtil.divide with 100 and 2.
      tv_rewards_money.text = MathUtil.divide(it.rewardAmount, 100, 2).toString()
      tv_rose.text = it.callLikeCnt.toString()
      tv_remark_number.text = it.commentUserNum.toString()
      tv_gain_attention.text = it.followerCnt.toString()
      // The same timeLength is formatted here and also sent unformatted to the analytics call
      // below.
      tv_live_duration.text = MathUtil.formatDateDifference(it.timeLength)
      // The analytics event is sent only when both the response data and the model are present.
      mLiveAnchorModel?.let { anchor ->
        SensorsUtil.anchorLive(
          "AnchorLiveEnd",
          anchor.settingModel, it.timeLength
        )
      }
    }
  }

  private fun initOnclickListener(vararg view: View) {
    view.forEach {
      it.setOnClickListener(this)
    }
  }

  /**
   * Only tv_return_teacher_center is registered with this listener; tv_share_list uses its own
   * lambda in initListener.
   */
  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.tv_return_teacher_center -> {
        activity?.finish()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Posted on every destroy with no extra data, whether or not the statistics ever loaded.
    EventBus.getDefault().post(ClickEvent(ClickEvent.Type.ANCHOR_LIVE_END, null, null))
  }
}
