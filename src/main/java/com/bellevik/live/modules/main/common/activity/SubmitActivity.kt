/*
 * Lets the user compose a post made of text plus up to nine images, or a single video, or a voice
 * recording, then uploads it and offers a share dialog. Launch extras set the reply type, the post
 * code and the anchor id. Text and media go through the picture grid and PictureSelector callbacks
 * into selectList. Voice goes through a bottom recording dialog driven by the shared RecordManager
 * and a three-state buttonType. The title-bar right button then picks one of the two upload paths
 * from postHomeworkType, and on success both paths post a list-refresh event and close the screen
 * from the share dialog.
 */
package com.bellevik.live.modules.main.common.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.media.AudioFormat
import android.media.ThumbnailUtils
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.bellevik.live.R
import com.bellevik.live.app.App
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.dialog.ChoosePictureDialog
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.listener.ShareListener
import com.bellevik.live.listener.SuccessFailedCallBack
import com.bellevik.live.model.CommonResultBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.common.adapter.GridImageAdapter
import com.bellevik.live.modules.main.common.mvp.contract.IClickListener
import com.bellevik.live.modules.main.common.mvp.presenter.track.HomeWorkPresenter
import com.bellevik.live.modules.main.live.audience.dialog.LiveShareDialog
import com.bellevik.live.utils.FileUtils
import com.bellevik.live.utils.KeyboardChangeListener
import com.bellevik.live.utils.MediaUtil
import com.bellevik.live.utils.PhoneUtil
import com.bellevik.live.utils.SoftKeyboardUtil
import com.bellevik.live.utils.StatusBarUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.Utils
import com.bellevik.live.utils.cos.CosFileUtil
import com.bellevik.live.utils.log.LogUtils
import com.bellevik.live.utils.share.GlobalShareUtil
import com.bellevik.live.widget.AudioView
import com.bellevik.live.widget.FullyGridLayoutManager
import com.bellevik.live.widget.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.ScreenUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener
import com.zlw.main.recorderlib.recorder.mp3.Mp3Utils
import kotlinx.android.synthetic.main.activity_submit.*
import org.greenrobot.eventbus.EventBus

import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * Hosts the editor, the media grid and the recording dialog. It receives keyboard show and hide
 * changes from KeyboardChangeListener, and the recording dialog's button taps through
 * View.OnClickListener.
 */
class SubmitActivity : BaseViewActivity(), KeyboardChangeListener.KeyBoardListener, IClickListener, View.OnClickListener {
    /**
     * Required by IClickListener; it has no effect on this screen.
     */
    override fun onClickListener(resId: Int) {

    }

    /**
     * Image cap used by getMaxSelectNum when no video is selected; a selected video caps the grid
     * at maxVideoCount instead.
     */
    private val maxPicLimitCount = 9

    /**
     * 最大的视频选择数量
     */
    private val maxVideoCount = 1

    /**
     * Bottom recording sheet built once in initDialog; it is shown only after the recording and
     * storage permissions are granted.
     */
    private var bottomDialog: Dialog? = null
    /**
     * Built on the first keyboard tap that happens during a recording, then reused.
     */
    private var cancleRecordDialog: Dialog? = null
    private var iv_keyboard: ImageView? = null
    private var iv_record: ImageView? = null
    private var tvRecordTime: Chronometer? = null
    private var tvRerecord: TextView? = null
    private var tvConfirm: TextView? = null
    private var audioView: AudioView? = null

    /**
     * Read from the launch intent and passed unchanged to both upload calls.
     */
    private var postCode: String? = null
    var anchorid: String? = null
    /**
     * Value 3 gives the work-posting title and hint; any other value gives the question title and
     * hint. It is also passed to the uploads.
     */
    private var replyType = 3//回复类型 3-作品

    /**
     * Path of the first item in the latest picker result. It is used here only to build the video
     * thumbnail.
     */
    private var path: String? = null //选择的回执的数据路径

    private var mKeyboardChangeListener: KeyboardChangeListener? = null
    /**
     * File path of the saved thumbnail for a picked video. It is sent to uploadFiles as the cover.
     */
    private var coverVideoImage: String? = null //视频封面图片 ,如果是视频作品
    /**
     * Duration of the picked video, taken from the picker result.
     */
    private var duration: Long = 0  //视频时长

