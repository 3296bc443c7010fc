/*
 * Shows the anchor's setup screen before a broadcast and gathers a cover image, a room title, a
 * room type and an optional topic tag, which it hands to the hosting AnchorPusherActivity to start
 * the live. initData reads the LiveAnchorModel argument, wires the buttons and asks the presenter
 * for the last room's info. Presenter callbacks then fill the cover, type and list fields that
 * onClick reads when the start button is pressed. Type and tag lists are fetched only on the first
 * tap: a fetched tag list opens its dialog at once, while a fetched type list is only stored until
 * the next tap. The host activity must be AnchorPusherActivity, since several paths cast to it.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import android.Manifest
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.config.Common
import com.bellevik.live.gone
import com.bellevik.live.manager.VersionManager
import com.bellevik.live.model.LastLiveRoomInfoBean
import com.bellevik.live.model.LiveTypeOrTagBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.common.activity.WebViewActivity
import com.bellevik.live.modules.main.live.anchor.AnchorPusherActivity
import com.bellevik.live.modules.main.live.anchor.dialog.SelectLiveTagDialog
import com.bellevik.live.modules.main.live.anchor.dialog.SelectLiveTypeDialog
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel
import com.bellevik.live.modules.main.live.anchor.mvp.contract.AudiencePrepareLiveView
import com.bellevik.live.modules.main.live.anchor.mvp.presenter.AudiencePrepareLivePresenter
import com.bellevik.live.utils.SoftKeyboardUtil
import com.bellevik.live.utils.TimerUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.glide.GlideUtils
import com.lcw.library.imagepicker.ImagePicker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.qcloud.tim.uikit.utils.GlideLoader
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils
import kotlinx.android.synthetic.main.fragment_audience_live_prepare.*
import java.util.ArrayList

/**
 * Description:直播准备
 *
 */
