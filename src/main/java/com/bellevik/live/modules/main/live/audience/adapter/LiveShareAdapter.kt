/*
 * Shows a list of share targets and, on tap, sends the current live room to a social platform or
 * to an in-app conversation. ShareViewHolder binds each ItemShareBean's icon and title, then its
 * click handler picks a SHARE_MEDIA from the bean's type and checks that the platform app is
 * installed. It then reports an index to LiveShareListener, logs an analytics event chosen by
 * channel and roomStatus, and posts a GlobalShareUtil.share call built from mData to the main
 * looper. Type 5 instead opens ConversationShareActivity with a course-card message and returns
 * early.
 */
package com.bellevik.live.modules.main.live.audience.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bellevik.live.app.ActivityStack
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemShareBinding
import com.bellevik.live.model.ItemModel
import com.bellevik.live.model.ItemShareBean
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.message.ConversationShareActivity
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.share.GlobalShareUtil
import com.bellevik.live.utils.share.LiveShareListener
import com.bellevik.live.utils.share.RandomTitleUtil
import com.bellevik.live.utils.shence.SensorsUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.qcloud.tim.uikit.modules.chat.model.CustomMessageBean
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * mActivity is force-unwrapped when passed to the base adapter, so a null activity throws during
 * construction. from is used only as the "path" for audience shares; channel selects analytics
 * events and is also passed in the share parameters.
 */