    /**
     * True once a video has been picked. It caps the selection at one item, blocks the add button
     * and turns worktype into video or videoOnly.
     */
    var isVideo = false

    var mAdapter: GridImageAdapter? = null
    /**
     * Shared by both confirm dialogs. Whichever dialog was inflated last owns these two views, so
     * their click listeners are bound again each time a dialog opens.
     */
    var tvConfirmDelete: TextView? = null

    var tvCancelDelete: TextView? = null

    var deleteDialog: Dialog? = null

    /**
     * Process-wide recorder. Listeners set on it replace earlier ones, which is why onResume
     * registers them again.
     */
    private val recordManager = RecordManager.getInstance()

    /**
     * The same list instance is handed to the adapter, so picker results appended here appear in
     * the grid after notifyDataSetChanged.
     */
    private val selectList: ArrayList<LocalMedia> = ArrayList()

    private val TAG: String = SubmitActivity::class.java.simpleName

    /*
    * postHomeworkType  1.文字/图片/视频作品  2.语音类型作品
    */
    var postHomeworkType = 1

    /**
     * Shared player used for both playback in the recording dialog and playback of the confirmed
     * voice clip.
     */
    var player = MediaUtil.getInstance()

    /**
     * Sends the tracking event for video submissions after a successful upload.
     */
    val mTrackPresenter = HomeWorkPresenter(SubmitActivity::class.java.simpleName)

    /**
     * Built on first use, when the add-picture tile is first tapped.
     */
    val mChoosePictureDialog by lazy {
        ChoosePictureDialog.newInstance(this)
    }


    companion object {
        /**
         * Always passes 3 as the reply type, so screens opened through this helper show the
         * work-posting title.
         */
        fun startWorkActivity(activity: Activity, postCode: String, anchorid: String) {
            val intent = Intent(activity, SubmitActivity::class.java)
            intent.putExtra("default_intent_key", 3)//作品
            intent.putExtra("default_intent_key2", postCode)//作品编号
            intent.putExtra("anchorid", anchorid)//主播Id
            Utils.intenTo(activity, intent)
        }
    }