class AudienceLivePrepareFragment : BaseFragment<AudiencePrepareLivePresenter<AudiencePrepareLiveView>>(), AudiencePrepareLiveView,
        View.OnClickListener {

    /**
     * Stores the model under the "LiveModel" key, the same key initData reads it back from.
     */
    companion object {
        fun instance(mLiveAnchorModel: LiveAnchorModel): AudienceLivePrepareFragment{
            val bundle = Bundle().apply {
                putParcelable("LiveModel",mLiveAnchorModel)
            }
            return AudienceLivePrepareFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * When null, the beauty and camera buttons do nothing and their selected state is never
     * synced.
     */
    private var mLiveAnchorModel: LiveAnchorModel? = null //主播配置项

    /**
     * Stays null until the presenter returns a non-empty list; while null, a tap on the tag button
     * fetches instead of opening the dialog.
     */
    private var mLiveTagList: List<LiveTypeOrTagBean>? = null //话题分类列表

    private var mLiveTypeList: List<LiveTypeOrTagBean>? = null //直播类型列表

    /**
     * Starts as the user's avatar, is replaced by the last room's cover or by an uploaded cover,
     * and is what gets passed when the live starts.
     */
    private var coverImage: String = UserManager.manager.userInfo.avatar//直播间封面

    private var roomTypeId : Int ? = -1 //房间类型ID

    /**
     * Unlike the room type, a tag left at -1 does not block the start; it is passed on as is.
     */
    private var liveTagId : Int ? = -1 //直播话题标签id

    private val mSelectLiveTypeDialog by lazy { SelectLiveTypeDialog.newInstance() }//选择直播类型dialog

    /**
     * context!! is evaluated on first use, so the fragment must be attached when the dialog is
     * first touched.
     */
    private val mSelectTagDialog by lazy { SelectLiveTagDialog.newInstance(context!!) } //选择直播话题Dialog

    override fun createPresenter(): AudiencePrepareLivePresenter<AudiencePrepareLiveView> {
        return AudiencePrepareLivePresenter(this)
    }

    override fun initData() {
        VersionManager.getManager().checkUpdate(2,false,true)
        mLiveAnchorModel = arguments?.getParcelable<LiveAnchorModel>("LiveModel")

        initProtocol()
        initClickListener(iv_back,
                tv_beauty_face,
                tv_rotate_camera,
                tv_anchor_live,
                iv_teacher_face,
                tv_topic_classification,
                tv_live_type,
                tv_service,
                tv_privacy)
        // Mirrors the stored beauty and camera choices onto the buttons' selected state.
        mLiveAnchorModel?.let {
            tv_beauty_face.isSelected = it.isOpenBeauty
            tv_rotate_camera.isSelected = it.isFrontCamera
            tv_room_title.text = it.roomName
        }
        // The editable title, not tv_room_title, is what the start button reads, so this prefilled
        // text is used unless the user changes it.
        et_room_title.setText(UserManager.manager.userInfo.nickname + "正在视频直播")
        GlideUtils.loadImage(context,coverImage,R.drawable.icon_hs_placeholder,iv_teacher_face)

        // The answer arrives in onLastLiveRoomInfoSuccess and may overwrite the cover and room
        // type set above.
        presenter?.getLastLiveRoomInfo()

        //选择直播类型
        mSelectLiveTypeDialog.setOnSelectLiveTypeListener {
            // A pick replaces the -1 default, which lets the start check pass.
            roomTypeId = it.roomTypeId
            tv_live_type.text = it.name
            mSelectLiveTypeDialog.dismiss()
        }
        //选择话题分类
        mSelectTagDialog.setOnSelectLiveTagListener {
            liveTagId = it.roomTagId
            tv_topic_classification.text = "#"+it.name
            mSelectTagDialog.dismiss()
        }

        // Both the down and up events of Enter are consumed, so the field never gets a newline and
        // the keyboard is hidden instead.
        et_room_title.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                SoftKeyboardUtil.HideKeyboard(v)
                return@OnKeyListener true
            }
            false
        })
    }

    /**同意协议与直播**/
    private fun initProtocol() {
        // Agreement starts checked; unchecking it makes the start button stop at its first check.
        tv_select_status.isSelected = true
        tv_select_status.setOnClickListener {
            tv_select_status.isSelected = !tv_select_status.isSelected
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun getContentView(): Int {
        return R.layout.fragment_audience_live_prepare
    }

    private fun initClickListener(vararg views: View) {
        for (view in views) {
            view.setOnClickListener(this)
        }
    }

    /**
     * Every branch falls through to the tracking call at the end, except the start checks, which
     * track before returning early, so each click is tracked once.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_back -> activity?.finish()
            R.id.tv_beauty_face -> {
                mLiveAnchorModel?.let {
                    // The state is read back from the model after the switch, so the button
                    // reflects whatever the model holds once the activity is done.
                    getPusherActivity().switchBeauty()
                    tv_beauty_face.isSelected = it.isOpenBeauty   //美颜状态
                }
            }
            R.id.tv_rotate_camera -> {
                mLiveAnchorModel?.let {
                    getPusherActivity().switchCamera()
                    tv_rotate_camera.isSelected = it.isFrontCamera   //前后摄像头状态
                }
            }
            R.id.iv_teacher_face -> startPhoto()
            R.id.tv_live_type -> {//直播类型
                // If the list is not loaded, the fetch result only stores it, so the user must tap
                // again to see the dialog.
                mLiveTypeList?.let {
                    mSelectLiveTypeDialog.setDate(mLiveTypeList, roomTypeId)
                    mSelectLiveTypeDialog.show(childFragmentManager,"selectLiveType")
                }?:  presenter?.getLiveTypeOrTag(true)
            }
            R.id.tv_topic_classification -> { //选择话题分类
                // If the list is not loaded, onLiveTagListSuccess opens the dialog itself once the
                // list arrives.
                mLiveTagList?.let {
                    mSelectTagDialog.setDate(mLiveTagList, liveTagId)
                    mSelectTagDialog.show(childFragmentManager, "selectLiveTag")
                }?:  presenter?.getLiveTypeOrTag(false)
            }
            R.id.tv_privacy -> WebViewActivity.startWebActivity(Common.getPandaUrl("privateAgreement"))
            R.id.tv_service -> WebViewActivity.startWebActivity(Common.getPandaUrl("userAgreement"))
            // Checks run in order: agreement, non-empty title, chosen room type; the tag is
            // optional.
            R.id.tv_anchor_live -> {
                /**1、检查协议是否勾选**/
                if(!tv_select_status.isSelected){
                    ToastUtil.showToast("请先勾选同意下方协议与政策")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                //2、检查房间名、直播类型是否填写
                val roomTitle = et_room_title.text.toString()
                if(roomTitle.isEmpty()){
                    ToastUtil.showToast("请输入房间名称")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }

                // -1 means no room type has been chosen yet. It is replaced only by a pick in the
                // type dialog or by the last room's info when that info has a room type.
                if(roomTypeId == -1){
                    ToastUtil.showToast("请先选择房间类型")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                getPusherActivity().onPrepareToStartLiveSelf(coverImage,roomTitle,roomTypeId,liveTagId)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Throws ClassCastException if the fragment is hosted by any other activity.
     */
    private fun getPusherActivity(): AnchorPusherActivity{
        return activity as AnchorPusherActivity
    }

    override fun onDestroyView() {
        super.onDestroyView()
        TimerUtil.cancel()
    }

    /**
     * Returns silently without the storage permission; the picker is started on the activity with
     * request code 1012, so the result goes to the activity.
     */
    private fun startPhoto() {
        if (!PermissionUtils.checkPermission(getPusherActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return
        }
        ImagePicker.getInstance()
                .setTitle("选择图片")
                .showCamera(false)  // 显示拍照按钮
                .showImage(true)    // 显示图片
                .showVideo(false)   // 显示视频
                .filterGif(false)    // 过滤gif动图
                .setMaxCount(1)    // 最大照片数量
                .setSingleType(true)// 图片视频不能同时选择
                .setImageLoader(GlideLoader())  // 设置自定义图片加载器
                .start(activity, 1012)
    }


    /**
     * Shows the local file at once but leaves coverImage unchanged until the upload callback, so
     * starting before then uses the previous cover.
     */
    fun loadRoomCoverImage(path:String){
        GlideUtils.loadImage(getPusherActivity(),path,0,iv_teacher_face)
        presenter?.updateRoomCoverImage(path)
    }

    override fun onUpdateRoomCoverImageSuccess(coverImage: String) {
        this.coverImage = coverImage
    }

    /**
     * A null or empty result leaves the list null, so the next tap fetches again.
     */
    override fun onLiveTypeListSuccess(data: ArrayList<LiveTypeOrTagBean>?) {
        if (!data.isNullOrEmpty()){
            mLiveTypeList = ArrayList<LiveTypeOrTagBean>(data)
        }

    }

    /**
     * Unlike the type callback, this opens the tag dialog right away with the current selection.
     */
    override fun onLiveTagListSuccess(data: ArrayList<LiveTypeOrTagBean>?) {
        data?.let {
            if(it.isNotEmpty()){
                mLiveTagList = ArrayList<LiveTypeOrTagBean>(data)
                mSelectTagDialog.setDate(mLiveTagList, liveTagId)
                mSelectTagDialog.show(childFragmentManager, "selectLiveTag")
            }
        }
    }

    /**
     * The cover is always replaced, but the room type only when the last room had one, so a type
     * the user already picked may be overwritten here.
     */
    override fun onLastLiveRoomInfoSuccess(data: LastLiveRoomInfoBean?) {
        data?.let {
            GlideUtils.loadImage(context,it.cover,R.drawable.icon_hs_placeholder,iv_teacher_face)
            coverImage = it.cover

            it.roomType?.roomTypeId?.let { id -> roomTypeId = id }
            val typeName = it.roomType?.name
            if(!typeName.isNullOrEmpty()){
                tv_live_type.text = typeName
            }
            //上一场直播未结束，弹窗
            if(it.liveFlag){
                getPusherActivity().showCarryOnLiveDialog(it.roomId)
            }
        }
    }

    /** 自主开播成功后隐藏准备界面**/
    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)
        // Once a self-started live succeeds, the setup views in the group are hidden.
        if (event.type == ClickEvent.Type.SELF_START_LIVE_SUCCESS) {
            //隐藏界面
            group_live_ids.gone()
        }
    }

}
