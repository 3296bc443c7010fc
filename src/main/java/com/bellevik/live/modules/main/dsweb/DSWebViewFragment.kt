/*
 * Hosts a web page in an X5-based DSBridge WebView and lets page scripts, through DSApiV2, start
 * native media picking, image cropping, audio recording and Tencent COS uploads. The page URL
 * arrives in the arguments under "url_key". initView reads its flags, initData appends session
 * parameters and loads it, and initListener wires the web clients and the recorder listeners. The
 * public mCosModel, which this file only reads, carries the bizCode, the path and the handler that
 * receives the final answer. Picker and crop results arrive through onActivityResult and
 * recordings through RecordManager, and all of them end in uploadCos, whose result list is sent
 * back as JSON by uploadSuccess.
 */
package com.bellevik.live.modules.main.dsweb

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.google.gson.Gson
import com.hht.webpackagekit.OfflineWebViewClient
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.config.Common
import com.bellevik.live.databinding.FragmentDsWebviewBinding
import com.bellevik.live.gone
import com.bellevik.live.load
import com.bellevik.live.visible
import com.bellevik.live.modules.main.dsweb.model.cos.AudioCosModel
import com.bellevik.live.modules.main.dsweb.model.cos.CosModel
import com.bellevik.live.modules.main.dsweb.model.cos.MediaCosModel
import com.bellevik.live.utils.SharePreferenceUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.Utils
import com.bellevik.live.utils.cos.CosFileUtil
import com.bellevik.live.widget.web.WebUrlUtils
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.yalantis.ucrop.UCrop
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener

import java.io.File

import wendu.dsbridge.DWebView