    /**
     * The layout must be set before initData, because initData reaches views through the synthetic
     * accessors.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_submit)
        initData()
        // Registers this activity for keyboard changes, which drive onKeyboardChange.
        mKeyboardChangeListener = KeyboardChangeListener(this).apply {
            setKeyBoardListener(this@SubmitActivity)
        }
    }

    /**
     * Reads the launch extras, sets the titles, builds the 4-column picker grid and wires the
     * record icon. initRecord runs before initDialog, and the record icon works only after
     * initDialog has created bottomDialog.
     */
    fun initData() {

        StatusBarUtil.setColor(this, 0xFFFFFF)
        // A missing extra leaves replyType at its default of 3 and leaves postCode and anchorid
        // null.
        intent?.let {
            replyType = it.getIntExtra("default_intent_key", 3)//默认是作品发布
            postCode = it.getStringExtra("default_intent_key2")//根据类型不同为提问Id或作品ID
            anchorid = it.getStringExtra("anchorid")//主播Id
        }
        //作品
        if (replyType == 3) {
            initTitle("发表作品", "发表")
            editText.hint = "描述您的作品…"
        } else {
            initTitle("提问", "发表")
            editText.hint = "请输入您的问题…"
        }

        iv_work_delete.setOnClickListener(clickListener)
        ll_work_voice.setOnClickListener(clickListener)

        // Four columns with 8dp spacing. The adapter starts with selectMax set to 9, because
        // isVideo is false at this point.
        val manager = FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        recycler.layoutManager = manager
        recycler.addItemDecoration(GridSpacingItemDecoration(4, ScreenUtils.dip2px(this@SubmitActivity, 8f), false))
        mAdapter = GridImageAdapter(this@SubmitActivity, onAddPicClickListener, onDelClickListener)
        mAdapter?.setList(selectList)
        mAdapter?.selectMax = getMaxSelectNum()
        recycler.adapter = mAdapter

        //录音
        initRecord()

        //录音对话框
        initDialog(this)

        //录音
        iv_record_icon.setOnClickListener(MyOnClickListener {
            // requestEachCombined emits one combined result, and granted is true only when all
            // three permissions are granted. A denial shows the settings prompt in both branches,
            // and an error in the stream finishes the activity.
            rxPermission
                .requestEachCombined(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe({ permission ->
                    if (permission.granted) {
                        bottomDialog?.show()
                        SoftKeyboardUtil.hideSoftKeyboard(this)
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        PhoneUtil.setPermissionDialog(context, "请设置录音和存储权限！")
                    } else {
                        PhoneUtil.setPermissionDialog(context, "请设置录音和存储权限！")
                    }
                }) {
                    finish()
                }
        })
    }

    /**
     * Sets up the recorder to write MP3 at 16000 Hz with 16-bit PCM into a folder under external
     * storage, then attaches the listeners.
     */
    private fun initRecord() {
        recordManager.init(App.getInstance() as Application?, false)
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3)
        recordManager.changeRecordConfig(
            recordManager.recordConfig.setSampleRate(16000))
        recordManager.changeRecordConfig(
            recordManager.recordConfig.setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT))
        // Builds the output folder as the external storage root followed by
        // Record/com.bellevik.live/.
        val rootDir = String.format(
            Locale.getDefault(),
            "%s/Record/com.bellevik.live/",
            Environment.getExternalStorageDirectory().absolutePath
        )
        recordManager.changeRecordDir(rootDir)
        initRecordEvent()
    }


    /**
     * Disables the button first so a second tap cannot start a second upload. It is enabled again
     * only when validation fails or an upload reports failure.
     */
    override fun onClickTitleRight(v: View?) {
        super.onClickTitleRight(v)
        v?.isEnabled = false
        if (postHomeworkType == 1) {//文字作品
            // Text mode needs at least some text or one media item. Whitespace-only text counts as
            // content, because only null or empty is rejected.
            if (editText.text.isNullOrEmpty() && selectList.isEmpty()) {
                ToastUtil.showToast("请输入内容或选择图片视频")
                v?.isEnabled = true
                return
            }
            showLoading()
            // With a null view, nothing is uploaded and the loading indicator stays on screen.
            v?.let {
                postPictureVideoWork(it)
            }
        } else if (postHomeworkType == 2) {//语音作品
            // Voice mode is reached only after tv_confirm, so a clip has been recorded. It runs no
            // emptiness check.
            showLoading()
            postVoiceWork(v)
        }
    }


    /*
    * 发布图片、文字、视频作品
    * */
    private fun postPictureVideoWork(v: View) {
        // Example: no media gives "text"; three images and empty text give "imageOnly"; one video
        // with a caption gives "video".
        var worktype =
            if (selectList.isEmpty()) "text" else if (TextUtils.isEmpty(editText.text.toString())) {
                if (isVideo) {
                    "videoOnly"
                } else "imageOnly"
            } else {
                if (isVideo) "video" else "image"
            }
        // Uploads the selected media with the caption and the video cover, and reports back
        // through SuccessFailedCallBack.
        CosFileUtil.uploadFiles(
            replyType,
            postCode,
            editText.text.toString(),
            worktype,
            selectList,
            coverVideoImage,
            object : SuccessFailedCallBack {
                override fun onSuccess(obj: Any?) {
                    // The success object is expected to be a CommonResultBean; its vlogCode feeds
                    // the tracking call and the share link.
                    val bean: CommonResultBean = obj as CommonResultBean
                    //上传视频作品埋点
                    if (isVideo) mTrackPresenter.onHomeWork(
                        anchorid,
                        bean.vlogCode,
                        "VideoSubmitContent"
                    )

                    // Tells listening work lists to refresh. This path passes no code, unlike the
                    // voice path.
                    EventBus.getDefault()
                        .post(ClickEvent(ClickEvent.Type.REFRESH_WORK_LIST, null, null))
                    hideLoading()
                    // Both buttons finish the activity. The share button first sends a WEIXIN
                    // share whose parameters point at workDetail for the new vlogCode.
                    LiveShareDialog.newInstance("发布成功", "分享给好友一起来欣赏吧", "分享给好友",
                        false, object : ShareListener {
                            override fun onShare() {
                                GlobalShareUtil.share(
                                    context as Activity,
                                    hashMapOf(
                                        "path" to "workDetail",
                                        "code" to bean.vlogCode,
                                        "channel" to  "postWork"
                                    ),
                                    SHARE_MEDIA.WEIXIN,
                                    104,
                                    null
                                )
                                finish()
                            }
                        }, object : ShareListener {
                            override fun onShare() {
                                finish()
                            }
                        }).show(supportFragmentManager, "work")
                }

                override fun onFailed(obj: Any?) {
                    // Posts back to the main thread before it touches the loading indicator and
                    // the button, then enables the button again so the user can retry.
                    runOnUiThread {
                        hideLoading()
                        ToastUtil.showToast("发表失败,请重试")
                        v.isEnabled = true
                    }
                }
            })
    }

    /*
    * 发布语音作品
    * */
    private fun postVoiceWork(v: View?) {
        // Empty text gives "audioOnly"; any text gives "audio".
        val hasContent = if (TextUtils.isEmpty(editText.text.toString())) false else true//判断是否有文字
        val worktype = if (hasContent) "audio" else "audioOnly"//判断是否为语音作品
        // Turns the copied chronometer text into milliseconds; for example "01:25" gives (1 × 60 +
        // 25) × 1000 = 85000. This assumes an MM:SS string, so an hour-long H:MM:SS reading would
        // be parsed from its first two fields only.
        val mVideoTime = if (worktype == "audio" || worktype == "audioOnly") {
            val time = tv_voice_time.text.toString().split(":")
            (time[0].toInt() * 60 + time[1].toInt()) * 1000L
        } else {
            Mp3Utils.getDuration(mediaPath)
        }
        // Uploads the MP3 at mediaPath together with the caption, the work type and the duration
        // in milliseconds.
        CosFileUtil.uploadVoiceFile(
            replyType,
            editText.text.toString(),
            postCode,
            worktype,
            mVideoTime,
            mediaPath,
            object : SuccessFailedCallBack {
                override fun onSuccess(obj: Any?) {
                    val bean: CommonResultBean = obj as CommonResultBean
                    // Unlike the picture path, this event carries the new vlogCode.
                    EventBus.getDefault().post(ClickEvent(ClickEvent.Type.REFRESH_WORK_LIST, null,
                        bean.vlogCode
                    ))
                    hideLoading()
                    LiveShareDialog.newInstance("发布成功", "分享给好友一起来欣赏吧", "分享给好友",
                        false, object : ShareListener {
                            override fun onShare() {
                                GlobalShareUtil.share(
                                    context as Activity,
                                    hashMapOf(
                                        "path" to "workDetail",
                                        "code" to bean.vlogCode,
                                        "channel" to  "postWork"
                                    ),
                                    SHARE_MEDIA.WEIXIN,
                                    104,
                                    null
                                )
                                finish()
                            }
                        }, object : ShareListener {
                            override fun onShare() {
                                finish()
                            }
                        }).show(supportFragmentManager, "work")
                }

                override fun onFailed(obj: Any?) {
                    runOnUiThread {
                        hideLoading()
                        ToastUtil.showToast("发表失败,请重试")
                        v?.isEnabled = true
                    }
                }
            })
    }

    /**
     * 获取最大的视频或者图片数量
     * @return Int
     */
    private fun getMaxSelectNum(): Int {
        // A video limits the grid to one item; otherwise up to nine images are allowed.
        return if (isVideo) maxVideoCount else maxPicLimitCount
    }

    /*
    * 选择相册数据
    * */
    fun chosePic(chooseMode: Int) {
        // Opens the gallery for the remaining slots only; for example, three images already chosen
        // give a limit of 9 - 3 = 6. Results arrive in MyResultCallback.
        PictureSelector.create(this@SubmitActivity)
            .openGallery(chooseMode)
            .isWeChatStyle(true)
            .loadImageEngine(GlideEngine.createGlideEngine())     // 图像加载引擎
            .isWithVideoImage(false)
            .isMaxSelectEnabledMask(true)    // 最大选择数量选择后是否显示蒙层
            .maxSelectNum(getMaxSelectNum() - selectList.size)
            .minSelectNum(1)
            .maxVideoSelectNum(1)
            .imageSpanCount(4)
            .isReturnEmpty(false)
            .isCompress(true)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .isZoomAnim(true)
            .synOrAsy(true)
            .cutOutQuality(90)
            .selectionMode(PictureConfig.MULTIPLE)
            .minimumCompressSize(100)
            .forResult(MyResultCallback())
    }

    /*
    * 相机拍照
    * */
    fun openCamera(){
            // Takes a single compressed photo. The result goes through the same MyResultCallback
            // as gallery picks.
            PictureSelector.create(this@SubmitActivity)
                .openCamera(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .isPreviewImage(true)
                .isCompress(true)
                .minimumCompressSize(100)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(MyResultCallback())
    }

    /**
     * Handles the add tile in the grid. Once a video is present it only shows a toast; otherwise
     * it opens the camera or gallery chooser.
     */
    private val onAddPicClickListener = object : GridImageAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            // Refreshes the adapter cap, because isVideo may have changed since the grid was
            // built.
            mAdapter?.selectMax = getMaxSelectNum()
            if (isVideo) {
                ToastUtil.showToast("视频只能选择一个")
            } else {
               mChoosePictureDialog?.let {
                   it.setCameraGalleryListener {
                       // The chooser reports a string. "909" leads to the camera branch after the
                       // camera permission; any other value leads to the gallery branch after the
                       // storage permissions.
                       if (it == "909") {
                           rxPermission
                               .requestEachCombined(
                                   Manifest.permission.CAMERA
                               )
                               .subscribe({ permission ->
                                   if (permission.granted) {
                                       openCamera()
                                   } else if (permission.shouldShowRequestPermissionRationale) {
                                       PhoneUtil.setPermissionDialog(context, "请设置相机权限！")
                                   } else {
                                       PhoneUtil.setPermissionDialog(context, "请设置相机权限！")
                                   }
                               }) {
                                   finish()
                               }
                       } else {
                           rxPermission
                               .requestEachCombined(
                                   Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                   Manifest.permission.READ_EXTERNAL_STORAGE
                               )
                               .subscribe({ permission ->
                                   if (permission.granted) {
                                       chosePic(PictureMimeType.ofAll())
                                   } else if (permission.shouldShowRequestPermissionRationale) {
                                       PhoneUtil.setPermissionDialog(context, "请开启相册权限！")
                                   } else {
                                       PhoneUtil.setPermissionDialog(context, "请开启相册权限！")
                                   }
                               }) {
                                   finish()
                               }
                       }
                       // The chooser closes right after the permission request starts, without
                       // waiting for the result.
                       mChoosePictureDialog?.dismiss()

                   }
                   // Shows the chooser; the listener above is set again on every tap.
                   it.show(supportFragmentManager, "submitActivity")
               }
            }
        }
    }

    /**
     * Clearing isVideo after a delete restores the nine-image cap and lets the add tile open the
     * chooser again. This callback does not change selectList itself.
     */
    private val onDelClickListener = object : GridImageAdapter.onDelClickListener {
        override fun onDelClickCallBack() {
            if (isVideo) {
                isVideo = false
            }
        }
    }
    /**
     * Receives picker and camera results. Only the first item decides the path, the video handling
     * and the media type, then all returned items are appended.
     */
    inner class MyResultCallback : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: List<LocalMedia>) {

            // Prefers androidQToPath when it is set and falls back to the plain path.
            path = if (!TextUtils.isEmpty(result[0].androidQToPath)) {
                //如果是AndroidQ版本,优先取androidQToPath字段,不过不推荐
                //建议使用是否采用AndroidQ机制判断获取相应的字段判断
                result[0].androidQToPath
            } else {
                result[0].path
            }

            val miType = result[0].mimeType
            LogUtils.e("leipath1${path}miType$miType")
            // A video is accepted only into an empty list, so images and a video never mix.
            if (miType.contains("video")) {
                if (selectList.isNotEmpty()) {
                    ToastUtil.showToast("图片和视频只能选择一个")
                    return
                }
                isVideo = true
                // This overwrites any earlier cover and duration; only one video can be present.
                duration = result[0].duration
                //获取本地视频的缩略图
                val thumbnail: Bitmap? = ThumbnailUtils.createVideoThumbnail(path!!, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND)
                //将视频封面的bitmap转化成图片
                coverVideoImage = FileUtils.saveBitmap(thumbnail)
                // coverVideoImage may be null if no thumbnail could be made; it is passed to the
                // upload as it is.
                LogUtils.e("视频封面路径是:$coverVideoImage")
            } else {
                // An image result clears the video flag.
                isVideo = false
            }
            // Appends rather than replaces, so repeated picks add up until the limit.
            selectList.addAll(result)
            mAdapter?.setList(selectList)
            mAdapter?.notifyDataSetChanged()
        }

        override fun onCancel() {
        }
    }


    /**
     * The recording strip is visible only while the soft keyboard is open.
     */
    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
        if (isShow) {
            constraint_record.visibility = View.VISIBLE
        } else {
            constraint_record.visibility = View.GONE
        }
    }


    /**
     * Only index 2 ("STYLE_WAVE") is used, in initDialog.
     */
    private val STYLE_DATA = arrayOf(
        "STYLE_ALL"
        , "STYLE_NOTHING"
        , "STYLE_WAVE"
        , "STYLE_HOLLOW_LUMP"
    )

    /**
     * Builds the bottom recording sheet: full width, no dim, no dismissal on outside touch. It
     * caches its views in fields and routes their clicks to onClick.
     */
    private fun initDialog(context: Context) {
        bottomDialog = Dialog(context, R.style.disable_background_dim_dialog)
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.dialog_record, null)
        bottomDialog?.setContentView(v)
        bottomDialog?.window?.setGravity(Gravity.BOTTOM)
        bottomDialog?.setCanceledOnTouchOutside(false)
        bottomDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        bottomDialog?.window?.setWindowAnimations(R.style.BottomSheetDialogAnimation)
        bottomDialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        iv_keyboard = v.findViewById(R.id.iv_keyboard)
        iv_record = v.findViewById(R.id.iv_record)
        tvRecordTime = v.findViewById(R.id.tv_record_time)
        tvRerecord = v.findViewById(R.id.tv_rerecord)
        tvConfirm = v.findViewById(R.id.tv_confirm)
        audioView = v.findViewById(R.id.audioView)
        iv_keyboard?.setOnClickListener(this)
        iv_record?.setOnClickListener(this)
        tvRerecord?.setOnClickListener(this)
        tvConfirm?.setOnClickListener(this)


        //动画效果
        audioView?.setStyle(AudioView.ShowStyle.getStyle(STYLE_DATA[2]), audioView?.downStyle)
        // Sets both the upper and lower waveform halves to the wave style; the two calls together
        // leave the up and down styles as wave.
        audioView?.setStyle(audioView?.upStyle, AudioView.ShowStyle.getStyle(STYLE_DATA[2]))

    }

    /**
     * Stops any recording left running and attaches this screen's listeners to the shared recorder
     * again.
     */
    override fun onResume() {
        super.onResume()
        doStop()
        initRecordEvent()
    }

    /**
     * Shared by onResume and onStop so that the recorder is never left running when the screen is
     * not in front.
     */
    private fun doStop() {
        recordManager.stop()
    }

    /**
     * State of the record button: 1 ready to record, 2 recording, 3 finished with playback
     * available.
     */
    private var buttonType = 1
    /*
    *初始化录音的监听函数
    * */
    private fun initRecordEvent() {
        // Apart from logging, only STOP has an effect: it freezes the chronometer at the recorded
        // length.
        recordManager.setRecordStateListener(object : RecordStateListener {
            override fun onStateChange(state: RecordHelper.RecordState) {
                when (state) {
                    RecordHelper.RecordState.PAUSE -> Log.e(
                        TAG,
                        "onStateChange: 暂停中"
                    )

                    RecordHelper.RecordState.IDLE -> Log.e(
                        TAG,
                        "onStateChange: 空闲中"
                    )

                    RecordHelper.RecordState.RECORDING -> Log.e(
                        TAG,
                        "onStateChange: 录音中"
                    )

                    RecordHelper.RecordState.STOP -> {
                        Log.e(
                            TAG,
                            "onStateChange: 停止"
                        )
                        tvRecordTime?.stop()
                    }

                    RecordHelper.RecordState.FINISH -> Log.e(
                        TAG,
                        "onStateChange: 录音结束"
                    )

                    else -> {}
                }
            }

            override fun onError(error: String?) {}
        })
        // Volume levels are only logged.
        recordManager.setRecordSoundSizeListener { i ->
            Log.e(
                "日志",
                String.format(Locale.getDefault(), "声音大小：%s db", i)
            )
        }
        // This is the only place mediaPath is set. Playback, deletion and the voice upload all
        // read it, so it stays empty until a recording has finished.
        recordManager.setRecordResultListener { result ->
            mediaPath = result.absolutePath
        }
        // Feeds FFT frames into the waveform view while recording.
        recordManager.setRecordFftDataListener { data -> audioView?.setWaveData(data) }
    }

    /**
     * Handles the four buttons of the recording sheet.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_keyboard -> {
                // Leaving while recording needs confirmation; otherwise the sheet simply closes
                // and the keyboard returns.
                if (recordManager.state == RecordHelper.RecordState.RECORDING) {
                    // Created once; the title is set only when it is built.
                    if (cancleRecordDialog == null) {
                        cancleRecordDialog = Dialog(context, R.style.MyDialog)
                        val inflater = LayoutInflater.from(context)
                        val v = inflater.inflate(R.layout.dialog_delete_record, null)
                        cancleRecordDialog?.setContentView(v)
                        cancleRecordDialog?.setCanceledOnTouchOutside(false)
                        cancleRecordDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                        cancleRecordDialog?.window?.setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                        tvCancelDelete = v.findViewById(R.id.tv_cancel_delete)
                        tvConfirmDelete = v.findViewById(R.id.tv_confirm_delete)
                        val tvTitle = v.findViewById<TextView>(R.id.tv_delete_title)
                        tvTitle.text = "是否放弃本次录音？"
                    }
                    // Bound on every tap, because tvCancelDelete and tvConfirmDelete may have been
                    // reassigned by the voice-delete dialog.
                    tvCancelDelete?.setOnClickListener {
                        cancleRecordDialog?.dismiss()
                    }
                    tvConfirmDelete?.setOnClickListener {
                        // doPlay with buttonType 2 stops the recorder and moves to state 3, so the
                        // file is finished before it is deleted. The rest repeats the re-record
                        // reset.
                        doPlay()
                        val file = File(mediaPath)
                        if (file.exists()) {
                            file.delete()
                        }
                        player.player.reset()
                        tvConfirm?.isClickable = false
                        tvRerecord?.isClickable = false
                        tvRerecord?.visibility = View.GONE
                        tvConfirm?.visibility = View.GONE
                        tvRecordTime?.setText("点击录音")
                        iv_record?.setImageResource(R.drawable.icon_voice_on)
                        // Back to state 1, so the next tap on the record button starts a new
                        // recording.
                        buttonType = 1
                        SoftKeyboardUtil.showSoftInputFromWindow(
                            this@SubmitActivity,
                            editText
                        )
                        cancleRecordDialog?.dismiss()
                        bottomDialog?.dismiss()

                    }
                    cancleRecordDialog?.show()
                } else {
                    SoftKeyboardUtil.showSoftInputFromWindow(
                        this@SubmitActivity,
                        editText
                    )
                    bottomDialog?.dismiss()
                }
            }
            // Advances the record and playback state machine in doPlay.
            R.id.iv_record -> {
                doPlay()
            }
            // Deletes the finished clip and resets the sheet to its starting state. The buttons
            // for recording again and for confirming are hidden and made non-clickable until the
            // next recording is done.
            R.id.tv_rerecord -> {//重录
                buttonType = 1
                val file = File(mediaPath)
                if (file.exists()) {
                    file.delete()
                }
                player.player.reset()
                tvConfirm?.isClickable = false
                tvRerecord?.isClickable = false
                tvRerecord?.visibility = View.GONE
                tvConfirm?.visibility = View.GONE
                tvRecordTime?.setText("点击录音")
                iv_record?.setImageResource(R.drawable.icon_voice_on)
            }
            // Switches the post to voice mode and hides the media grid. The chronometer text is
            // copied into tv_voice_time, which postVoiceWork later parses as the duration.
            R.id.tv_confirm -> {//确定
                postHomeworkType = 2
                recordManager.stop()
                bottomDialog?.dismiss()
                recycler.visibility = View.GONE
                ll_work_voice.visibility = View.VISIBLE
                tv_voice_time.text = tvRecordTime?.getText()
                if (player.player.isPlaying) {
                    player.stop()
                }
            }
        }
    }

    /**
     * Empty until the recorder reports a finished file.
     */
    var mediaPath = ""
    /*
    *播放 暂停
    * */
    private fun doPlay() {
        // Each tap moves one step: 1 to 2 starts recording, 2 to 3 stops it and shows the buttons
        // for recording again and for confirming, and in 3 each tap toggles playback of the clip.
        if (buttonType == 1) {
            buttonType = 2
            recordManager.start()
            iv_record!!.setImageResource(R.drawable.icon_record_pause)
            // Resetting the base to now makes the chronometer count from 00:00 for each new
            // recording.
            tvRecordTime?.base = SystemClock.elapsedRealtime()
            tvRecordTime?.start()
        } else if (buttonType == 2) {
            buttonType = 3
            recordManager.stop()
            tvRerecord!!.visibility = View.VISIBLE
            tvConfirm!!.visibility = View.VISIBLE
            iv_record!!.setImageResource(R.drawable.icon_record_play)
            tvConfirm!!.isClickable = true
            tvRerecord?.isClickable = true
        } else if (buttonType == 3) {
            // playLocal can throw IOException; it is only printed, and the icon then stays
            // unchanged.
            try {
                if (!player.player.isPlaying) {
                    player.playLocal(mediaPath)
                    iv_record!!.setImageResource(R.drawable.icon_play_pause)
                } else {
                    player.player.pause()
                    iv_record!!.setImageResource(R.drawable.icon_record_play)
                }
                // Set after each toggle so the play icon comes back when the clip ends.
                player.player.setOnCompletionListener {
                    iv_record!!.setImageResource(R.drawable.icon_record_play)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stops both recording and playback when the screen leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        doStop()
        player.stop()
    }

    /**
     * Detaches every listener from the shared recorder so that it no longer calls into this
     * destroyed activity.
     */
    override fun onDestroy() {
        recordManager.setRecordStateListener(null)
        recordManager.setRecordSoundSizeListener(null)
        recordManager.setRecordResultListener(null)
        recordManager.setRecordFftDataListener(null)
        super.onDestroy()
    }

    /**
     * Handles the voice preview row and its delete icon on the main screen.
     */
    private val clickListener = MyOnClickListener { v ->
        when (v?.id) {
            // Toggles playback of the confirmed clip; iv_voice's selected state mirrors whether it
            // is playing.
            R.id.ll_work_voice -> {//播放反馈的语音
                //播放
                if (player.player.isPlaying) {
                    player.stop()
                    iv_voice.isSelected = false
                } else {
                    iv_voice.isSelected = true
                    player.playLocal(mediaPath)
                }
                // Clears the playing state when the clip ends on its own.
                player.player.setOnCompletionListener {
                    iv_voice.isSelected = false
                }
            }
            // Confirming returns the screen to text and picture mode. The recorded file and
            // mediaPath are left as they are.
            R.id.iv_work_delete -> {//删除语音
                if (deleteDialog == null) {
                    deleteDialog = Dialog(context, R.style.MyDialog)
                    val inflater = LayoutInflater.from(context)
                    val v = inflater.inflate(R.layout.dialog_delete_record, null)
                    deleteDialog?.setContentView(v)
                    deleteDialog?.setCanceledOnTouchOutside(false)
                    deleteDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    deleteDialog?.window?.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                    tvCancelDelete = v.findViewById(R.id.tv_cancel_delete)
                    tvConfirmDelete = v.findViewById(R.id.tv_confirm_delete)
                }
                tvCancelDelete?.setOnClickListener {
                    deleteDialog?.dismiss()
                }
                // Resetting postHomeworkType to 1 makes the next submit go through
                // postPictureVideoWork.
                tvConfirmDelete?.setOnClickListener {
                    ll_work_voice.visibility = View.GONE
                    recycler.visibility = View.VISIBLE
                    postHomeworkType = 1
                    deleteDialog?.dismiss()
                    player.stop()
                }
                deleteDialog?.show()
            }
        }
    }
}
