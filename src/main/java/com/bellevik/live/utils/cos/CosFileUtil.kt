/*
 * Uploads post media, voice clips, text and images to Tencent COS, and downloads courseware from
 * it, using temporary credentials fetched from the app's server. A post upload runs as three steps
 * chained by callbacks. getCosConfigs fetches a DataBean holding the credential, bucket and key
 * prefix. An uploadFilesAsync overload then builds a COS service through initCosService and puts
 * each object on an AsyncTask. Finally noticeServerUploadCosSuccessCallBack reports the vlog code
 * and duration to the server. Image uploads fetch credentials by bizCode and return the first
 * access URL, downloads save into the app's hs_wares directory, and auth gives a caller its own
 * TransferManager.
 */
package com.bellevik.live.utils.cos

import android.os.AsyncTask
import android.text.TextUtils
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
import com.bellevik.live.utils.log.LogUtils
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.common.COSACL
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.GetObjectRequest
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import com.tencent.cos.xml.model.`object`.PutObjectResult
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FilenameFilter
import java.net.URL
import org.jetbrains.anko.doAsync

/**
 * Shared state for every upload and download: initCosService overwrites the COS service on each
 * call, and uploads overwrite putResult. Each upload keeps its own service and bucket from the
 * moment it starts, and the server notice gets that upload's vlog code and duration, so a later
 * call cannot change what an earlier one uploads or reports.
 */
object CosFileUtil {
    /**
     * Holds the service built by the latest initCosService call; downloadWare reads it back from
     * here rather than from a local.
     */
    private var cosXmlSimpleService: CosXmlSimpleService? = null
    /**
     * Holds the result of the most recent single-object put; it is written from AsyncTask
     * background threads.
     */
    private var putResult: PutObjectResult? = null

    // 获取资源下载目录
    fun getDownloadDirName():File?{
        // getExternalFilesDir returns null when external storage is unavailable, and callers then
        // get null; otherwise mkdirs runs on every call, its result is ignored, and apply returns
        // the directory either way.
        return App.getContext().getExternalFilesDir("hs_wares")?.apply {
            this.mkdirs()
        }
    }

