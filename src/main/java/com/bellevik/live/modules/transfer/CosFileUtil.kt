/*
 * Uploads post content to Tencent COS and downloads courseware files from it. An upload first
 * fetches a temporary credential and bucket config from the app server (getCosConfigs). It then
 * rebuilds the COS service with that credential and puts the text and media objects on a
 * background AsyncTask (uploadFilesAsync). Finally it reports the upload to the server
 * (noticeServerUploadCosSuccessCallBack), in that fixed order, with each step's failure going
 * straight to the caller's onFailed. Download takes an already known config, rebuilds the same
 * shared service and streams the object into the download folder, reporting through a
 * ProgressListener.
 */
package com.bellevik.live.modules.transfer

import android.os.AsyncTask
import com.bellevik.live.app.App
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.config.Common
import com.bellevik.live.listener.ProgressListener
import com.bellevik.live.listener.SuccessFailedCallBack
import com.bellevik.live.model.CommonResultBean
import com.bellevik.live.model.CosResultBean
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.FileUtils
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.common.COSACL
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.GetObjectRequest
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import com.tencent.cos.xml.model.`object`.PutObjectResult
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.InputStream
import java.net.URL
import java.net.URLConnection

object CosFileUtil {
    /**
     * Shared state on a singleton: upload and download calls overwrite these fields. Each upload
     * keeps its own service and bucket from the moment it starts, and the notify step gets that
     * upload's vlog code and duration, so a later call cannot change what an earlier one uploads
     * or reports.
     */
    internal var putResult: PutObjectResult? = null // cos结果
    /**
     * Set by initCosService before every upload and download, so it always holds the service built
     * from the most recent credential; downloadWare reads this field directly, while uploads copy
     * it into a local first.
     */
    internal var cosXmlSimpleService: CosXmlSimpleService? = null
    /**
     * Null until setDownloadDirName is called; while null, getDownloadDirName falls back to the
     * app's external "hs_wares" folder.
     */
    private var downloadDirName: File? = null // 下载路径

    /**
     * 设置下载路径
     */
    fun setDownloadDirName(downloadDirName: File?) {
        this.downloadDirName = downloadDirName
    }

    /**
     * 下载路径
     */
    fun getDownloadDirName(): File? {
        // Uses the folder set through setDownloadDirName, otherwise resolves the "hs_wares" folder
        // under app-specific external storage. This returns null when that storage is unavailable,
        // and callers handle the null.
        val outputFile = downloadDirName ?: App.getContext().getExternalFilesDir("hs_wares")
        // mkdirs makes any missing parent folders and does nothing when the folder already exists,
        // so the returned folder can be listed or written without a separate check.
        outputFile?.mkdirs()
        return outputFile
    }

    /**
     * 上传音频文件
     * @param replyType 推送各端标识
     * @param text 文字内容
     * @param postCode 帖子code
     * @param mediaType 文件类型
     * @param voiceDuration 时长
     * @param voiceFilePath  音频文件本地路径
     * @param callback 成功失败回调
     */
    fun uploadVoiceFile(
        replyType: Int,
        text: String?,
        postCode: String?,
        mediaType: String,
        voiceDuration: Long,
        voiceFilePath: String?,
        callback: SuccessFailedCallBack
    ) {
        // Nested callbacks chain the three steps: the DataBean from the config step feeds the
        // upload, and the upload's duration in seconds feeds the server notice.
        getCosConfigs(postCode,replyType,object : SuccessFailedCallBack {
            override fun onSuccess(obj: Any?) {
                // 云端配置获取成功
                uploadFilesAsync(obj,voiceFilePath,text,voiceDuration,object : SuccessFailedCallBack {
                    override fun onSuccess(duration: Any?) {
                        // The cast to Long holds because uploadFilesAsync's task passes its Long
                        // duration field to onSuccess; the vlogCode comes from the same DataBean
                        // the upload used.
                        noticeServerUploadCosSuccessCallBack(postCode,replyType,mediaType,(obj as CosResultBean.DataBean).vlogCode,duration as Long,object : SuccessFailedCallBack {
                            override fun onSuccess(obj: Any?) {
                                callback.onSuccess(obj)
                            }

                            override fun onFailed(obj: Any?) {
                                callback.onFailed(obj)
                            }
                        })
                    }

                    override fun onFailed(obj: Any?) {
                        callback.onFailed(obj)
                    }
                })
            }

            override fun onFailed(obj: Any?) {
                callback.onFailed(obj)
            }
        })
    }

