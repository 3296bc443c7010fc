/*
 * Shows the anchor's pre-broadcast setup screen inside AnchorPusherActivity. initData reads the
 * model, routes every button to onClick and sets the initial selection and title from the model.
 * Each click forwards to a method on the host activity. The start button hides the controls and
 * runs a three-second TimerUtil countdown that ends in onPrepareToStartLive. onDestroyView cancels
 * the timer.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import android.os.Bundle
import android.view.View
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.gone
import com.bellevik.live.modules.main.live.anchor.AnchorPusherActivity
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel
import com.bellevik.live.utils.TimerUtil
import kotlinx.android.synthetic.main.fragment_anchor_live_prepare.*

class AnchorLivePrepareFragment : BaseFragment<BasePresenter<BaseView>>(), View.OnClickListener {

  companion object {
    /**
     * Uses the same "LiveModel" key that initData reads.
     */
    fun instance(mLiveAnchorModel: LiveAnchorModel): AnchorLivePrepareFragment {
      val args = Bundle()
      args.putParcelable("LiveModel", mLiveAnchorModel)
      val fragment = AnchorLivePrepareFragment()
      fragment.arguments = args
      return fragment
    }
  }

  private var mLiveAnchorModel: LiveAnchorModel? = null

  override fun getContentView(): Int {
    return R.layout.fragment_anchor_live_prepare
  }

  override fun createPresenter(): BasePresenter<BaseView>? {
    return null
  }

  override fun initData() {
    // Without a model, the selection states and title stay at their layout defaults, and the
    // beauty and camera buttons do nothing.
    mLiveAnchorModel = arguments?.getParcelable("LiveModel")
    iv_back.setOnClickListener(this)
    tv_portrait.setOnClickListener(this)
    tv_landscape.setOnClickListener(this)
    tv_beauty_face.setOnClickListener(this)
    tv_rotate_camera.setOnClickListener(this)
    tv_anchor_live.setOnClickListener(this)
    mLiveAnchorModel?.let {
      tv_beauty_face.isSelected = it.isOpenBeauty
      tv_rotate_camera.isSelected = it.isFrontCamera
      tv_room_title.text = it.roomName
    }
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.iv_back -> {
        activity?.finish()
      }
      R.id.tv_portrait -> {
        // A dimmed alpha marks the orientation that is not chosen; portrait passes 0 to
        // setScreenMode and landscape passes 1.
        tv_landscape.alpha = 0.5f
        tv_portrait.alpha = 1f
        getPusherActivity().setScreenMode(0)

      }
      R.id.tv_landscape -> {
        tv_portrait.alpha = 0.5f
        tv_landscape.alpha = 1f
        getPusherActivity().setScreenMode(1)
      }
      R.id.tv_beauty_face -> {
        mLiveAnchorModel?.let {
          getPusherActivity().switchBeauty()
          // The selection is read back from the model after the activity call rather than flipped
          // locally, so the button shows the flag the model holds after the switch.
          tv_beauty_face.isSelected = it.isOpenBeauty
        }
      }
      R.id.tv_rotate_camera -> {
        mLiveAnchorModel?.let {
          getPusherActivity().switchCamera()
          tv_rotate_camera.isSelected = it.isFrontCamera
        }
      }
      R.id.tv_anchor_live -> {
        group_live_ids.gone()
        // Three-second countdown before the live stream starts
        TimerUtil.timer(3, object : TimerUtil.TimerAction {
          override fun action(time: Long) {
            // Each tick shows the value that TimerUtil passes in.
            tv_timer.text = "$time"
          }

          override fun finish() {
            // Passes control to the host activity only once the countdown completes.
            getPusherActivity().onPrepareToStartLive()
          }

        })
      }
    }
  }

  // Requires the fragment to be attached to an AnchorPusherActivity; otherwise the cast throws.
  private fun getPusherActivity(): AnchorPusherActivity {
    return activity as AnchorPusherActivity
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cancels the countdown through TimerUtil so a count started by tv_anchor_live does not
    // outlive the view it writes to.
    TimerUtil.cancel()
  }
}