    /**
     * 音频文件上传
     * @param replyType Int
     * @param text String?
     * @param postCode String?
     * @param mediaType String
     * @param voiceDuration Long
     * @param voiceFilePath String?
     * @param callback SuccessFailedCallBack
     */
    fun uploadVoiceFile(
        replyType: Int, text: String?, postCode: String?, mediaType: String, voiceDuration: Long, voiceFilePath: String?,
        callback: SuccessFailedCallBack
    ) {
        // Three callbacks nest here: configs, then the upload, then the server notice. A failure
        // at any stage goes straight to callback.onFailed with whatever that stage passed, and
        // nothing is retried.
        this.getCosConfigs(postCode, replyType, object : SuccessFailedCallBack {
            override fun onSuccess(obj: Any?) {
                uploadFilesAsync(obj, voiceFilePath, text, voiceDuration, object : SuccessFailedCallBack {
                    override fun onSuccess(duration: Any?) {
                        // obj is still the outer DataBean from getCosConfigs, and duration is the
                        // Long seconds value the upload task reported; both casts throw if another
                        // type arrives.
                        noticeServerUploadCosSuccessCallBack(postCode, replyType, mediaType, (obj as CosResultBean.DataBean).vlogCode, duration as Long, object : SuccessFailedCallBack {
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
     * 图片或视频上传
     * @param replyType Int
     * @param postCode String?
     * @param text String?
     * @param mediaType String
     * @param selectList ArrayList<LocalMedia>?
     * @param coverVideoImage String?
     * @param callback SuccessFailedCallBack
     */
    fun uploadFiles(
        replyType: Int,
        postCode: String?,
        text: String?,
        mediaType: String,
        selectList: ArrayList<LocalMedia>?,
        coverVideoImage:String?,
        callback: SuccessFailedCallBack
    ) {
        this.getCosConfigs(postCode, replyType, object : SuccessFailedCallBack {
            override fun onSuccess(obj: Any?) {
                uploadFilesAsync(obj, text, selectList,coverVideoImage, object : SuccessFailedCallBack {
                    override fun onSuccess(duration: Any?) {
                        // Same chain as the voice path; here duration is the last media item's
                        // length in seconds, or 0 when no media was given.
                        noticeServerUploadCosSuccessCallBack(postCode, replyType, mediaType, (obj as CosResultBean.DataBean).vlogCode, duration as Long, object : SuccessFailedCallBack {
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
     * 获取当前帖子的存储配置
     * @param postCode String?
     * @param replyType Int
     * @param callback SuccessFailedCallBack
     */
    private fun getCosConfigs(postCode: String?, replyType: Int, callback: SuccessFailedCallBack) {
        // replyType and postCode identify which post's storage settings the server should return.
        val param = HttpParam()
        param.put("replyType", replyType)
        param.put("postCode", postCode)
        ApiRetrofit.getInstance()
            .getApiServer()
            .getCos(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<CosResultBean>(null, false) {
                override fun onSuccess(o: CosResultBean?) {
                    // A response without data or credential counts as failure, so later steps can
                    // read data.credential without checks; onFailed always gets null here, so the
                    // caller receives no message.
                    if (o?.data == null || o.data.credential == null){
                        callback.onFailed(null)
                    }else{
                        // The DataBean itself, not the wrapper, is passed on; both post upload
                        // overloads cast obj back to it.
                        callback.onSuccess(o.data)
                    }
                }

                // A network or server error is likewise reduced to onFailed(null).
                override fun onError(msg: String?) {
                    callback.onFailed(null)
                }
            })
    }

    /**
     * 初始化配置
     * @param dataBean DataBean
     */
    private fun initCosService(dataBean: CosResultBean.DataBean) {
        val credential = dataBean.credential
        // The socket timeout of 180000 ms is three minutes. HTTPS is on, and the region comes from
        // the credential, so a service serves only the region of the response it was built from.
        val serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion(credential.region)
            .setDebuggable(Common.DEBUG)
            .setSocketTimeout(180000)
            .isHttps(true)
            .builder()
        // STS 临时密钥
        val credentialProvider: QCloudCredentialProvider = MyCredentialProvider(
            credential.tmpSecretId,
            credential.tmpSecretKey,
            credential.sessionToken,
            credential.expiredTime,
            credential.startTime
        )
        // Each call replaces the shared service, and the previous instance is simply dropped from
        // this field.
        cosXmlSimpleService = CosXmlSimpleService(App.getContext(), serviceConfig, credentialProvider)
    }

    /**
     * 创建公共读的文件上传请求
     * @param cosPath String
     * @param filePath String
     * @param bucket String
     * @return PutObjectRequest
     */
    private fun createBucket(cosPath: String, filePath: String, bucket: String): PutObjectRequest {
        // No bucket is created here; this only builds a put of a local file path under key
        // cosPath, with a public-read ACL so the object can be read anonymously.
        val putObjectRequest = PutObjectRequest(bucket, cosPath, filePath)
        putObjectRequest.setXCOSACL(COSACL.PUBLIC_READ)
        return putObjectRequest
    }

    /**
     * 创建公共读的文本上传请求
     * @param cosPath String
     * @param text String
     * @param bucket String
     * @return PutObjectRequest
     */
    private fun createByteBucket(cosPath: String, text: String, bucket: String): PutObjectRequest {
        // Kotlin's toByteArray encodes the text as UTF-8, and those bytes become the object body.
        val putObjectRequest = PutObjectRequest(bucket, cosPath, text.toByteArray())
        putObjectRequest.setXCOSACL(COSACL.PUBLIC_READ)
        return putObjectRequest
    }



    /**
     * 音频异步上传
     * @param obj Any?
     * @param pathString String?
     * @param text String?
     * @param callback SuccessFailedCallBack
     */
    private fun uploadFilesAsync(obj: Any?, pathString: String?, text: String?, voiceDuration: Long, callback: SuccessFailedCallBack) {
        // obj comes from getCosConfigs' onSuccess, which passes only a DataBean whose credential
        // is non-null.
        val dataBean = obj as CosResultBean.DataBean
        // This must run before the task starts, because putObject goes through the service that
        // initCosService builds. The task keeps this call's service, since a later call replaces it.
        initCosService(dataBean)
        val service = cosXmlSimpleService
        val credential = dataBean.credential
        object : AsyncTask<Void?, Void?, ArrayList<PutObjectResult?>?>() {
            private var error: Exception? = null
            private var duration: Long = 0
            /**
             * Runs on AsyncTask's background thread. putObject is the SDK's blocking call, so the
             * text put finishes before the voice put starts.
             */
            override fun doInBackground(vararg params: Void?): ArrayList<PutObjectResult?>? {
                val resultList: ArrayList<PutObjectResult?> = ArrayList()
                try {
                    if (!text.isNullOrEmpty() && text.isNotEmpty()) {
                        // Text goes first, to prefix + "0.txt"; with prefix "p/" that key is
                        // "p/0.txt".
                        resultList.add(service?.putObject(createByteBucket(credential.prefix + "0.txt", text, credential.bucket)))
                    }
                    // Integer division turns milliseconds into whole seconds: 4999 ms gives 4, and
                    // anything under 1000 ms gives 0, which the server notice then sends as 0.
                    duration = voiceDuration / 1000
                    // The voice file goes to prefix + "0." + its extension. pathString!! throws on
                    // null, and that exception is caught below and reported through error.
                    putResult = service?.putObject(createBucket(credential.prefix + "0." + FileUtils.getFileExt(pathString), pathString!!, credential.bucket))
                    resultList.add(putResult)

                } catch (e: Exception) {
                    // Any exception stops the remaining puts; results already added stay in the
                    // list, and error alone then forces failure.
                    error = e
                    e.printStackTrace()
                }
                return resultList
            }

            /**
             * Runs on the main thread, so the callback chain continues there.
             */
            override fun onPostExecute(result: ArrayList<PutObjectResult?>?) {
                super.onPostExecute(result)
                var isSuccess = true
                // Only an entry whose accessUrl exists and is empty marks failure; a null entry or
                // a null accessUrl leaves isSuccess true.
                result?.forEach {
                    if (it?.accessUrl?.isEmpty() == true) {
                        isSuccess = false
                    }
                }
                if (isSuccess && error == null) {
                    // duration travels boxed as Any?, and the caller casts it back to Long.
                    callback.onSuccess(duration)
                } else {
                    // The message can be null, for example for an exception created without one.
                    callback.onFailed(error?.message)
                }
            }
        }.execute(null)
    }


    /**
     * 照片或者视频异步上传
     * @param obj Any?
     * @param text String?
     * @param selectList ArrayList<LocalMedia>?
     * @param callback SuccessFailedCallBack
     */
    private fun uploadFilesAsync(obj: Any?, text: String?,
                                 selectList: ArrayList<LocalMedia>?, coverVideoImage: String?,
                                 callback: SuccessFailedCallBack) {
        val dataBean = obj as CosResultBean.DataBean
        initCosService(dataBean)
        val service = cosXmlSimpleService
        val credential = dataBean.credential
        object : AsyncTask<Void?, Void?, ArrayList<PutObjectResult?>?>() {
            private var error: Exception? = null
            private var duration: Long = 0
            /**
             * Same background flow as the voice overload: optional text first, then one blocking
             * put per media item in list order.
             */
            override fun doInBackground(vararg params: Void?): ArrayList<PutObjectResult?>? {
                val resultList: ArrayList<PutObjectResult?> = ArrayList()
                try {
                    if (!text.isNullOrEmpty() && text.isNotEmpty()) {
                        resultList.add(service?.putObject(createByteBucket(credential.prefix + "0.txt", text, credential.bucket)))
                    }
                    // A null or empty list uploads no media, so duration stays 0 and success
                    // depends only on the text put.
                    if (selectList != null && selectList.size > 0) {
                        // i numbers media keys from 0 in list order: with prefix "p/", two items
                        // go to "p/0." and "p/1." plus each item's extension.
                        var i = 0
                        for (itemMedia in selectList) {
                            // This is overwritten per item, so the reported duration is the last
                            // item's in whole seconds; for example, 12500 ms gives 12.
                            duration = itemMedia.duration / 1000
                            // The uploaded path is androidQToPath when set, else path. The
                            // extension comes from fileName when set, else from the uploaded path.
                            // The four branches cover these combinations.
                            putResult = if (itemMedia.androidQToPath == null) {
                                if (itemMedia.fileName == null) {
                                    service?.putObject(createBucket(credential.prefix + i++ + "." + FileUtils.getFileExt(itemMedia.path), itemMedia.path, credential.bucket))
                                } else {
                                    service?.putObject(createBucket(credential.prefix + i++ + "." + FileUtils.getFileExt(itemMedia.fileName), itemMedia.path, credential.bucket))
                                }
                            } else {
                                if (itemMedia.fileName == null) {
                                    service?.putObject(createBucket(credential.prefix + i++ + "." + FileUtils.getFileExt(itemMedia.androidQToPath), itemMedia.androidQToPath, credential.bucket))
                                } else {
                                    service?.putObject(createBucket(credential.prefix + i++ + "." + FileUtils.getFileExt(itemMedia.fileName), itemMedia.androidQToPath, credential.bucket))
                                }
                            }
                            resultList.add(putResult)
                            // When coverVideoImage is non-empty it is put inside the loop, once
                            // per list item, always to the key prefix + "cover." + its extension.
                            if (!TextUtils.isEmpty(coverVideoImage)) {
                                val task = service?.putObject(createBucket(credential.prefix + "cover." + FileUtils.getFileExt(coverVideoImage), coverVideoImage!!, credential.bucket))
                                resultList.add(task)
                            }
                        }

                    }

                } catch (e: Exception) {
                    error = e
                    e.printStackTrace()
                }
                return resultList
            }

            /**
             * The checks match the voice overload: an empty accessUrl or a caught exception means
             * failure, and anything else reports duration.
             */
            override fun onPostExecute(result: ArrayList<PutObjectResult?>?) {
                super.onPostExecute(result)
                var isSuccess = true
                result?.forEach {
                    if (it?.accessUrl?.isEmpty() == true) {
                        isSuccess = false
                    }
                }
                if (isSuccess && error == null) {
                    callback.onSuccess(duration)
                } else {
                    callback.onFailed(error?.message)
                }
            }
        }.execute(null)
    }


    /**
     * 通知服务端资源上传完成
     * @param postCode String?
     * @param replyType Int
     * @param mediaType String?
     * @param vLogCode String? the vlog code this upload's configs came with
     * @param duration Long the media duration (seconds) this upload measured
     * @param callback SuccessFailedCallBack
     */
    private fun noticeServerUploadCosSuccessCallBack(postCode: String?, replyType: Int, mediaType: String?, vLogCode: String?, duration: Long, callback: SuccessFailedCallBack) {
        // The server is told which post, reply type and media type the upload belongs to, plus the
        // vlog code issued with the configs.
        val param = HttpParam()
        param.put("replyType", replyType)
        param.put("postCode", postCode)
        param.put("mediaType", mediaType)
        param.put("code", vLogCode)
        // vstatus is always sent as the string "1".
        param.put("vstatus", "1")
        // Negative durations are sent as 0: -3 becomes 0, while 7 stays 7.
        if (duration > 0) param.put("duration", duration) else param.put("duration", 0)
        ApiRetrofit.getInstance()
            .getApiServer()
            .getCosBackCall(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<CommonResultBean>(null, true) {
                override fun onSuccess(o: CommonResultBean?) {
                    // The response is tagged with this upload's vlogCode, so the caller learns which
                    // code the upload was filed under.
                    o?.vlogCode = vLogCode
                    // o may be null here and is still passed to onSuccess.
                    callback.onSuccess(o)
                }

                // The server's message is passed through, unlike getCosConfigs, which drops it.
                override fun onError(msg: String?) {
                    callback.onFailed(msg)
                }
            })

    }

    /**
     * Fetches the body at a full URL on a background thread and hands it back as a String on the
     * main thread.
     */
    fun readTxtFile(textFullUrl: String?, callback: SuccessFailedCallBack) {
        object : AsyncTask<Void?, Void?, String?>() {
            override fun doInBackground(vararg params: Void?): String? {
                return try {
                    // A null or malformed URL throws here, and like any I/O error it becomes null
                    // and then onFailed.
                    val url = URL(textFullUrl)
                    val conn = url.openConnection()
                    // Only the connect timeout is set, to 10000 ms.
                    conn.setConnectTimeout(10000)
                    // use closes the stream whether reading succeeds or throws. readBytes loads
                    // the whole body into memory, and String(ByteArray) decodes it as UTF-8.
                    conn.getInputStream().use { inStream ->
                        val result = inStream.readBytes()
                        String(result)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)
                // An empty body is treated the same as a failed fetch.
                if (result.isNullOrEmpty()) {
                    callback.onFailed(null)
                } else {
                    callback.onSuccess(result)
                }
            }
        }.execute(null)
    }

    /**
     * 资源是否存在判断
     * @return Boolean
     */
    fun isWareExist(wareUrl:String?,teacherName: String ?):Boolean{
        // 文件名和后缀
        if (wareUrl.isNullOrEmpty() || teacherName.isNullOrEmpty()) return false
        // The name and extension both come from the URL, so they are compared against local file
        // names below.
        val wareUrlFileName = FileUtils.getFileNameFromUrl(wareUrl)
        val wareExtName = FileUtils.getFileExt(wareUrl)
        // 本地判断
        if (getDownloadDirName()?.exists() == true){
            val wareNameList = getDownloadDirName()?.list(object : FilenameFilter{
                override fun accept(dir: File?, name: String?): Boolean {
                    if (name.isNullOrEmpty()) return false
                    // A file matches when its name begins with teacherName, the ware separator and
                    // the URL's file name, and ends with the URL's extension; whatever lies
                    // between is ignored.
                    return name.startsWith(teacherName+ FileUtils.wareSeparator+wareUrlFileName) && name.endsWith(wareExtName)
                }
            })
            // File.list returns null when the directory can't be read, and isNullOrEmpty turns
            // that into false.
            return !wareNameList.isNullOrEmpty()
        }
        return false
    }

    /**
     * 资源下载
     * @param prePostModel DataBean?
     * @param wareUrl String?
     * @param teacherName String?
     * @param roomName String
     * @param callback ProgressListener
     */
    fun downloadWare(prePostModel: CosResultBean.DataBean? , wareUrl: String?, teacherName: String ?, roomName:String, callback: ProgressListener) {
        // A missing model, URL or teacher name ends the call with onError, before anything touches
        // the service.
        if (prePostModel == null || wareUrl.isNullOrEmpty() || teacherName.isNullOrEmpty()){
            callback.onError("下载信息为空")
            return
        }
        // 文件名和后缀
        val wareUrlFileName = FileUtils.getFileNameFromUrl(wareUrl)
        val wareExtName = FileUtils.getFileExt(wareUrl)
        // The timestamp becomes part of the saved file name through buildFileName4Ware.
        val timeMillis = System.currentTimeMillis()
        // 初始化 COS 服务
        initCosService(prePostModel)
        val wareFileName = FileUtils.buildFileName4Ware(teacherName,wareUrlFileName,roomName,timeMillis,wareExtName)
        try {
            val credential = prePostModel.credential
            // The whole wareUrl string is used as the object key in the bucket.
            val cosPath = wareUrl
            val bucket1 = credential.bucket
            val localFileName = getDownloadDirName()?.absolutePath
            // The file is saved into the hs_wares directory as wareFileName; if getDownloadDirName
            // returned null, the directory argument is null too.
            val getObjectRequest = GetObjectRequest(bucket1, cosPath, localFileName, wareFileName)
            // 初始化 TransferConfig
            val transferConfig = TransferConfig.Builder().build()
            // 初始化 TransferManager
            val transferManager = TransferManager(cosXmlSimpleService, transferConfig)
            // 调用 download 方法开始下载
            transferManager.download(App.getContext(), getObjectRequest).apply {
                setCosXmlProgressListener(object : CosXmlProgressListener {
                    override fun onProgress(complete: Long, target: Long) {
                        // complete and target are byte counts, passed on unchanged to the
                        // listener.
                        callback.onProgress(complete,target)
                    }
                })
                // Completion is reported through onProgress (complete == target), so only a
                // failure needs telling here.
                setCosXmlResultListener(object : CosXmlResultListener {
                    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    }

                    override fun onFail(request: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                        callback.onError(clientException?.message ?: serviceException?.message ?: "")
                    }
                })
            }
        }catch (e:Exception){
            // This only catches exceptions thrown while setting up or starting the transfer;
            // failures during the transfer arrive through onFail instead.
            callback.onError(e.message ?: "")
            e.printStackTrace()
        }
    }

    /**
     * 图片异步上传
     * @param dataBean DataBean?
     * @param image String
     * @param bizCode String
     * @param fileName String?
     * @param callback SuccessFailedCallBack
     */
    fun uploadFilesAsync(dataBean: CosResultBean.DataBean?, image: String, bizCode: String, fileName: String?,
                                 callback: SuccessFailedCallBack) {
        // A null dataBean returns at once, without calling callback.
        if (dataBean == null) return
        initCosService(dataBean)
        val service = cosXmlSimpleService
        val credential = dataBean.credential
        object : AsyncTask<Void?, Void?, ArrayList<PutObjectResult?>?>() {
            override fun doInBackground(vararg params: Void?): ArrayList<PutObjectResult?>? {
                val resultList: ArrayList<PutObjectResult?> = ArrayList()
                try {
                    // For "IM_GROUP_FACE" the key is the current millisecond time plus the image's
                    // extension, so each upload gets a fresh key. Other bizCodes use fileName, or
                    // "avatar" when it is null, so repeated uploads with one name land on the same
                    // key.
                    if (bizCode == "IM_GROUP_FACE"){
                        val key = System.currentTimeMillis().toString() + "." + FileUtils.getFileExt(image)
                        putResult = service?.putObject(createBucket(credential.prefix + key, image, credential.bucket))
                    }else{
                        putResult = service?.putObject(createBucket(credential.prefix + (fileName?:"avatar")+"."+ FileUtils.getFileExt(image), image, credential.bucket))
                    }

                    resultList.add(putResult)
                } catch (e: Exception) {
                    LogUtils.e("异常信息：$e")
                    e.printStackTrace()
                    return null
                }
                return resultList
            }

            override fun onPostExecute(result: ArrayList<PutObjectResult?>?) {
                super.onPostExecute(result)
                var isSuccess = true
                result?.forEach {
                    if (it != null) {
                        LogUtils.e("上传地址："+it.accessUrl)
                        if (it.accessUrl?.isEmpty() == true) {
                            isSuccess = false
                        }
                    }
                }
                // As in the post uploads, an exception here ends as onFailed, since the list must
                // be non-null.
                if (isSuccess && result != null) {
                    // The whole list goes to the caller, which reads the accessUrl of entry 0.
                    callback.onSuccess(result)
                } else {
                    callback.onFailed(null)
                }
            }
        }.execute(null)
    }

    /**
     * 上传图片文件
     * @param imageUrl String
     * @param callback SuccessFailedCallBack
     */
    fun uploadImageFile(imageUrl: String, bizCode: String, fileName: String?,
                        callback: SuccessFailedCallBack) {
        // Credentials here are requested by bizCode through getCredential, not from a post's
        // configs.
        val param = HttpParam()
        param.put("bizCode", bizCode)
        ApiRetrofit.getInstance()
            .getApiServer()
            .getCredential(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<CosResultBean>(null, false) {
                override fun onSuccess(o: CosResultBean?) {
                    // Without data or credential the upload never starts.
                    if (o?.data == null || o.data.credential == null) {
                        callback.onFailed("请求失败")
                        return
                    }
                    // This calls the public overload with the fresh DataBean, whose credential was
                    // just checked.
                    uploadFilesAsync(o.data, imageUrl, bizCode, fileName, object : SuccessFailedCallBack {
                        override fun onSuccess(obj: Any?) {
                            if (obj == null) {
                                callback.onFailed("请求失败")
                                return
                            }
                            // This is an unchecked cast; the list comes from the image task's
                            // onSuccess.
                            val list = obj as ArrayList<PutObjectResult?>?
                            if (list != null && list.size>0) {
                                // The image task puts a single object, so index 0 holds it; the
                                // caller receives its accessUrl, which may be null.
                                val resultBean = list[0]
                                val accessUrl = resultBean?.accessUrl
                                callback.onSuccess(accessUrl)
                            }
                        }

                        override fun onFailed(obj: Any?) {
                            // Every upload failure reaches the caller as the same fixed message,
                            // whatever the cause.
                            callback.onFailed("上传失败")
                        }
                    })
                }

                override fun onError(msg: String?) {
                    callback.onFailed(msg)
                }
            })
    }


    /**
     * Receives the outcome of auth: either an error text, or a ready TransferManager plus the
     * bucket and key prefix the caller should upload under.
     */
    interface AuthListener {
        fun onError(error: String)
        fun onSuccess(mTransferManager: TransferManager, bucket: String, prefix: String)
    }

    fun auth(bizCode: String, path: String?, mAuthListener: AuthListener) {
        // Anko's doAsync runs this block off the main thread. The request is subscribed without
        // subscribeOn or observeOn, so listener callbacks arrive on whatever thread the observable
        // emits on.
        doAsync {
            val param = HttpParam()
            param.put("bizCode", bizCode)
            // path is sent only when non-null.
            path?.let { param.put("path", it) }
            ApiRetrofit.getInstance().apiServer.getCredential(param).subscribeWith(
                object : BaseObserver<CosResultBean>(null, false) {
                    override fun onSuccess(dataBean: CosResultBean?) {
                        // The listener is called only when the response has data, and credential
                        // is read here without the null check that getCosConfigs makes.
                        dataBean?.data?.let { data ->
                            val credential = data.credential
                            val tmpSecretId: String = credential.tmpSecretId
                            val tmpSecretKey: String = credential.tmpSecretKey
                            val sessionToken: String = credential.sessionToken
                            val expiredTime: Long = credential.expiredTime
                            val startTime: Long = credential.startTime
                            val bucket1: String = credential.bucket
                            val prefix1: String = credential.prefix
                            val credentialProvider: QCloudCredentialProvider = MyCredentialProvider(tmpSecretId, tmpSecretKey, sessionToken, expiredTime, startTime)
                            // This service stays local to the returned TransferManager and leaves
                            // cosXmlSimpleService untouched; no socket timeout is set here, unlike
                            // in initCosService.
                            val cosXmlService =
                                credentialProvider.let {
                                    CosXmlServiceConfig.Builder()
                                        .setRegion(credential.region)
                                        .setDebuggable(Common.DEBUG)
                                        .isHttps(true)
                                        .builder().run {
                                            CosXmlSimpleService(App.getContext(), this, it)
                                        }
                                }
                            // 初始化 TransferConfig，使用默认配置
                            val transferConfig = TransferConfig.Builder().build()
                            // 初始化 TransferManager
                            val tm = TransferManager(cosXmlService, transferConfig)
                            mAuthListener.onSuccess(tm, bucket1, prefix1)
                        }
                    }

                    override fun onError(msg: String?) {
                        // A null message is replaced with a fixed fallback error text.
                        mAuthListener.onError(msg ?: "系统错误")
                    }
                }
            )
        }
    }
}