class DSWebViewFragment : BaseFragmentV2<BasePresenter<BaseView>, FragmentDsWebviewBinding>(),
    View.OnClickListener {

    private var webUrl = ""
    /**
     * Current request context for the recorder listeners, onActivityResult and uploadCos. Its
     * runtime type decides which flow acts on it: only an AudioCosModel gets recorder replies, and
     * only a MediaCosModel gets picker results.
     */
    var mCosModel: CosModel? = null

    companion object {
        @JvmStatic
        fun newInstance(url: String, isNavVisible: Boolean = false): DSWebViewFragment {
            val fragment = DSWebViewFragment()
            val bundle = Bundle()
            val realUrl = if (isNavVisible) WebUrlUtils.joinUrl(
                url, hashMapOf("nav" to "visible")
            ) else url
            bundle.putString("url_key", realUrl)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * REQUEST_IMAGE and REQUEST_VIDEO are only consumed here, in onActivityResult.
         * REQUEST_CROP is also passed to UCrop in startCrop.
         */
        const val REQUEST_IMAGE = 997
        const val REQUEST_VIDEO = 998
        const val REQUEST_CROP = 999
    }

    override fun getViewBinding(layoutInflater: LayoutInflater): FragmentDsWebviewBinding {
        return FragmentDsWebviewBinding.inflate(layoutInflater)
    }

    val webView: DWebView
        get() = viewBinding.webView

    /**
     * Forwards only when the host is DSWebViewActivity; under any other host this tap does
     * nothing, unlike the button wired in initWebTitle.
     */
    override fun onClickTitleLeft(v: View) {
        val activity = activity
        if (activity is DSWebViewActivity) {
            activity.onGoBack()
        }
    }

    override fun initView() {
        webUrl = arguments?.getString("url_key").orEmpty()
        // A plain substring test, so "nav=visible" anywhere in the URL shows the title bar.
        if (webUrl.contains("nav=visible")) {
            initWebTitle()
        } else {
            viewBinding.layTitle.root.gone()
        }
        viewBinding.webView.settings.apply {
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            databaseEnabled = true
            // The app tokens are appended to the WebView's default agent rather than replacing it,
            // with DSBRIDGE_, the Android release and "_android" coming first.
            userAgentString = userAgentString +
                " DSBRIDGE_" +
                Build.VERSION.RELEASE +
                "_android " +
                "bellevik " +
                "1.9.8" +
                " " +
                "1980"
            // Lets pages start audio or video playback without a user tap.
            mediaPlaybackRequiresUserGesture = false
        }

    }

    fun initWebTitle() {
        viewBinding.layTitle.root.visible()
        viewBinding.layTitle.ivTitleLeft.visible()
        viewBinding.layTitle.ivTitleLeft.load(R.drawable.iv_back)
        // Defers to DSWebViewActivity when that is the host. Otherwise it steps back through the
        // web history and finishes the activity only when no history remains.
        viewBinding.layTitle.ivTitleLeft.setOnClickListener {
            val activity = activity
            if (activity is DSWebViewActivity) {
                activity.onGoBack()
            } else {
                if (viewBinding.webView.canGoBack()) viewBinding.webView.goBack()
                else activity?.finish()
            }
        }
    }

    override fun initData() {
        // BaseParam starts with sessionId and from=app already in it and drops empty values.
        val basePram = BaseParam()
        if (webUrl.contains("needAdCode=true")) {
            val jsonObject = SharePreferenceUtil.getLocationInfo()
            // "110000" is used both when no stored location exists and when the stored one has no
            // adCode.
            basePram["adCode"] = jsonObject?.optString("adCode", "110000") ?: "110000"
        }
        // webUrl is overwritten with the joined URL, so later checks such as loading=none in
        // onPageStarted test the final URL.
        this.webUrl = WebUrlUtils.joinUrl(webUrl, basePram as HashMap<String, Any>)
        log.d(webUrl)
        viewBinding.webView.loadUrl(webUrl)
    }

    override fun initListener() {
        // Remote debugging of the page follows the Common.DEBUG flag.
        DWebView.setWebContentsDebuggingEnabled(Common.DEBUG)
        // Registers DSApiV2 under the default namespace (null) and hands it both the WebView and
        // this fragment.
        viewBinding.webView.addJavascriptObject(DSApiV2(viewBinding.webView, this), null)
        viewBinding.webView.webViewClient = object : OfflineWebViewClient() {

            // Returning true for every URL, null included, means the WebView never navigates on
            // its own. Each load either goes to loadUrl here or leaves the app.
            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                url: String?
            ): Boolean {
                if (url != null) {
                    // Three cases go to an external ACTION_VIEW intent: URLs marked action=scheme,
                    // non-http ones and those Common.isAppUrl rejects. For example, "tel:123"
                    // fails startsWith("http") and is handed to the system.
                    if (url.contains("action=scheme") || !url.startsWith("http") || !Common.isAppUrl(url)) {
                        activity?.let { mActivity ->
                            try {
                                Utils.intenTo(
                                    mActivity,
                                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                )
                            } catch (e: ActivityNotFoundException) {
                                // When no app can handle the intent, the error is only logged and
                                // the current page stays.
                                log.e(e)
                            }
                        }
                    } else {
                        webView?.loadUrl(url)
                    }
                }
                return true
            }

            override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
                viewBinding.webView.visibility = View.VISIBLE
                // The choice depends on the initial webUrl, not on the URL of the page that is
                // starting.
                if (webUrl.contains("loading=none")) {
                    viewBinding.progressBar.visibility = View.GONE
                } else {
                    viewBinding.progressBar.visibility = View.VISIBLE
                }

            }

        }
        viewBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView?, i: Int) {
                // The bar is hidden at 70% progress, before the load completes, and the visibility
                // check makes this happen once per shown bar.
                if (i >= 70 && viewBinding.progressBar.visibility == View.VISIBLE) {
                    viewBinding.progressBar.visibility = View.GONE
                    viewBinding.tvRetry.visibility = View.GONE
                }
            }

            override fun onReceivedTitle(webView: WebView, title: String) {
                super.onReceivedTitle(webView, title)
                // Only visible when the title bar was enabled through nav=visible.
                viewBinding.layTitle.tvTitleContent.text = title
            }
        }
        // X5 视频参数：关闭 supportLiteWnd
        viewBinding.webView.x5WebViewExtension?.let { webViewExtension ->
            val bundle = Bundle()
            bundle.putBoolean("supportLiteWnd", false)
            webViewExtension.invokeMiscMethod("setVideoParams", bundle)
        }

        viewBinding.tvRetry.setOnClickListener(this)
        // These listeners sit on the RecordManager singleton, so they stay attached until
        // onDestroy clears them.
        RecordManager.getInstance().setRecordStateListener(object : RecordStateListener {
            override fun onStateChange(state: RecordHelper.RecordState?) {
                when (state) {
                    // Only the RECORDING state answers the page; every other state is ignored.
                    RecordHelper.RecordState.RECORDING -> {
                        val model = mCosModel
                        if (model is AudioCosModel) {
                            model.handler.complete("开始录音")
                        } else ToastUtil.showToast("缺失AudioCosModel")
                    }

                    else -> {}
                }
            }

            override fun onError(error: String?) {
                val model = mCosModel
                if (model is AudioCosModel) {
                    // A null error reaches the page as the text "null", because toString on a null
                    // String? gives "null".
                    model.handler.complete(error.toString())
                } else ToastUtil.showToast("缺失AudioCosModel")
            }
        })

        RecordManager.getInstance().setRecordResultListener(object : RecordResultListener {
            override fun onResult(result: File?) {
                val model = mCosModel
                if (model is AudioCosModel) {
                    if (result != null) {
                        // A finished recording is uploaded as a one-item list under the model's
                        // bizCode and path.
                        uploadCos(model.bizCode, model.path, arrayListOf(result.absolutePath))
                    } else {
                        model.handler.complete("文件不存在")
                    }
                } else ToastUtil.showToast("缺失AudioCosModel")
            }
        })
    }


    /**
     * Retry hides itself, makes the WebView visible again and reloads the current page.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_retry -> {
                viewBinding.tvRetry.gone()
                viewBinding.webView.visibility = View.VISIBLE
                viewBinding.webView.reload()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_IMAGE, REQUEST_VIDEO -> {
                // The picker returns file paths under "selectItems". With no data, no list, or an
                // mCosModel that is not a MediaCosModel, nothing happens and the handler is never
                // completed.
                data?.getStringArrayListExtra("selectItems")?.let {
                    log.e("images:$it")
                    mCosModel?.let { cosModel ->
                        if (cosModel is MediaCosModel) {
                            // 单张图片先裁剪再上传
                            if (cosModel.mediaType == 1 && !cosModel.multi) {
                                // A single image (mediaType 1 and not multi) is cropped before
                                // upload into a fresh timestamped .jpg in the cache directory. Its
                                // upload happens later, when REQUEST_CROP returns. Other media
                                // types and multiple selections upload the picked paths as they
                                // are.
                                val intDir = File(
                                    activity?.cacheDir,
                                    System.currentTimeMillis().toString() + ".jpg"
                                )
                                val sourceUri = FileUtil.getUriFromPath(it[0])
                                val destinationUri = Uri.fromFile(intDir)
                                startCrop(sourceUri, destinationUri)
                            } else uploadCos(cosModel.bizCode, cosModel.path, it)
                        }
                    }
                }
            }

            REQUEST_CROP -> {
                data?.let {
                    // The cropped file's URI is turned back into a path and uploaded as a single
                    // item. A crop that returns no data uploads nothing.
                    val cropUri = UCrop.getOutput(it)
                    val imagePath = FileUtil.getPathFromUri(cropUri)
                    mCosModel?.let { cosModel ->
                        uploadCos(cosModel.bizCode, cosModel.path, arrayListOf(imagePath))
                    }
                }
            }
        }
    }

    /**
     * 裁剪图片方法实现
     */
    private fun startCrop(sourceUri: Uri, destinationUri: Uri) {
        // Without a host activity no crop starts. The crop is launched from the activity with
        // REQUEST_CROP as its request code.
        activity?.let { mActivity ->
            val options = UCrop.Options()
            //修改标题栏颜色
            options.setToolbarColor(resources.getColor(R.color.white))
            //修改状态栏颜色
            options.setStatusBarColor(resources.getColor(R.color.gray_9d9d9d))
            UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .start(mActivity, REQUEST_CROP)
        }
    }

    /**
     * With no bizCode the handler is told at once and nothing is uploaded. Otherwise
     * CosFileUtil.auth supplies a TransferManager, a bucket and a key prefix. Each path's slot in
     * arrays is then replaced in place by its access URL or by "upload error". The answer goes to
     * uploadSuccess when resultCount, which counts successes, failures and missing files alike,
     * reaches arrays.size.
     */
    private fun uploadCos(bizCode: String?, path: String?, arrays: ArrayList<String>) {
        bizCode?.let { code ->
            CosFileUtil.auth(code, path, object : CosFileUtil.AuthListener {
                override fun onSuccess(
                    mTransferManager: TransferManager,
                    bucket: String,
                    prefix: String
                ) {
                    // The loading UI is posted to the UI thread. BaseViewActivity's dialog is used
                    // when the host is one, otherwise the fragment's own.
                    activity?.runOnUiThread {
                        val ac = activity
                        if (ac is BaseViewActivity) ac.showLoadingDialog("正在上传...", false)
                        else showLoading()
                    }
                    var resultCount = 0
                    val begin = System.currentTimeMillis()
                    arrays.forEachIndexed { index, item ->
                        val mFile = File(item)
                        if (mFile.exists()) {
                            // Keys take the form prefix + <millis> + "_" + position + "_" + name.
                            // The 1-based position keeps keys within one batch distinct even when
                            // the millis match; for example, the second file photo.jpg gets
                            // "_2_photo.jpg".
                            val cosPath = prefix + System.currentTimeMillis() + "_" + (index + 1) + "_" + mFile.name
                            log.d("cosPath:$cosPath")
                            mTransferManager.upload(bucket, cosPath, mFile.path, null)
                                .setCosXmlResultListener(object : CosXmlResultListener {
                                    override fun onSuccess(
                                        request: CosXmlRequest,
                                        result: CosXmlResult
                                    ) {
                                        log.d("upload success:$result")
                                        // Locking on arrays serialises the counter and the
                                        // in-place replacement across upload callbacks. The slot
                                        // is found by indexOf on the request's source path.
                                        synchronized(arrays) {
                                        resultCount++
                                        (request as? COSXMLUploadTask.COSXMLUploadTaskRequest)?.let {
                                            val i = arrays.indexOf(it.srcPath)
                                            if (i != -1) {
                                                arrays[i] = result.accessUrl
                                            }
                                        }
                                        // Example: three paths where the second file is missing.
                                        // The count reaches 3 on the last callback, whatever the
                                        // order, and [<url>, "upload error", <url>] is sent.
                                        if (resultCount == arrays.size) {
                                            log.d("success (${System.currentTimeMillis() - begin} ms)")
                                            uploadSuccess(arrays)
                                        }
                                        }
                                    }

                                    override fun onFail(
                                        request: CosXmlRequest,
                                        exception: CosXmlClientException,
                                        serviceException: CosXmlServiceException
                                    ) {
                                        log.d("upload fail:$exception-$serviceException")
                                        synchronized(arrays) {
                                        resultCount++
                                        (request as? COSXMLUploadTask.COSXMLUploadTaskRequest)?.let {
                                            val i = arrays.indexOf(it.srcPath)
                                            if (i != -1) {
                                                // A failed upload keeps its place in the list as the
                                                // marker, so the page can match results to the files
                                                // it sent by position.
                                                arrays[i] = "upload error"
                                            }
                                        }
                                        if (resultCount == arrays.size) {
                                            log.d("success (${System.currentTimeMillis() - begin} ms)")
                                            uploadSuccess(arrays)
                                        }
                                        }
                                    }
                                })
                        } else {
                            // A missing file is counted at once without any upload. If every file
                            // is missing, uploadSuccess fires inside this loop.
                            synchronized(arrays) {
                            resultCount++
                            arrays[index] = "upload error"
                            if (resultCount == arrays.size) {
                                log.d("success (${System.currentTimeMillis() - begin} ms)")
                                uploadSuccess(arrays)
                            }
                            }
                        }
                    }
                }

                // On an auth failure the loading UI was never shown; the message is both toasted
                // and sent to the handler.
                override fun onError(errorMessage: String) {
                    activity?.runOnUiThread {
                        ToastUtil.showToast(errorMessage)
                        mCosModel?.handler?.complete(errorMessage)
                    }
                }
            })
        } ?: let {
            // Reached only when bizCode is null, so the page still gets an answer.
            mCosModel?.handler?.complete("缺少bizCode")
        }
    }

    /**
     * Hides whichever loading UI uploadCos showed. It then completes the handler with the list as
     * a JSON array in the original order, such as ["<url>","upload error"].
     */
    private fun uploadSuccess(arrays: ArrayList<String>) {
        activity?.runOnUiThread {
            val ac = activity
            if (ac is BaseViewActivity) ac.hideLoading() else hideLoading()
            mCosModel?.handler?.complete(Gson().toJson(arrays))
        }
    }

    override fun onDestroy() {
        // Recording is stopped and the singleton's listeners are cleared before the WebView is
        // torn down, so later recorder events no longer reach this fragment.
        RecordManager.getInstance().stop()
        RecordManager.getInstance().setRecordStateListener(null)
        RecordManager.getInstance().setRecordResultListener(null)
        viewBinding.webView.stopLoading()
        try {
            // A failure while destroying is only printed, so super.onDestroy still runs.
            viewBinding.webView.destroy()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * This screen has no presenter.
     */
    override fun getPresenter(): BasePresenter<BaseView>? {
        return null
    }

    /**
     * Because put is overridden, the rule also covers the entries added in init, so an empty
     * session ID is left out. Values are tested through toString, so any object that renders as
     * empty text is dropped too.
     */
    class BaseParam : HashMap<String, Any?>() {
        init {
            put("sessionId", UserManager.getSessionId())
            put("from", "app")
        }

        // 空值不加入参数
        override fun put(key: String, value: Any?) {
            if (value != null && value.toString().isNotEmpty()) {
                super.put(key, value)
            }
        }
    }
}
