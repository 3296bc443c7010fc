/*
 * Hosts one chat screen. Each incoming intent whose extras carry a serialized ChatInfo replaces
 * the hosted ChatFragment with a new one built from those extras. Media picked in another screen
 * comes back through onActivityResult. There, images are sent at once, videos up to a size limit
 * are sent as they are, and larger videos are compressed first while a shared loading dialog stays
 * up. buildVideoMessage turns a video path into a message, using the first frame as a thumbnail,
 * and every send goes through the current fragment reference.
 */
package com.bellevik.live.modules.main.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ChatActivityBinding
import com.bellevik.live.dialog.LoadingDialog
import com.bellevik.live.utils.log.LogUtils
import com.bellevik.live.utils.videocompress.IVideoCompressListerner
import com.bellevik.live.utils.videocompress.QiNiuVideoCompressUtil
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import java.io.File

class ChatActivity : BaseActivity<BasePresenter<BaseView>, ChatActivityBinding>() {
    internal var mChatFragment: ChatFragment? = null
    private var mChatInfo: ChatInfo? = null

    /**
     * This dialog is created on first use and shared by every compression in a batch. Showing it
     * is guarded by isShowing, and only the last compression to end hides it.
     */
    internal val mLoadingDialog by lazy {
        LoadingDialog(context).setMessage("视频太大\n正在压缩...")
    }