    /**
     * 上传文件 文字、图片、视频
     * @param replyType 推送各端标识
     * @param postCode 帖子code
     * @param text 文字内容
     * @param mediaType 文件类型
     * @param selectList 文件列表
     * @param coverVideoImage 封面本地图片
     * @param callback 成功失败回调
     */
    fun uploadFiles(
        replyType: Int,
        postCode: String?,
        text: String?,
        mediaType: String,
        selectList: ArrayList<LocalMedia>?,
        coverVideoImage: String?,
        callback: SuccessFailedCallBack
    ) {
        getCosConfigs(postCode,replyType,object : SuccessFailedCallBack {
            override fun onSuccess(obj: Any?) {
                // 云端配置获取成功
                uploadFilesAsync(obj,text,selectList,coverVideoImage,object : SuccessFailedCallBack {
                    override fun onSuccess(duration: Any?) {
                        // The same chain as the voice upload; here the duration is that of the
                        // last media item in selectList, or 0 when the list is empty or null.
                        noticeServerUploadCosSuccessCallBack(postCode,replyType,mediaType,(obj as CosResultBean.DataBean).vlogCode,duration as Long,object : SuccessFailedCallBack {
                            override fun onSuccess(obj: Any?) {
                                callback.onSuccess(obj)
                            }

                            override fun onFailed(obj: Any?) {
                                callback.onFailed(obj)
                            }
                        })
                    }

                    override fun onFailed(obj: Any?) {
                        callback.onFailed(obj)
                    }
                })
            }

            override fun onFailed(obj: Any?) {
                callback.onFailed(obj)
            }
        })
    }