class LiveShareAdapter(private val mActivity: Activity?, private var from : String, private var channel: String,
					   private var mData:Any?,
					   private var mLiveShareListener: LiveShareListener?,
					   private val mUmShareListener: UMShareListener?) : BaseRecycleAdapter<ItemModel?>(mActivity!!) {
	/**
	 * Notified when a tap has been handled, but not when the tap stops at a missing-app check.
	 */
	interface OnclickListener {
		fun onClickListener()
	}

	/**
	 * Stays null until setOnclickListener is called; every call goes through ?. so with no
	 * listener the calls do nothing.
	 */
	private var onclickListener:OnclickListener? = null

	fun setOnclickListener(onclickListener: OnclickListener){
		this.onclickListener = onclickListener
	}
	
	override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
		// Passing false leaves attaching the row view to the RecyclerView.
		val viewBinding = ItemShareBinding.inflate(LayoutInflater.from(viewGroup.context),
				viewGroup, false)
		return ShareViewHolder(viewBinding)
	}
	
	/**
	 * Inner so the click handler can read the adapter's mActivity, channel, from, mData and
	 * listeners.
	 */
	inner class ShareViewHolder(val viewBinding: ItemShareBinding) : BaseViewHolder(viewBinding.root) {
		/**
		 * Share calls are posted here, so they run after the click handler has returned and the
		 * listener has been notified.
		 */
		val mHandler = Handler(Looper.getMainLooper())

		override fun setData(data: Any?, position: Int) {
			super.setData(data, position)
			// Unchecked cast: any item that is not an ItemShareBean throws ClassCastException
			// while binding.
			val itemShareBean = data as ItemShareBean
			viewBinding.ivShareIcon.setImageResource(itemShareBean.image)
			viewBinding.tvShareName.text = itemShareBean.title

			// Declared outside the listener, so the closure captures one variable per bind; types
			// 1–4 each assign it before the share below reads it.
			var platform = SHARE_MEDIA.WEIXIN
			viewBinding.root.setOnClickListener { view: View? ->

				when(itemShareBean.type) {
					1 -> {
						platform = SHARE_MEDIA.WEIXIN
						// If the app is missing, the branch shows a toast, records the click for
						// Sensors and returns, so no share, onSuccess or onclickListener call
						// happens.
						val isInstallWeiXin = UMShareAPI.get(mActivity).isInstall(mActivity, platform)
						if (!isInstallWeiXin) {
							ToastUtil.showToast("请安装微信客户端")
							SensorsDataAutoTrackHelper.trackViewOnClick(view)
							return@setOnClickListener
						}
						// onSuccess receives the type minus one: 0 for type 1 through 4 for type
						// 5.
						mLiveShareListener?.onSuccess(0)
						// "groupChat" and "anchorLive" each log a fixed event; any other channel
						// logs by roomStatus, with 1 or 2 counted as live and 3 as replay, and
						// other values logging nothing.
						when (channel) {
							"groupChat" -> {
								SensorsUtil.touchClickEvent("click_group_share_Wechatfriends_btn")
							}
							"anchorLive" -> {
								SensorsUtil.touchClickEvent("click_teacher_share_Wechatfriends_btn")
							}
							else -> {
								if (itemShareBean.roomStatus == 1 || itemShareBean.roomStatus == 2) {
									SensorsUtil.touchClickEvent("click_live_share_Wechatfriends_btn")
								} else if (itemShareBean.roomStatus == 3) {
									SensorsUtil.touchClickEvent("click_replay_share_Wechatfriends_btn")
								}
							}
						}
					}
					2 -> {
						// Type 2 shares to WeChat Moments, which uses the same install check and
						// toast text as type 1.
						platform = SHARE_MEDIA.WEIXIN_CIRCLE
						val isInstallWx = UMShareAPI.get(mActivity).isInstall(mActivity, platform)
						if (!isInstallWx) {
							ToastUtil.showToast("请安装微信客户端")
							SensorsDataAutoTrackHelper.trackViewOnClick(view)
							return@setOnClickListener
						}
						mLiveShareListener?.onSuccess(1)
						when (channel) {
							"groupChat" -> {
								SensorsUtil.touchClickEvent("click_group_share_WechatMoments_btn")
							}
							"anchorLive" -> {
								SensorsUtil.touchClickEvent("click_teacher_share_WechatMoments_btn")
							}
							else -> {
								if (itemShareBean.roomStatus == 1 || itemShareBean.roomStatus == 2) {
									SensorsUtil.touchClickEvent("click_live_share_WechatMoments_btn")
								} else if (itemShareBean.roomStatus == 3) {
									SensorsUtil.touchClickEvent("click_replay_share_WechatMoments_btn")
								}
							}
						}
					}
					3 -> {
						// Type 3 shares to QQ and reports index 2.
						platform = SHARE_MEDIA.QQ
						val isQQInstall = UMShareAPI.get(mActivity).isInstall(mActivity, platform)
						if (!isQQInstall) {
							ToastUtil.showToast("请安装QQ客户端")
							SensorsDataAutoTrackHelper.trackViewOnClick(view)
							return@setOnClickListener
						}
						mLiveShareListener?.onSuccess(2)
						when (channel) {
							"groupChat" -> {
								SensorsUtil.touchClickEvent("click_group_share_qq_btn")
							}
							"anchorLive" -> {
								SensorsUtil.touchClickEvent("click_teacher_share_qq_btn")
							}
							else -> {
								if (itemShareBean.roomStatus == 1 || itemShareBean.roomStatus == 2) {
									SensorsUtil.touchClickEvent("click_live_share_qq_btn")
								} else if (itemShareBean.roomStatus == 3) {
									SensorsUtil.touchClickEvent("click_replay_share_qq_btn")
								}
							}
						}
					}
					4 -> {
						// Type 4 shares to Sina Weibo and reports index 3.
						platform = SHARE_MEDIA.SINA
						val sinaInstall = UMShareAPI.get(mActivity).isInstall(mActivity, platform)
						if (!sinaInstall) {
							ToastUtil.showToast("请安装新浪微博客户端")
							SensorsDataAutoTrackHelper.trackViewOnClick(view)
							return@setOnClickListener
						}
						mLiveShareListener?.onSuccess(3)
						when (channel) {
							"groupChat" -> {
								SensorsUtil.touchClickEvent("click_group_share_sina_btn")
							}
							"anchorLive" -> {
								SensorsUtil.touchClickEvent("click_teacher_share_sina_btn")
							}
							else -> {
								if (itemShareBean.roomStatus == 1 || itemShareBean.roomStatus == 2) {
									SensorsUtil.touchClickEvent("click_live_share_sina_btn")
								} else if (itemShareBean.roomStatus == 3) {
									SensorsUtil.touchClickEvent("click_replay_share_sina_btn")
								}
							}
						}
					}
					5 -> {
						// Type 5 notifies the listener first, then builds the message only when
						// mData is a LiveAudienceModel; for any other mData it only tracks the
						// click.
						onclickListener?.onClickListener()

						if(mData is LiveAudienceModel){
							val liveAudienceModel = mData as LiveAudienceModel
							mLiveShareListener?.onSuccess(4)

							// The intent is built from and started on
							// ActivityStack.currentActivity() rather than mActivity; if that
							// returns null, startActivity is skipped by ?..
							val intent = Intent(ActivityStack.currentActivity(), ConversationShareActivity::class.java)
							val messageBean = CustomMessageBean()
							messageBean.title = RandomTitleUtil.getLiveHalfScreenRandomTitle(liveAudienceModel.roomModel.room.title, liveAudienceModel.roomModel.room.roomPv)
							messageBean.msgType = TUIKitConstants.TYPE_SEND_COURSE_CARD
							messageBean.thumbnailUrl = liveAudienceModel.roomModel.room.roomCoverImg
							messageBean.lecCode = liveAudienceModel.lecCode
							// Normalises the room id: "123" becomes "room_123", while "room_123"
							// is kept as is. The share parameters below use the same rule.
							messageBean.roomId =if (liveAudienceModel.roomId.startsWith("room")) liveAudienceModel.roomId  else "room_${liveAudienceModel.roomId}"
							messageBean.subjectCode = liveAudienceModel.subjectCode
							messageBean.screenMode = liveAudienceModel.roomModel.room.screenMode
							messageBean.roomStatus = liveAudienceModel.roomModel.room.roomStatus
							val bundle = Bundle()
							// The receiving activity reads the card from the "messageBean" extra
							// as a Serializable.
							bundle.putSerializable("messageBean", messageBean)
							intent.putExtras(bundle)
							ActivityStack.currentActivity()?.startActivity(intent)

							// The event uses the item bean's roomStatus, not the room model's
							// status copied into the message above.
							if (itemShareBean.roomStatus == 1 || itemShareBean.roomStatus == 2) {
								SensorsUtil.touchClickEvent("click_live_share_group_btn")
							} else if (itemShareBean.roomStatus == 3) {
								SensorsUtil.touchClickEvent("click_replay_share_group_btn")
							}

						}
						SensorsDataAutoTrackHelper.trackViewOnClick(view)
						// Returning here skips the GlobalShareUtil share and the second listener
						// call below.
						return@setOnClickListener
					}
				}
				
				// Types 1–4 reach this point, and so does any type outside 1–5. For an audience
				// model, the boolean argument is true only when platform is WEIXIN.
				if(mData is LiveAudienceModel){
					val liveAudienceModel = mData as LiveAudienceModel
					mHandler.post { GlobalShareUtil.share(ActivityStack.currentActivity(), hashMapOf(
							"path" to from,
							"channel" to channel,
							"roomId" to if (liveAudienceModel.roomId.startsWith("room")) liveAudienceModel.roomId  else "room_${liveAudienceModel.roomId}",
							"lecCode" to liveAudienceModel.lecCode),
							platform, 101,
							liveAudienceModel.roomModel?.room,
							platform == SHARE_MEDIA.WEIXIN, mUmShareListener)}
				} else if(mData is LiveAnchorModel){
					// The anchor share uses the fixed path "liveRoom", sends the anchor id as
					// "lecCode", passes the setting model, and always passes true.
					val anchorModel = mData as LiveAnchorModel
					mHandler.post { GlobalShareUtil.share(ActivityStack.currentActivity(), hashMapOf(
							"path" to "liveRoom",
							"channel" to channel,
							"roomId" to if (anchorModel.hsRoomID.startsWith("room")) anchorModel.hsRoomID  else "room_${anchorModel.hsRoomID}",
							"lecCode" to anchorModel.settingModel.anchorId),
							platform, 115,
							anchorModel.settingModel, true, mUmShareListener)}
				}


				// Runs as soon as the share has been queued, so the listener fires before
				// GlobalShareUtil.share actually executes.
				onclickListener?.onClickListener()
				SensorsDataAutoTrackHelper.trackViewOnClick(view)
			}
		}
	}

}