    /**
     * A fragment that is already attached is only shown; otherwise it is added to the container.
     * The commits allow state loss, so a call made after state is saved does not throw.
     */
    private fun loadFragment(fgm: Fragment?) {
        if (fgm != null) {
            if (fgm.isAdded) {
                supportFragmentManager.beginTransaction().show(fgm).commitAllowingStateLoss()
            } else {
                supportFragmentManager.beginTransaction().add(R.id.chat_fragment_container, fgm)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * The fragment is removed only if the manager currently holds it, so a reference that was
     * never added or is already gone is ignored.
     */
    private fun removeFragment(fgm: Fragment?) {
        if (fgm != null) {
            val fragments = supportFragmentManager.fragments
            for (frg in fragments) {
                if (frg == fgm) {
                    supportFragmentManager.beginTransaction().remove(fgm).commitAllowingStateLoss()
                }
            }
        }
    }

    override fun getViewBinding(): ChatActivityBinding {
        return ChatActivityBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun initData() {
        // Both result handlers are empty, so the chat opens right away whether or not the
        // permissions are granted.
        getRxPermission().requestEachCombined(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe({ }, { })
        chat(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        chat(intent)
    }

    private fun chat(intent: Intent) {
        // Intents without extras, or whose extras lack chat info, leave the current chat
        // unchanged.
        val bundle = intent.extras ?: return
        mChatInfo = bundle.getSerializable(CHAT_INFO) as ChatInfo?
        if (mChatInfo != null) {
            // The old chat is exited and removed before the new fragment is added, so the
            // container holds at most one fragment from this activity.
            mChatFragment?.exitChat()
            removeFragment(mChatFragment)
            val chatFragment = ChatFragment()
            // The whole extras bundle becomes the fragment's arguments, so the chat info stays
            // under the same key.
            chatFragment.arguments = bundle
            loadFragment(chatFragment)
            // Every intent carrying chat info replaces the previous fragment, and this reference then
            // points to the newest one.
            mChatFragment = chatFragment
        }
    }

    /**
     * This exits the chat on the quick-destroy path; the fragment itself is removed later, in
     * onDestroy.
     */
    override fun onQuickDestroy() {
        if (null != mChatFragment) {
            mChatFragment!!.exitChat()
        }
    }

    override fun onDestroy() {
        if (null != mChatFragment) {
            removeFragment(mChatFragment)
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes get only the base behavior.
        if (requestCode == 1011 || requestCode == 1012) {
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            // Each item is a file path; a null list means nothing is sent.
            val selectItems = data?.getStringArrayListExtra("selectItems")
            //同时上传视频计数
            var groupUpCount = 0
            // Each compression ends once, in success or in one of the errors; the last one closes the dialog.
            fun compressEnded() {
                groupUpCount--
                if (groupUpCount == 0)
                {
                    mLoadingDialog.dismiss()
                }
            }
            // Failure callbacks post to the UI thread before touching the counter, so every
            // decrement and dismiss happens there, just as it does for success.
            fun compressFailed(msg: String?) = runOnUiThread {
                compressEnded()
                ToastUtil.toastLongMessage(msg)
            }
            if (selectItems != null) {
                for (index in selectItems.indices) {
                    // The type comes from the file extension alone. A path whose extension maps to
                    // no MIME type, or to one without "video", is sent as an image.
                    val fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(selectItems[index])
                    val mimeTypeFromExtension =
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl)
                    if (mimeTypeFromExtension != null && mimeTypeFromExtension.contains("video")) {
                        LogUtils.e("文件字节大小：${QiNiuVideoCompressUtil.getFileSize(File(selectItems[index]))}")
                        // The limit is 1024*1024*95 = 99,614,720 bytes. A file above it is
                        // compressed; a file at or below it is sent as it is.
                        if (QiNiuVideoCompressUtil.getFileSize(File(selectItems[index]))>1024*1024*95)
                        {
                            runOnUiThread {
                                if (!mLoadingDialog.isShowing){
                                    mLoadingDialog.show()
                                }
                            }
                            groupUpCount++
                            QiNiuVideoCompressUtil.startCompressed(context,selectItems[index],object :IVideoCompressListerner{
                                override fun startCompress() {

                                }

                                override fun compressProgress(progress: Float) {
                                    LogUtils.e("压缩进度："+progress)
                                }

                                // The message is built from savePath, the compressed file; the
                                // picked path is only logged.
                                override fun compressSuccess(compressTime: Int, savePath: String?, compressFileSize: String?) {
                                    LogUtils.e("压缩前路径："+selectItems[index])
                                    LogUtils.e("压缩时间："+compressTime+" \n"+"压缩后路径："+savePath+" \n "+"压缩后文件大小："+compressFileSize)
                                    runOnUiThread {
                                        compressEnded()
                                        // A null result means no frame or metadata could be read,
                                        // so that item is logged and not sent.
                                        val info: MessageInfo? = buildVideoMessage(savePath)
                                        info?.let {
                                            mChatFragment?.chatLayout?.sendMessage(it, false)
                                            mChatFragment?.chatLayout?.inputLayout?.hideSoftInput()
                                        } ?: TUIKitLog.e(
                                            "发送消息",
                                            "start send video error data: " + selectItems[index]
                                        )
                                    }
                                }

                                override fun srcDstSameFilePathSame(errMsg: String?) {
                                    compressFailed(errMsg)
                                }

                                override fun onNoVideoTrack(errMsg: String?) {
                                    compressFailed(errMsg)
                                }

                                override fun lowMemory(errMsg: String?) {
                                    compressFailed(errMsg)
                                }

                                override fun otherError(errorCode: Int) {
                                    LogUtils.e("压缩失败$errorCode")
                                    compressFailed("压缩失败$errorCode")
                                }

                                // A cancel also counts as an ending, so the dialog still closes
                                // once the other compressions finish.
                                override fun cancleCompress() {
                                    compressFailed("已取消")
                                }

                            })
                        }
                        else
                        {
                            // Videos under the limit skip compression and the dialog, and they
                            // never touch the counter.
                            runOnUiThread {
                                val info: MessageInfo? = buildVideoMessage(selectItems[index])
                                info?.let {
                                    mChatFragment?.chatLayout?.sendMessage(it, false)
                                    mChatFragment?.chatLayout?.inputLayout?.hideSoftInput()
                                } ?: TUIKitLog.e(
                                    "发送消息",
                                    "start send video error data: " + selectItems[index]
                                )
                            }
                        }
                    } else {
                        val info = MessageInfoUtil.buildImageMessage(
                            FileUtil.getUriFromPath(selectItems[index]),
                            true
                        )
                        mChatFragment?.chatLayout?.sendMessage(info, false)
                        mChatFragment?.chatLayout?.inputLayout?.hideSoftInput()
                    }

                }
            }
        }
    }

    /**
     * 创建视频消息
     * 截取视频第一帧图片，并以文件方式存储到本地。
     */
    internal fun buildVideoMessage(mUri: String?): MessageInfo? {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(mUri ?: "")
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // OPTION_NEXT_SYNC picks the first sync frame at or after time 0. When there is no
            // frame the method returns null, and finally still releases the retriever.
            val bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC)
                ?: return null
            // The frame is written to a local file, and that file's path becomes the thumbnail of
            // the message.
            var snapshot = FileUtil.saveBitmap("JCamera", bitmap)
            LogUtils.e("红松视频-->${snapshot}")
            val width = bitmap.width
            val height = bitmap.height
            // The thumbnail size is the frame's size. The duration string is the platform's
            // milliseconds value; if it is missing, the !! throws, the catch logs it, and null is
            // returned.
            return MessageInfoUtil.buildVideoMessage(snapshot, mUri, width, height, duration!!.toLong())
        } catch (e: Exception) {
            TUIKitLog.e("红松群组", "MediaMetadataRetriever exception $e")
        } finally {
            // This runs on every path, including the early return.
            retriever.release()
        }
        return null
    }

    companion object {
        /**
         * This is the extras key under which callers put the serialized ChatInfo that chat reads.
         */
        const val CHAT_INFO = "chatInfo"
    }
}
