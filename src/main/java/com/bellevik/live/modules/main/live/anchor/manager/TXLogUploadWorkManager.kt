/*
 * Uploads the streaming SDK's log files to cloud object storage as a background job and then
 * deletes them. It fetches temporary storage credentials for the input id, builds a storage client
 * from them, and starts one upload per file in the log directory. Request and upload callbacks
 * report through the shared flag, with -1 meaning pending, 0 done and 1 failed. doWork blocks
 * until the flag leaves -1, then returns success for 0 and failure otherwise.
 */
package com.bellevik.live.modules.main.live.anchor.manager

import android.content.Context
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.config.Common
import com.bellevik.live.model.CosResultBean
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.cos.MyCredentialProvider
import com.bellevik.live.utils.log.Log
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.liteav.basic.log.TXCLog
import java.io.File

class TXLogUploadWorkManager(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    private val log : Log = Log(javaClass.simpleName)

    override fun doWork(): Result {
        val resultFlag : Int
        // Starts at -1; the callbacks below set it to 0 or 1, and the wait loop reads it.
        var flag = -1
        val id = inputData.getString("id")
        // A missing or empty id fails the job without contacting the server.
        if(TextUtils.isEmpty(id)){
            log.e("id empty")
            return Result.failure()
        }
        val dir = File(TXCLog.mLogDir)
        val files = dir.listFiles()
        if(files.isNullOrEmpty()){
            log.e("files empty")
            // An empty or unreadable log directory counts as success.
            return Result.success()
        }
        val params : HttpParam = HttpParam().apply{
            put("bizCode", "APP_TX_LIVE_LOG")
            // The input id is sent as the path the credential is requested for.
            put("path", id)
        }
        ApiRetrofit.getInstance().apiServer.getCredential(params)
            .subscribeWith(object : BaseObserver<CosResultBean>(null, false) {
                override fun onSuccess(dataBean: CosResultBean?) {
                    log.e("credential received:" + (dataBean != null))
                    // A null response or null data ends the job as failed.
                    dataBean?: run { flag = 1; return }
                    val data = dataBean.data ?: run { flag = 1; return }
                    val credentialBean = data.credential
                    val secretId = credentialBean.tmpSecretId
                    val secretKey = credentialBean.tmpSecretKey
                    val token = credentialBean.sessionToken
                    val expiredTime = credentialBean.expiredTime
                    val startTime = credentialBean.startTime
                    // The server's temporary key pair, session token and validity times are handed
                    // to the provider the storage client uses.
                    val credentialProvider = MyCredentialProvider(secretId, secretKey, token, expiredTime, startTime)

                    val serviceConfig = CosXmlServiceConfig.Builder()
                        .setRegion(credentialBean.region)
                        .setDebuggable(Common.DEBUG)
                        .isHttps(true)
                        .builder()
                    val cosXmlService = CosXmlSimpleService(context, serviceConfig, credentialProvider)

                    val transferConfig = TransferConfig.Builder().build()
                    val transferManager = TransferManager(cosXmlService, transferConfig)

                    // The directory is listed again here; if it has emptied since the first check,
                    // the job ends as success.
                    val files = dir.listFiles()?.takeIf { it.isNotEmpty() } ?: run { flag = 0; return }
                    var resultCount = 0
                    val delFiles : ArrayList<File> = ArrayList()
                    files.forEach { file ->
                        val oriName = file.name
                        val suffixIdx = oriName.lastIndexOf(".")
                        // Example: "live.log" gives suffix ".log" and name "live", so cosPath is
                        // prefix + "live_" + millis + ".log"; a name with no dot gets an empty
                        // suffix.
                        val suffix = if (suffixIdx >= 0) oriName.substring(suffixIdx) else ""
                        val name = oriName.substring(0, oriName.length - suffix.length)
                        val cosPath = credentialBean.prefix + name + "_" + System.currentTimeMillis() + suffix
                        log.d("upload:" + file.path + "  cosPath:" + cosPath)

                        try{
                            // Uploads run asynchronously, and each file adds one to resultCount
                            // when its result arrives, whether it succeeded or failed.
                            val putObjectRequest = transferManager.upload(credentialBean.bucket, cosPath, file.path, null)
                            putObjectRequest.setCosXmlProgressListener { complete, target ->
                                log.d("upload " + file.name + " progress:" + complete)
                            }
                            putObjectRequest.setCosXmlResultListener(object : CosXmlResultListener {
                                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                                    val deleted = file.delete()
                                    log.d("upload success:" + result + " & delete:" + deleted)
                                    resultCount++
                                    delFiles.add(file)
                                    // Completion is reached once results have arrived for as many
                                    // files as the second listing found.
                                    if(resultCount >= files.size){
                                        delFiles.forEach {
                                            if (!it.delete())
                                                // A file whose delete returns false is registered
                                                // for deletion when the VM exits.
                                                it.deleteOnExit()
                                        }
                                        flag = 0
                                    }
                                }

                                // A failed file stays on disk but still counts toward completion,
                                // so the job can end as success with some uploads failed.
                                override fun onFail(
                                    request: CosXmlRequest,
                                    clientException: CosXmlClientException?,
                                    serviceException: CosXmlServiceException?
                                ) {
                                    log.d("upload fail:" + clientException + "-" + serviceException)
                                    resultCount++
                                    if(resultCount >= files.size){
                                        delFiles.forEach {
                                            it.delete()
                                        }
                                        flag = 0
                                    }
                                }
                            })
                        }catch (e : Exception){
                            log.e(e)
                            // A file whose upload throws gets no callback, so resultCount cannot
                            // reach files.size; flag 1 ends the wait as failure while other
                            // uploads may still be running.
                            flag = 1
                        }
                    }
                }

                override fun onError(msg: String?) {
                    log.e("error:"+msg)
                    // A failed credential request ends the job as failed.
                    flag = 1
                }
            })
        //等待上传结果
        while (flag == -1){}
        // Reached only after a callback has moved flag off -1; until then the empty loop above
        // spins on the worker thread without sleeping.
        resultFlag = flag
        return if(resultFlag == 0){
            Result.success()
        }else{
            Result.failure()
        }
    }
}
