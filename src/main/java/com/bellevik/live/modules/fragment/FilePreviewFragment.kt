/*
 * Shows a file named by a path argument inside a Tencent TbsReaderView, added to tbsContainer at
 * full size. An empty or missing path, or an extension the reader rejects in preOpen, shows a
 * toast and finishes the host activity. The reader is stopped when the fragment is destroyed, and
 * its action callbacks are ignored.
 */
package com.bellevik.live.modules.fragment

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
 * FilePreviewFragment
 */

class FilePreviewFragment : BaseViewFragment(), TbsReaderView.ReaderCallback {

    // Stays null when the path is empty, which is why every use goes through the safe-call
    // operator.
    private var mTbsReaderView: TbsReaderView? = null

    companion object {
        fun newInstance(filePath: String): FilePreviewFragment {
            val instance = FilePreviewFragment()
            instance.arguments = Bundle()
            instance.arguments!!.putString("filePath", filePath)
            // This "tempPath" value is replaced in onActivityCreated before the bundle reaches the
            // reader.
            instance.arguments!!.putString("tempPath", "previewCache")
            return instance
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_file_preview, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initTitleWithBack("文件预览")

        val filePath = arguments?.getString("filePath")
        // Modifies the fragment's own arguments bundle, setting tempPath to a folder on external
        // storage. If there are no arguments, bundle is null.
        val bundle = arguments?.apply {
            putString("filePath", filePath)
            putString("tempPath", "${Environment.getExternalStorageDirectory()}/TbsReaderTemp")
        }
        LogUtils.e("tbs open filePath:$filePath")

        if (filePath.isNullOrEmpty()) {
            onOpenUnSupportFile()
            return
        }

        tbsContainer.visibility = View.VISIBLE
        // A new reader view is created and added on every onActivityCreated call.
        mTbsReaderView = TbsReaderView(context, this)
        tbsContainer.addView(mTbsReaderView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // preOpen decides from the file extension alone whether the reader can handle the file.
        // openFile only runs when it returns true.
        if (mTbsReaderView?.preOpen(FileUtils.getFileExt(filePath), false) == true) {
            mTbsReaderView?.openFile(bundle)
        } else {
            onOpenUnSupportFile()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the reader so it lets go of the opened file.
        mTbsReaderView?.onStop()
    }

    override fun onCallBackAction(action: Int?, arg1: Any?, arg2: Any?) {

    }

    private fun onOpenUnSupportFile() {
        ToastUtil.showToast("不支持打开该文件")
        activity?.finish()
    }

}
