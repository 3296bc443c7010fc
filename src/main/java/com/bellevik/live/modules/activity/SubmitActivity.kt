/*
 * Lets the user compose a post and upload it to the group named by postCode. A post is text plus
 * up to nine images, text plus one video, or text plus a recorded voice clip. onCreate runs
 * initData, which reads the intent extras, sets the title and hint, and wires the media grid, the
 * record dialog and the click handlers. Picked media arrive in onActivityResult, which fills
 * selectList and sets isVideo. The bottom dialog drives RecordManager through the buttonType
 * states, and confirming a clip switches postHomeworkType to 2. onClickTitleRight checks the input
 * and routes to postPictureVideoWork or postVoiceWork; both upload through CosFileUtil and, on
 * success, post REFRESH_WORK_LIST and finish.
 */
package com.bellevik.live.modules.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.media.AudioFormat
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.adapter.GridImageAdapter
import com.bellevik.live.app.App
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.listener.SuccessFailedCallBack
import com.bellevik.live.model.CommonResultBean
import com.bellevik.live.model.MyCourseBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.live.dialog.ChoosePictureDialog
import com.bellevik.live.modules.presenter.track.HomeWorkPresenter
import com.bellevik.live.modules.transfer.CosFileUtil
import com.bellevik.live.modules.view.IClickListener
import com.bellevik.live.utils.FileUtils
import com.bellevik.live.utils.KeyboardChangeListener
import com.bellevik.live.utils.MediaUtil
import com.bellevik.live.utils.PhoneUtil
import com.bellevik.live.utils.RealPathFromUriUtils
import com.bellevik.live.utils.SoftKeyboardUtil
import com.bellevik.live.utils.StatusBarUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.Utils
import com.bellevik.live.utils.log.LogUtils
import com.bellevik.live.widget.AudioView
import com.bellevik.live.widget.FullyGridLayoutManager
import com.bellevik.live.widget.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ScreenUtils
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener
import com.zlw.main.recorderlib.recorder.mp3.Mp3Utils

import org.greenrobot.eventbus.EventBus

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