    /**
     * 获取cos配置
     */
    private fun getCosConfigs(postCode: String?, replyType: Int, callback: SuccessFailedCallBack) {
        val httpParam = HttpParam().apply {
            put("replyType", replyType)
            put("postCode", postCode)
        }
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // both callbacks below run on the UI thread.
        ApiRetrofit.getInstance().apiServer.getCos(httpParam).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<CosResultBean?>(null, false) {
                override fun onSuccess(bean: CosResultBean?) {
                    // A response is usable only when it carries a credential, because
                    // initCosService reads the region and temporary keys from it; any missing
                    // level counts as failure.
                    if (bean == null || bean.data == null || bean.data.credential == null) {
                        callback.onFailed(null)
                    } else {
                        callback.onSuccess(bean.data)
                    }
                }

                override fun onError(message: String) {
                    // The error message is dropped, so callers of the upload methods get null from
                    // this step.
                    callback.onFailed(null)
                }
            })
    }

    /**
     * 初始化cos
     * @param dataBean cos file数据
     */
    private fun initCosService(dataBean: CosResultBean.DataBean) {
        // Replaces the service on every call, so later requests use the newest credentials.
        val file = dataBean.credential
        //创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        val serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion(file.region)
            .setDebuggable(Common.isDebug)
            .isHttps(true) // 使用 HTTPS 请求, 默认为 HTTP 请求
            .builder()
        // 使用临时密钥初始化 cos
        val myCredentialProvider = MyCredentialProvider(
            file.tmpSecretId,
            file.tmpSecretKey,
            file.sessionToken,
            file.expiredTime,
            file.startTime
        )
        //初始化 COS 服务
        cosXmlSimpleService = CosXmlSimpleService(App.getContext(), serviceConfig, myCredentialProvider)
    }

    //构造上传请求
    /**
     * @param cosPath 文件路径
     * @param filePath 本地文件路径
     * @param bucket 存储桶名称
     */
    internal fun createBucket(cosPath: String, filePath: String, bucket: String): PutObjectRequest {
        // Despite the name, this builds an upload request for an object in the given bucket, not
        // a bucket.
        val put = PutObjectRequest(bucket, cosPath, filePath)
        // PUBLIC_READ sets the object's COS ACL so it can be read without signing the request.
        put.xcosacl = COSACL.PUBLIC_READ
        return put
    }

    //构造上传请求 文字内容 txt
    /**
     * @param cosPath 文件路径
     * @param content 内容文字
     * @param bucket 存储桶名称
     */
    internal fun createByteBucket(cosPath: String, content: String, bucket: String): PutObjectRequest {
        // Puts the string's UTF-8 bytes directly as the object body, so no local file is needed
        // for text.
        val put = PutObjectRequest(bucket, cosPath, content.toByteArray())
        put.xcosacl = COSACL.PUBLIC_READ
        return put
    }

    /**
     * 真实上传文件 语音
     * @param obj cos配置参数
     * @param pathString 文件路径
     * @param text 内容文字
     * @param voiceDuration 语音时长 毫秒
     * @param callback 成功失败回调
     */
    private fun uploadFilesAsync(
        obj: Any?,
        pathString: String?,
        text: String?,
        voiceDuration: Long,
        callback: SuccessFailedCallBack
    ) {
        // Throws ClassCastException if obj is not a DataBean; both public callers pass the value
        // from getCosConfigs' onSuccess, which always is one.
        val dataBean = obj as CosResultBean.DataBean
        initCosService(dataBean)
        // The service and credential are captured here on the calling thread, so the background
        // work uses this upload's service even if another call replaces the shared field
        // meanwhile.
        val service = cosXmlSimpleService
        val cosBean = dataBean.credential
        val task: AsyncTask<Void?, Void?, ArrayList<PutObjectResult?>?> =
            object : AsyncTask<Void?, Void?, ArrayList<PutObjectResult?>?>() {
                override fun doInBackground(vararg params: Void?): ArrayList<PutObjectResult?> {
                    val resultList = arrayListOf<PutObjectResult?>()
                    try {
                        // 上传txt文件
                        if (!text.isNullOrEmpty() && text.isNotEmpty()) {
                            val putFileResult = service?.putObject(
                                createByteBucket(
                                    cosBean.prefix + "0.txt",
                                    text,
                                    cosBean.bucket
                                )
                            )
                            resultList.add(putFileResult)
                        }
                        // Integer division truncates milliseconds to whole seconds, e.g. 65400 ms
                        // gives 65.
                        duration = voiceDuration / 1000
                        // The voice object key is prefix + "0." + extension; with prefix "a/" and
                        // a local file ending in m4a the key is "a/0.m4a".
                        val cosPath =
                            cosBean.prefix + "0." + FileUtils.getFileExt(pathString)
                        // A null pathString makes the !! throw, which the catch below turns into a
                        // failure with that exception's message.
                        val cosPutRequest = createBucket(cosPath, pathString!!, cosBean.bucket)
                        putResult = service?.putObject(cosPutRequest)
                        resultList.add(putResult)
                    } catch (e: Exception) {
                        // Any exception stops the remaining puts; onPostExecute then reports
                        // failure even if some objects were already put.
                        failure = e
                        e.printStackTrace()
                    }
                    return resultList
                }

                private var failure: Exception? = null
                private var duration: Long = 0 // 时长 秒

                // onPostExecute runs on the main thread after doInBackground returns, so the
                // failure and duration fields it reads were set in the background pass.
                override fun onPostExecute(result: ArrayList<PutObjectResult?>?) {
                    super.onPostExecute(result)
                    if (failure != null) {
                        callback.onFailed(failure?.message)
                        return
                    }
                    // Only an item whose accessUrl is an empty string fails this check; null items
                    // and null accessUrl values leave success true.
                    var success = true
                    if (null != result) {
                        for (item in result) {
                            if (item?.accessUrl?.isEmpty() == true) {
                                success = false
                                break
                            }
                        }
                    }
                    if (success) {
                        callback.onSuccess(duration)
                    } else {
                        callback.onFailed(null)
                    }
                }
            }
        task.execute()
    }

    /**
     * 真实上传文件 文字、图片、视频
     * @param obj cos配置参数
     * @param text 内容文字
     * @param selectList 文件列表
     * @param coverVideoImage 视频封面
     * @param callback 成功失败回调
     */
    private fun uploadFilesAsync(
        obj: Any?,
        text: String?,
        selectList: ArrayList<LocalMedia>?,
        coverVideoImage: String?,
        callback: SuccessFailedCallBack
    ) {
        val dataBean = obj as CosResultBean.DataBean
        initCosService(dataBean)
        val service = cosXmlSimpleService
        val cosBean = dataBean.credential
        val task: AsyncTask<Void?, Void?, ArrayList<PutObjectResult?>?> =
            object : AsyncTask<Void?, Void?, ArrayList<PutObjectResult?>?>() {
                override fun doInBackground(vararg params: Void?): ArrayList<PutObjectResult?> {
                    val resultList = arrayListOf<PutObjectResult?>()
                    try {
                        // 上传txt文件
                        if (!text.isNullOrEmpty() && text.isNotEmpty()) {
                            val putFileResult = service?.putObject(
                                createByteBucket(
                                    cosBean.prefix + "0.txt",
                                    text,
                                    cosBean.bucket
                                )
                            )
                            resultList.add(putFileResult)
                        }
                        // index numbers the media objects in list order, giving keys prefix +
                        // "0.ext", prefix + "1.ext", and so on.
                        var index = 0
                        selectList?.forEach {
                            // Overwritten on each item, so the duration reported is that of the
                            // last item, truncated to seconds (e.g. 12900 ms gives 12).
                            duration = it.duration / 1000
                            // The local file to send is androidQToPath when it is set, otherwise
                            // path; the key's extension is taken from fileName when set, otherwise
                            // from path. The four branches cover each pairing.
                            val cosPutRequest = if(it.androidQToPath == null){
                                if(it.fileName == null){
                                    val cosPath = cosBean.prefix + index + "." + FileUtils.getFileExt(it.path)
                                    service?.putObject(createBucket(cosPath, it.path, cosBean.bucket))
                                }else{
                                    val cosPath = cosBean.prefix + index + "." + FileUtils.getFileExt(it.fileName)
                                    service?.putObject(createBucket(cosPath, it.path, cosBean.bucket))
                                }
                            }else{
                                if(it.fileName == null){
                                    val cosPath = cosBean.prefix + index + "." + FileUtils.getFileExt(it.path)
                                    service?.putObject(createBucket(cosPath, it.androidQToPath, cosBean.bucket))
                                }else{
                                    val cosPath = cosBean.prefix + index + "." + FileUtils.getFileExt(it.fileName)
                                    service?.putObject(createBucket(cosPath, it.androidQToPath, cosBean.bucket))
                                }
                            }

                            putResult = cosPutRequest
                            resultList.add(putResult)
                            // When a cover image path is given, it is put under prefix + "cover."
                            // + its extension, and its result joins the list checked in
                            // onPostExecute.
                            if(!coverVideoImage.isNullOrEmpty()){
                                val cosPath = cosBean.prefix + "cover." + FileUtils.getFileExt(coverVideoImage)
                                val cosBucket = service?.putObject(createBucket(cosPath, coverVideoImage, cosBean.bucket))
                                resultList.add(cosBucket)
                            }
                            index ++
                        }
                    } catch (e: Exception) {
                        failure = e
                        e.printStackTrace()
                    }
                    return resultList
                }

                private var failure: Exception? = null
                private var duration: Long = 0 // 时长 秒

                override fun onPostExecute(result: ArrayList<PutObjectResult?>?) {
                    super.onPostExecute(result)
                    // An exception takes priority over the accessUrl check, and its message
                    // (possibly null) goes to the caller.
                    if (failure != null) {
                        callback.onFailed(failure?.message)
                        return
                    }
                    var success = true
                    if (null != result) {
                        for (item in result) {
                            if (item?.accessUrl?.isEmpty() == true) {
                                success = false
                                break
                            }
                        }
                    }
                    if (success) {
                        callback.onSuccess(duration)
                    } else {
                        callback.onFailed(null)
                    }
                }
            }
        task.execute()
    }

    /**
     * 通知后台cos上传成功
     * @param postCode 帖子code
     * @param replyType 推送各端标识 voice
     * @param mediaType 文件类型
     * @param vLogCode 本次上传的cos配置带来的code
     * @param duration 本次上传的时长 秒
     * @param callback 成功失败回调
     */
    internal fun noticeServerUploadCosSuccessCallBack(
        postCode: String?,
        replyType: Int,
        mediaType: String?,
        vLogCode: String?,
        duration: Long,
        callback: SuccessFailedCallBack
    ) {
        // Sends the post, reply type, media type and config code with vstatus "1" as the server
        // notice for this upload.
        val httpParam = HttpParam().apply {
            put("replyType", replyType)
            put("postCode", postCode)
            put("mediaType", mediaType)
            put("code", vLogCode)
            put("vstatus", "1")
            // A zero or negative duration is sent as 0, so the server never gets a negative value;
            // e.g. a text-only post reports 0.
            if (duration > 0) {
                put("duration", duration)
            } else {
                put("duration", 0)
            }
        }
        // Runs on the IO scheduler and calls back on the main thread; the server's error message
        // goes to onFailed unchanged.
        ApiRetrofit.getInstance().apiServer.getCosBackCall(httpParam).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<CommonResultBean?>(null, true) {
            override fun onSuccess(bean: CommonResultBean?) {
                // The vlogCode sent back to the caller comes from the config fetched before this
                // upload, not from the server response.
                bean?.vlogCode = vLogCode
                callback.onSuccess(bean)
            }

            override fun onError(message: String) {
                callback.onFailed(message)
            }
        })
    }

    /*
    * 读取远程txt 文本内容
    */
    fun readTxtFile(textFullUrl: String?, callback: SuccessFailedCallBack) {
        val task: AsyncTask<Void?, Void?, String?> =
            object : AsyncTask<Void?, Void?, String?>() {
                override fun doInBackground(vararg params: Void?): String? {
                    val inputStream: InputStream
                    val urlConnection: URLConnection
                    try {
                        // A null or malformed URL throws here and, like any network error below,
                        // ends in a null result.
                        val url: URL = URL(textFullUrl)
                        urlConnection = url.openConnection()
                        // Only the connect phase is limited to 10 seconds; reading the body has no
                        // timeout set.
                        urlConnection.connectTimeout = 10 * 1000
                        inputStream = urlConnection.getInputStream()
                        // use closes the stream after reading the whole body into memory,
                        // including when reading throws.
                        val bytes = inputStream.use { it.readBytes() }
                        inputStream.close()
                        return String(bytes, Charsets.UTF_8)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return null
                }

                override fun onPostExecute(result: String?) {
                    super.onPostExecute(result)
                    // A null result (any exception) and an empty body are both reported as failure
                    // with null.
                    if (result.isNullOrEmpty()) {
                        callback.onFailed(null)
                    } else {
                        callback.onSuccess(result)
                    }
                }
            }
        task.execute()
    }

    /*
    * 通过教师名字和课件URL路径 判断下载目录中是否已有该课件文件
    * wareUrl：课件的下载URL
    * teacherName：教师名
    * return：是否存在
    * */
    fun isWareExist(wareUrl: String?, teacherName: String?): Boolean {
        // Null or empty input means no match can be formed, so this answers false without touching
        // the disk.
        if (wareUrl.isNullOrEmpty() || teacherName.isNullOrEmpty()) {
            return false
        }
        // The file name and extension come from the URL, so the check depends on FileUtils parsing
        // the same URL the same way as in downloadWare.
        val residueFileName = FileUtils.getFileNameFromUrl(wareUrl)
        val fileExt = FileUtils.getFileExt(wareUrl)
        val dir = getDownloadDirName()
        if (dir != null && dir.exists()) {
            // Matches any file whose name starts with teacherName, the ware separator and the
            // URL's file name, and ends with the URL's extension, whatever sits between.
            val list = dir.list { _, name ->
                //判断教师名字+源文件名
                if(name.isNullOrEmpty()){
                    return@list false
                }
                name.startsWith(teacherName + FileUtils.wareSeparator + residueFileName) &&
                        name.endsWith(fileExt)
            }
            // dir.list returns null when the folder cannot be read, which is treated the same as
            // no match.
            if (list != null && list.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    /*
    * 下载课件
    * prePostModel：课件信息
    * wareUrl：课件的下载URL
    * teacherName：教师名字
    * roomName：房间名字
    * callback：下载成功失败的回调
    * * */
    fun downloadWare(
        prePostModel: CosResultBean.DataBean?,
        wareUrl: String?,
        teacherName: String?,
        roomName: String,
        callback: ProgressListener
    ) {
        // Missing model, URL or teacher name fails at once through onError, before any COS service
        // is built.
        if (null == prePostModel || wareUrl.isNullOrEmpty() || teacherName.isNullOrEmpty()) {
            callback.onError("下载信息为空")
            return
        }
        val residueFileName = FileUtils.getFileNameFromUrl(wareUrl)
        val fileExt = FileUtils.getFileExt(wareUrl)
        // The current time goes into the local file name through buildFileName4Ware, alongside the
        // teacher, room and source name.
        val downloadTime = System.currentTimeMillis()
        //初始化 COS 服务
        initCosService(prePostModel)
        val fileName = FileUtils.buildFileName4Ware(teacherName, residueFileName, roomName, downloadTime, fileExt)

        try {
            val cosBean = prePostModel.credential
            val bucket = cosBean.bucket //存储桶名称
            // The full ware URL string is used as the object key, without stripping a host or
            // scheme.
            val cosPath: String = wareUrl //对象在存储桶中的位置标识符，即称对象键
            // Null when the download folder is unavailable; it is then passed as the local path
            // unchanged.
            val downloadDirPath = getDownloadDirName()?.absolutePath
            //对象下载时的保存路径，例如”xxx/exampleobject”下载到本地localPath为“用户本地路径/exampleobject”
            val localPath = downloadDirPath
            //对象下载时的文件名，例如”xxx/exampleobject”下载到本地localPath为“用户本地路径/xxxfileName”
            val getObjectRequest = GetObjectRequest(bucket, cosPath, localPath, fileName)

            //初始化 TransferConfig，这里使用默认配置
            val transferConfig = TransferConfig.Builder().build()
            // Only errors thrown while the download is being set up reach this catch. Progress and
            // a failed download are reported through the listeners after that.
            val qCloudTask =  //初始化 TransferManager
                TransferManager(cosXmlSimpleService, transferConfig)
                    .download(App.getContext(), getObjectRequest)
            // Forwards the byte counts the COS transfer reports, as bytes done and total bytes.
            qCloudTask.setCosXmlProgressListener { complete, target ->
                callback.onProgress(complete, target)
            }
            // Completion is reported through onProgress (complete == target), so only a failure
            // needs telling here.
            qCloudTask.setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                }

                override fun onFail(request: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                    // Prefers the client exception's message, then the service exception's, and
                    // sends an empty string when neither has one.
                    callback.onError(clientException?.message ?: serviceException?.message ?: "")
                }
            })
        } catch (e: java.lang.Exception) {
            // Reached only for exceptions thrown while building the request or starting the
            // transfer.
            callback.onError(e.message)
            e.printStackTrace()
        }
    }
}
