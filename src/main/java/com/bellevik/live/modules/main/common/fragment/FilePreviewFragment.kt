/*
 * Shows a local document inside a TBS reader view, or shows a toast and closes the host activity
 * when the file cannot be opened. newInstance puts the path in the arguments. onActivityCreated
 * reads that path, replaces tempPath with a folder under external storage, and hands the whole
 * arguments Bundle to openFile, so the Bundle must carry both keys. The file type is checked with
 * preOpen before opening, and the reader is stopped in onDestroy.
 */
package com.bellevik.live.modules.main.common.fragment

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bellevik.live.R
import com.bellevik.live.base.BaseViewFragment
import com.bellevik.live.utils.FileUtils
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.log.LogUtils
import com.tencent.smtt.sdk.TbsReaderView
import kotlinx.android.synthetic.main.fragment_file_preview.*

/**
 * 文档预览界面
 */
class FilePreviewFragment : BaseViewFragment(), TbsReaderView.ReaderCallback {

    // Stays null when the path is empty, since the reader is created only after that check.
    private var mTbsReaderView: TbsReaderView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_file_preview, container, false)
    }

    // Reader callbacks are received but ignored.
    override fun onCallBackAction(action: Int?, arg1: Any?, arg2: Any?) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initTitleWithBack("文件预览")

        val filePath = arguments?.getString("filePath")

        // Writes back the same path, while the next line overrides the tempPath set by
        // newInstance.
        arguments?.putString("filePath", filePath)
        arguments?.putString("tempPath", Environment.getExternalStorageDirectory().toString() + "/TbsReaderTemp")
        LogUtils.e("tbs open filePath:$filePath")
        // A null or empty path toasts and closes before any reader view is created.
        if (filePath.isNullOrEmpty()) {
            onOpenUnSupportFile()
            return
        }
        tbsContainer.visibility = View.VISIBLE
        mTbsReaderView = TbsReaderView(context, this)
        tbsContainer.addView(mTbsReaderView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // The file is opened only if preOpen accepts the extension from FileUtils; otherwise the
        // unsupported-file path runs.
        if (mTbsReaderView?.preOpen(FileUtils.getFileExt(filePath), false) == true) {
            mTbsReaderView?.openFile(arguments)
        } else {
            onOpenUnSupportFile()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call makes this a no-op when no reader was created.
        mTbsReaderView?.onStop()
    }

    private fun onOpenUnSupportFile() {
        ToastUtil.showToast("不支持打开该文件")
        // Closes the whole host activity, not just this fragment.
        activity?.finish()
    }

    companion object {

        fun newInstance(filePath: String): FilePreviewFragment {
            val fragment = FilePreviewFragment()
            fragment.arguments = Bundle()
            fragment.arguments!!.putString("filePath", filePath)
            // onActivityCreated replaces this value with a path under external storage.
            fragment.arguments!!.putString("tempPath", "previewCache")
            return fragment
        }
    }

}