class SubmitActivity : BaseViewActivity(), KeyboardChangeListener.KeyBoardListener, IClickListener,
    View.OnClickListener {
    /**
     * Request code passed to startMyFollowsForResult when the group chooser row is tapped.
     */
    val requestCode = 1
    /**
     * Limits read by maxSelectNum: nine items for images, one for a video.
     */
    private val maxPicLimitCount = 9
    private val maxVideoCount = 1
    private var tvRecordTime: Chronometer? = null
    private var tvRerecord: TextView? = null
    private var tvConfirm: TextView? = null
    private var audioView: AudioView? = null
    private var iv_keyboard: ImageView? = null
    private var iv_record: ImageView? = null
    private var bottomDialog: Dialog? = null
    /**
     * Process-wide recorder singleton shared by initRecord, initRecordEvent, doPlay, doStop and
     * onDestroy; later calls use !! or ?. on it.
     */
    private val recordManager: RecordManager? = RecordManager.getInstance()
    private var mKeyboardChangeListener: KeyboardChangeListener? = null
    /**
     * Grid adapter for selectList; after each pick it gets the list again through setList.
     */
    internal var mAdapter: GridImageAdapter? = null
    internal var deleteDialog: Dialog? = null

    internal var tvCancelDelete: TextView? = null
    internal var tvConfirmDelete: TextView? = null
    /**
     * Media chosen so far. onActivityResult appends each returned batch, chosePic subtracts its
     * size from the limit, and postPictureVideoWork uploads it.
     */
    private val selectList = ArrayList<LocalMedia>()
    /**
     * Read from the "default_intent_key" extra, defaulting to 3. The value 3 picks the work title
     * and hint, any other value picks the question title and hint, and the value is also passed to
     * both upload calls.
     */
    private var replyType = 3
    /**
     * Target group code. While null or empty, the chooser row is shown and posting is refused; a
     * group picked in the follow list sets it.
     */
    private var postCode: String? = null
    internal var anchorid: String? = null
    private val TAG = "SubmitActivity"
    /**
     * Set when the first item of a returned batch is a video. It shrinks maxSelectNum to 1, blocks
     * further adding, and selects the video work types.
     */
    var isVideo = false
    private var duration: Long = 0
    private var path: String? = null
    /**
     * Local path of the video cover image, found in MediaStore or generated in onActivityResult,
     * and passed to uploadFiles.
     */
    private var coverVideoImage: String? = null
    /**
     * 1 posts text, images or video; 2 posts the recorded clip. tv_confirm sets 2, and confirming
     * a delete of the voice panel sets 1 again.
     */
    internal var postHomeworkType = 1
    internal var player: MediaUtil = MediaUtil.getInstance()

    /**
     * Absolute path of the last recorded file, set by the RecordResultListener. Playback,
     * re-record deletion and postVoiceWork all read it.
     */
    internal var mediaPath: String? = null

    internal val mTrackPresenter = HomeWorkPresenter(SubmitActivity::class.java.simpleName)
    /**
     * Built on first use, so a single dialog instance serves every add-picture tap.
     */
    internal val mChoosePictureDialog: ChoosePictureDialog by lazy {
        (ChoosePictureDialog.newInstance(this))
    }
    /**
     * Shared handler for the group chooser row, the voice delete icon and the voice panel, wrapped
     * in MyOnClickListener.
     */
    private val clickListener = MyOnClickListener(View.OnClickListener { v ->
        when (v?.id) {
            R.id.choose_teacher -> {
                FragmentContainerActivity.startMyFollowsForResult(this, 1, requestCode)

            }
            R.id.iv_work_delete -> {
                // The delete dialog and its two buttons are built on the first tap and reused; the
                // button listeners are set again on every tap.
                if (deleteDialog == null) {
                    @SuppressLint("InflateParams")
                    deleteDialog = Dialog(context, R.style.MyDialog)
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.dialog_delete_record, null)
                    deleteDialog?.setContentView(view)
                    deleteDialog?.setCanceledOnTouchOutside(false)
                    deleteDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    deleteDialog?.window?.setLayout(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    tvCancelDelete = view.findViewById(R.id.tv_cancel_delete)
                    tvConfirmDelete = view.findViewById(R.id.tv_confirm_delete)
                }
                tvCancelDelete?.setOnClickListener {
                    deleteDialog?.dismiss()
                }
                // Confirming a delete hides the voice panel, shows the media grid again, returns
                // to type 1 posting and stops playback.
                tvConfirmDelete?.setOnClickListener {
                    findViewById<LinearLayout>(R.id.ll_work_voice).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.recycler).visibility = View.VISIBLE
                    postHomeworkType = 1
                    deleteDialog?.dismiss()
                    player.stop()
                }
                deleteDialog?.show()
            }
            R.id.ll_work_voice -> {
                // Toggles playback of the recorded clip; the selected state of iv_voice tracks
                // whether it is playing.
                if (player.player.isPlaying) {
                    player.stop()
                    findViewById<ImageView>(R.id.iv_voice).isSelected = false
                } else {
                    findViewById<ImageView>(R.id.iv_voice).isSelected = true
                    player.playLocal(mediaPath)
                }
                // Set after every toggle, so the icon is cleared when the clip plays to its end.
                player.player.setOnCompletionListener {
                    findViewById<ImageView>(R.id.iv_voice).isSelected = false
                }
            }
        }
    })

    /**
     * 删除已选媒体时重置视频状态
     */
    private val onDelClickListener = object : GridImageAdapter.onDelClickListener {
        // Clearing the flag lets maxSelectNum return to nine on the next add tap.
        override fun onDelClickCallBack() {
            if (isVideo) {
                isVideo = false
            }
        }

    }

    private val onAddPicClickListener = object : GridImageAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            // Refreshes the adapter's limit before handling the tap, since isVideo may have
            // changed since the last pick.
            mAdapter?.setSelectMax(maxSelectNum)
            if (isVideo) {
                ToastUtil.showToast("视频只能选择一个")
            } else {
                mChoosePictureDialog.setCameraGalleryListener {
                    // The dialog reports the user's choice as a string. "909" matches the request
                    // code used by openCamera and leads to the camera path; any other value opens
                    // the gallery for all media types.
                    if (it == 909.toString()) {
                        // Camera permission gates openCamera. A refusal, with or without
                        // rationale, shows the same settings dialog, and an error from the
                        // permission stream finishes the activity.
                        rxPermission.requestEachCombined(
                            Manifest.permission.CAMERA
                        )
                            .subscribe({ permission ->
                                if (permission.granted) {
                                    // `permission.name` is granted !
                                    openCamera()
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    PhoneUtil.setPermissionDialog(context, "请设置相机权限！")
                                } else {
                                    // Denied permission without ask never again
                                    PhoneUtil.setPermissionDialog(context, "请设置相机权限！")
                                }
                            }, {
                                finish()
                            })
                    } else {
                        chosePic(PictureMimeType.ofAll())
                    }
                    // Dismissed right after the choice, before the permission result arrives.
                    mChoosePictureDialog.dismiss()
                }
                mChoosePictureDialog.show(supportFragmentManager, "submitActivity")
            }
        }
    }

    /**
     * Example: with isVideo false this gives 9, so three selected images leave room for six more
     * in chosePic.
     */
    private val maxSelectNum: Int
        get() {
            return if (isVideo) {
                maxVideoCount
            } else {
                maxPicLimitCount
            }
        }

    /**
     * Opens the gallery with only the remaining capacity as its maximum, in multi-select mode with
     * compression. The result returns with code 188 and is handled next to camera results in
     * onActivityResult.
     */
    private fun chosePic(selectMode: Int) {
        // 进入相册
        PictureSelector.create(this)
            .openGallery(selectMode) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .isWeChatStyle(true) // 是否开启微信图片选择风格
            .loadImageEngine(GlideEngine.createGlideEngine())
            .isWithVideoImage(false) // 图片和视频是否可以同选
            .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
            .maxSelectNum(maxSelectNum - selectList.size) // 最大图片选择数量
            .minSelectNum(1) // 最小选择数量
            .maxVideoSelectNum(1)
            .imageSpanCount(4) // 每行显示个数
            .isReturnEmpty(false) // 未选择数据时点击按钮是否可以返回
            .isCompress(true) // 是否压缩
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向
            .isZoomAnim(true) // 图片列表点击 缩放效果
            .synOrAsy(true) //同步true或异步false 压缩
            .cutOutQuality(90) // 裁剪输出质量
            .selectionMode(PictureConfig.MULTIPLE)
            .minimumCompressSize(100)
            .forResult(188)
    }

    /**
     * Takes a single photo with compression; the result returns with code 909 and follows the same
     * path as gallery picks.
     */
    private fun openCamera() {
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .isWeChatStyle(true)
            .isPreviewImage(true)
            .isCompress(true)
            .minimumCompressSize(100)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(909)
    }

    /**
     * setContentView must come before initData, because initData looks up views by id. The
     * keyboard listener is registered afterwards so that it drives the record bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit)
        initData()
        mKeyboardChangeListener = KeyboardChangeListener(this)
        mKeyboardChangeListener?.setKeyBoardListener(this)
    }

    /**
     * Reads the launch extras, then configures the title, the hint, the group row, the media grid
     * and the recording entry point.
     */
    fun initData() {
        StatusBarUtil.setColor(this, 0xFFFFFF)
        val mIntent = intent
        if (mIntent != null) {
            // These keys match the extras written by startWorkActivity.
            replyType = mIntent.getIntExtra("default_intent_key", 3)
            postCode = mIntent.getStringExtra("default_intent_key2")
            anchorid = mIntent.getStringExtra("anchorid")
        }
        if (replyType == 3) {
            initTitle("发表作品", "发表")
            findViewById<EditText>(R.id.editText).hint = "描述您的作品…"
        } else {
            initTitle("提问", "发表")
            findViewById<EditText>(R.id.editText).hint = "请输入您的问题…"
        }

        // The chooser row appears only when no group code came with the intent.
        findViewById<ConstraintLayout>(R.id.choose_teacher).visibility =
            if (postCode.isNullOrEmpty()) View.VISIBLE else View.GONE
        findViewById<ConstraintLayout>(R.id.choose_teacher).setOnClickListener(clickListener)
        findViewById<ImageView>(R.id.iv_work_delete).setOnClickListener(clickListener)
        findViewById<LinearLayout>(R.id.ll_work_voice).setOnClickListener(clickListener)
        // Four-column grid with 8dp spacing between cells.
        val manager =
            FullyGridLayoutManager(
                this,
                4,
                GridLayoutManager.VERTICAL,
                false
            )
        findViewById<RecyclerView>(R.id.recycler).layoutManager = manager
        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            GridSpacingItemDecoration(
                4, ScreenUtils.dip2px(this, 8f), false
            )
        )
        mAdapter = GridImageAdapter(this, onAddPicClickListener, onDelClickListener)
        mAdapter?.setList(selectList)
        mAdapter?.setSelectMax(maxSelectNum)
        findViewById<RecyclerView>(R.id.recycler).adapter = mAdapter

        // initRecord runs before initDialog. The record listeners reach dialog views only through
        // ?. when they fire, so a callback arriving before the dialog exists is ignored.
        initRecord()
        initDialog(this)
        findViewById<ImageView>(R.id.iv_record_icon).setOnClickListener(
            MyOnClickListener(
                View.OnClickListener {
                    // Microphone permission gates the record dialog, which then opens with the
                    // soft keyboard hidden. A refusal shows the settings dialog, and a stream
                    // error finishes the activity.
                    rxPermission.requestEachCombined(Manifest.permission.RECORD_AUDIO).subscribe({ permission ->
                        if (permission.granted) {
                            // `permission.name` is granted !
                            bottomDialog?.show()
                            SoftKeyboardUtil.hideSoftKeyboard(this)
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            PhoneUtil.setPermissionDialog(this@SubmitActivity, "请设置录音权限！")
                        } else {
                            // Denied permission without ask never again
                            PhoneUtil.setPermissionDialog(this@SubmitActivity, "请设置录音权限！")
                        }
                    }, {
                        finish()
                    })
                })
        )


    }

    /**
     * Projection for the thumbnail query in getThumbnailPathForLocalFile; only the file path
     * column is read.
     */
    var thumbColumns = arrayOf(MediaStore.Video.Media.DATA)
    /**
     * 配置录音相关
     */
    private fun initRecord() {
        // init must run before the format, config and directory changes below; recording is set to
        // MP3 at 16 kHz with 16-bit PCM samples.
        recordManager!!.init(App.getInstance(), false) //使用库之前必须先初始化
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3) //这里可以修改你的录音文件格式，MP3,WAV
        recordManager.changeRecordConfig(recordManager.recordConfig.setSampleRate(16000)) //这里可以修改你的采样率
        recordManager.changeRecordConfig(
            recordManager.recordConfig.setEncodingConfig(
                AudioFormat.ENCODING_PCM_16BIT
            )
        )//这里可以修改你的采样位准 8位 16位
        //这里可以修改你的录音文件存放路径
        recordManager.changeRecordDir(
            java.lang.String.format(
                Locale.getDefault(),
                "%s/Record/com.bellevik.live/", Environment.getExternalStorageDirectory().absolutePath
            )
        )

        //录音相关的回调状态事件
        initRecordEvent()
    }

    /**
     * The button is disabled first so repeated taps cannot send twice. Each early return enables
     * it again, a failed upload enables it in the callback, and success finishes the activity.
     */
    override fun onClickTitleRight(v: View?) {
        super.onClickTitleRight(v)
        v?.isEnabled = false
        // A group must be chosen before anything else is checked.
        if (postCode.isNullOrEmpty()) {
            ToastUtil.showToast("请在底部先选择群组")
            v?.isEnabled = true
            return
        }
        if (postHomeworkType == 1) {
            // For type 1 posting, at least text or one media item is required.
            if (findViewById<EditText>(R.id.editText).text.isNullOrEmpty() && selectList.isEmpty()) {
                ToastUtil.showToast("请输入内容或选择图片视频")
                v?.isEnabled = true
                return
            }
            showLoading()
            v?.let { postPictureVideoWork(it) }
        } else if (postHomeworkType == 2) {
            showLoading()
            postVoiceWork(v)
        }

    }

    /**
     * Picks the work type from the text and the media. No media gives "text". Media with empty
     * text gives "videoOnly" or "imageOnly". Media with text gives "video" or "image". Example:
     * two images plus a caption gives "image".
     */
    private fun postPictureVideoWork(v: View) {
        var workType: String
        workType = if (selectList.isEmpty()) {
            "text"
        } else {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.editText).text.toString())) {
                if (isVideo) "videoOnly" else "imageOnly"
            } else {
                if (isVideo) "video" else "image"
            }
        }

        CosFileUtil.uploadFiles(
            replyType, postCode, findViewById<EditText>(R.id.editText).text.toString(),
            workType, selectList, coverVideoImage, object : SuccessFailedCallBack {
                // For a video, the result is cast to CommonResultBean and its vlogCode is reported
                // to the track presenter with anchorid. The toast and the refresh event run on the
                // UI thread, while hideLoading and finish are called on the callback's thread.
                override fun onSuccess(obj: Any?) {
                    if (isVideo) {
                        val bean = obj as CommonResultBean
                        mTrackPresenter.onHomeWork(
                            anchorid,
                            bean.vlogCode,
                            "VideoSubmitContent"
                        )
                    }
                    @SuppressLint("CheckResult")
                    runOnUiThread {
                        ToastUtil.showToast("发表成功")
                        EventBus.getDefault().post(
                            ClickEvent(
                                ClickEvent.Type.REFRESH_WORK_LIST,
                                null,
                                null
                            )
                        )
                    }
                    hideLoading()
                    finish()
                }

                // On failure the loading state is cleared and the title button enabled, so the
                // user can retry.
                override fun onFailed(obj: Any?) {
                    runOnUiThread {
                        hideLoading()
                        ToastUtil.showToast("发表失败,请重试")
                        v.isEnabled = true
                    }

                }
            })
    }

    /**
     * Uploads the recorded clip at mediaPath with the text, using "audioOnly" when the text is
     * empty and "audio" otherwise.
     */
    private fun postVoiceWork(v: View?) {
        var workType: String
        workType =
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.editText).text.toString())) "audioOnly" else "audio"
        val duration: Long
        if (workType == "audio" || workType == "audioOnly") {
            // Duration comes from the tv_voice_time label, which must read M:SS with a colon.
            // Example: "01:05" gives 1*60+5 = 65 seconds, stored as 65000 ms.
            val minutes = findViewById<TextView>(R.id.tv_voice_time).text.toString().split(":")[0].toInt()
            val seconds = findViewById<TextView>(R.id.tv_voice_time).text.toString().split(":")[1].toInt()
            duration = ((minutes * 60) + seconds).toLong() * 1000
        } else {
            duration = Mp3Utils.getDuration(mediaPath)
        }
        CosFileUtil.uploadVoiceFile(
            replyType,
            findViewById<EditText>(R.id.editText).text.toString(),
            postCode,
            workType,
            duration,
            mediaPath,
            object : SuccessFailedCallBack {
                // Posts the refresh event and finishes; only the toast is moved onto the UI
                // thread.
                override fun onSuccess(obj: Any?) {
                    runOnUiThread { ToastUtil.showToast("发表成功") }
                    EventBus.getDefault().post(
                        ClickEvent(
                            ClickEvent.Type.REFRESH_WORK_LIST,
                            null,
                            null
                        )
                    )
                    hideLoading()
                    finish()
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
     * Results other than RESULT_OK are ignored, so a cancelled picker changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            when (requestCode) {
                909, 188 -> {

                    // 图片选择
                    val selected = PictureSelector.obtainMultipleResult(data)
                    // Prefers androidQToPath when it is non-empty, otherwise falls back to path.
                    path = if (!TextUtils.isEmpty(selected[0].androidQToPath)) {
                        selected[0].androidQToPath
                    } else {
                        selected[0].path
                    }
                    val miType = selected[0].mimeType
                    LogUtils.e("leipath1" + path + "miType" + miType)
                    // A video is refused when anything is already selected, and the batch is
                    // dropped without being added.
                    if (miType.contains("video")) {
                        if (selectList.isNotEmpty()) {
                            ToastUtil.showToast("图片和视频只能选择一个")
                            return
                        }
                        isVideo = true
                        duration = selected[0].duration
                        coverVideoImage = getThumbnailPathForLocalFile(this, selected[0].id)

                        // 没有可用的缩略图路径时自行生成封面
                        if (coverVideoImage == null || coverVideoImage!!.startsWith("/mnt", true)) {
                            coverVideoImage = FileUtils.saveBitmap(
                                ThumbnailUtils.createVideoThumbnail(
                                    RealPathFromUriUtils.getRealPathFromUri(
                                        this,
                                        Uri.parse(selected[0].path)
                                    ), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND
                                )
                            )
                        }
                    } else {
                        isVideo = false
                    }

                    // The selected items are appended and the grid is redrawn in full.
                    selectList.addAll(selected)
                    mAdapter!!.setList(selectList)
                    mAdapter!!.notifyDataSetChanged()
                }
                // Results from the follow list carry a MyCourseBean.DataBean under
                // "default_intent_key". A non-null bean sets postCode and shows its title; a null
                // bean leaves both unchanged.
                requestCode -> {
                    val bean =
                        data?.getSerializableExtra("default_intent_key") as MyCourseBean.DataBean?
                    if (bean != null) {
                        postCode = bean.targetForumPostCode
                        findViewById<TextView>(R.id.teacherNameView).text = bean.title
                    }
                }
            }
        }
    }

    /**
     * Returns the stored path of the video's thumbnail from MediaStore, or null when no thumbnail
     * row exists. The bitmap from getThumbnail is ignored; only the row found by the later query
     * is used. The cursor is closed in the finally block on every exit.
     */
    private fun getThumbnailPathForLocalFile(context: Context, fileId: Long): String? {

        MediaStore.Video.Thumbnails.getThumbnail(context.contentResolver, fileId, MediaStore.Video.Thumbnails.MICRO_KIND, null);

        var cursor: Cursor? = null

        try {
            cursor = context.contentResolver.query(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                thumbColumns,
                MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId,
                null,
                null
            );

            // An empty result gives null, which sends the caller to its own cover generation.
            if (!cursor!!.moveToFirst()) {
                return null
            }

            return cursor.getString(cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
        } finally {
            cursor?.close()
        }
    }

    /**
     * The record bar is shown only while the soft keyboard is open.
     */
    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
        if (isShow) {
            findViewById<ConstraintLayout>(R.id.constraint_record).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.constraint_record).visibility = View.GONE
        }
    }

    /**
     * Only iv_keyboard is handled, by focusing the editor and raising the keyboard.
     */
    override fun onClickListener(resId: Int) {
        if (resId == R.id.iv_keyboard) {
            SoftKeyboardUtil.showSoftInputFromWindow(this, findViewById<EditText>(R.id.editText))
        }
    }

    /**
     * State of the record button read by doPlay: 1 ready to record, 2 recording, 3 recorded and
     * playable. Re-record returns it to 1.
     */
    private var buttonType = 1

    /**
     * Builds the bottom record sheet once. Its controls are stored in fields and use this activity
     * as their click listener.
     */
    private fun initDialog(context: Context) {
        bottomDialog = Dialog(context, R.style.disable_background_dim_dialog)
        @SuppressLint("InflateParams") val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_record, null)
        bottomDialog?.setContentView(view)
        bottomDialog?.window?.setGravity(Gravity.BOTTOM)
        bottomDialog?.setCanceledOnTouchOutside(true)
        bottomDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        bottomDialog?.window?.setWindowAnimations(R.style.BottomSheetDialogAnimation)
        bottomDialog?.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        iv_keyboard = view.findViewById(R.id.iv_keyboard)
        iv_record = view.findViewById(R.id.iv_record)
        tvRecordTime = view.findViewById(R.id.tv_record_time)
        tvRerecord = view.findViewById(R.id.tv_rerecord)
        tvConfirm = view.findViewById(R.id.tv_confirm)
        audioView = view.findViewById(R.id.audioView)
        iv_keyboard?.setOnClickListener(this)
        iv_record?.setOnClickListener(this)
        tvRerecord?.setOnClickListener(this)
        tvConfirm?.setOnClickListener(this)
        // Together the two calls set both style slots of audioView to the STYLE_WAVE entry, each
        // call passing the current value of the other slot.
        audioView?.setStyle(
            AudioView.ShowStyle.getStyle(STYLE_DATA[2]),
            audioView?.downStyle
        )
        audioView?.setStyle(
            audioView?.upStyle,
            AudioView.ShowStyle.getStyle(STYLE_DATA[2])
        )
    }

    /**
     * Each return to the foreground stops the recorder and registers all four record listeners
     * again.
     */
    override fun onResume() {
        super.onResume()
        doStop()
        initRecordEvent()
    }

    /**
     * Names resolved by AudioView.ShowStyle.getStyle. The property is declared below initDialog
     * but is initialized when the activity is constructed, before onCreate reads it.
     */
    private val STYLE_DATA = arrayOf(
        "STYLE_ALL",
        "STYLE_NOTHING",
        "STYLE_WAVE",
        "STYLE_HOLLOW_LUMP"
    )

    private fun doStop() {
        recordManager!!.stop()
    }

    /**
     * The state listener only logs, except for STOP, which halts the chronometer. Sound size is
     * logged, the result file sets mediaPath, and FFT frames feed the waveform view.
     */
    private fun initRecordEvent() {

        //根据不同状态，做出相应的提示
        recordManager!!.setRecordStateListener(object : RecordStateListener {
            override fun onStateChange(state: RecordHelper.RecordState) {
                when (state) {
                    RecordHelper.RecordState.PAUSE -> {
                        Log.e(TAG, "onStateChange: 暂停中")
                    }
                    RecordHelper.RecordState.IDLE -> {
                        Log.e(TAG, "onStateChange: 空闲中")
                    }
                    RecordHelper.RecordState.RECORDING -> {
                        Log.e(TAG, "onStateChange: 录音中")
                    }
                    RecordHelper.RecordState.STOP -> {
                        Log.e(TAG, "onStateChange: 停止")
                        tvRecordTime?.stop()
                    }
                    RecordHelper.RecordState.FINISH -> {
                        Log.e(TAG, "onStateChange: 录音结束")
                    }
                    else -> {
                    }
                }
            }

            override fun onError(error: String) {}
        })
        recordManager.setRecordSoundSizeListener(object : RecordSoundSizeListener {
            override fun onSoundSize(soundSize: Int) {
                Log.e(
                    "日志",
                    String.format(Locale.getDefault(), "声音大小：%s db", soundSize)
                )
            }
        })


        //录音结束，得到录音文件
        recordManager.setRecordResultListener(object : RecordResultListener {
            override fun onResult(result: File) {
                // Arrives after the recorder stops, so mediaPath holds the last completed
                // recording.
                mediaPath = result.absolutePath
            }
        })
        recordManager.setRecordFftDataListener { data -> audioView?.setWaveData(data) }
    }

    //点击事件处理
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_keyboard -> {
                SoftKeyboardUtil.showSoftInputFromWindow(
                    this,
                    findViewById<EditText>(R.id.editText)
                )
            }
            R.id.iv_record -> {
                doPlay()
            }
            // Re-record deletes the current file, resets the player and hides re-record and
            // confirm until a new recording is stopped.
            R.id.tv_rerecord -> {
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
                tvRecordTime?.text = "点击录音"
                iv_record?.setImageResource(R.drawable.icon_voice_on)
            }
            // Confirm switches to voice posting, replaces the media grid with the voice panel and
            // stops any playback.
            R.id.tv_confirm -> {
                postHomeworkType = 2
                recordManager!!.stop()
                bottomDialog?.dismiss()
                findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_work_voice).visibility = View.VISIBLE
                // The chronometer text copied here is what postVoiceWork later parses as M:SS.
                findViewById<TextView>(R.id.tv_voice_time).text = tvRecordTime?.text
                if (player.player.isPlaying) {
                    player.stop()
                }
            }
        }
    }

    /**
     * Each tap advances the button's state. The first tap, from state 1, starts recording and
     * restarts the chronometer from now. The second tap, from state 2, stops recording and reveals
     * re-record and confirm. Every later tap in state 3 toggles playback, pausing rather than
     * stopping.
     */
    private fun doPlay() {
        when (buttonType) {
            1 -> {
                buttonType = 2
                recordManager!!.start()
                iv_record!!.setImageResource(R.drawable.icon_record_pause)
                tvRecordTime?.base = SystemClock.elapsedRealtime()
                tvRecordTime?.start()
            }
            2 -> {
                buttonType = 3
                recordManager!!.stop()
                tvRerecord!!.visibility = View.VISIBLE
                tvConfirm!!.visibility = View.VISIBLE
                iv_record!!.setImageResource(R.drawable.icon_record_play)
                tvConfirm!!.isClickable = true
                tvRerecord?.isClickable = true
            }
            3 -> {
                try {
                    if (!player.player.isPlaying) {
                        player.playLocal(mediaPath)
                        iv_record!!.setImageResource(R.drawable.icon_play_pause)
                    } else {
                        player.player.pause()
                        iv_record!!.setImageResource(R.drawable.icon_record_play)
                    }
                    player.player.setOnCompletionListener {
                        iv_record!!.setImageResource(R.drawable.icon_record_play)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Leaving the screen stops both recording and playback.
     */
    override fun onStop() {
        super.onStop()
        doStop()
        player.stop()
    }

    /**
     * The singleton recorder would otherwise keep references to this activity's listener objects
     * after it is destroyed.
     */
    override fun onDestroy() {
        recordManager?.setRecordStateListener(null)
        recordManager?.setRecordSoundSizeListener(null)
        recordManager?.setRecordResultListener(null)
        recordManager?.setRecordFftDataListener(null)
        super.onDestroy()
    }

    companion object {
        /**
         * Always launches with reply type 3, the work post, and uses the same extra keys that
         * initData reads.
         */
        fun startWorkActivity(activity: Activity, postCode: String, anchorid: String) {
            val intent = Intent(activity, SubmitActivity::class.java)
            intent.putExtra(
                "default_intent_key",
                3
            )
            intent.putExtra(
                "default_intent_key2",
                postCode
            )
            intent.putExtra(
                "anchorid",
                anchorid
            )
            Utils.intenTo(activity, intent)
        }
    }
}
