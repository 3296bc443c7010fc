/*
 * Checks whether a newer build of the app exists and, if so, starts the update library's download
 * dialog; otherwise it may ask for a hot patch. With request=true, checkUpdate fetches a JSON
 * version config, parses it into two VersionModel entries stored on the shared singleton, then
 * calls itself with request=false. The local branch picks one entry by flag, compares its codes
 * with the installed version code, and either configures DownloadManager or falls through to
 * checkSophix. Until a fetch succeeds, both entries stay null and the comparison uses an empty
 * VersionModel.
 */
package com.bellevik.live.manager

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnButtonClickListener
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import com.azhon.appupdate.manager.DownloadManager
import com.azhon.appupdate.utils.ApkUtil
import com.google.gson.Gson
import com.bellevik.live.R
import com.bellevik.live.app.ActivityStack
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.VersionModel
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.SharePreferenceUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.log.LogUtils
import com.taobao.sophix.SophixManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VersionManager : OnButtonClickListener {

    /**
     * Only these three values select a config; any other flag leaves the model as VersionModel()
     * built it.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class UpdateFlags {
        companion object {
            const val ALL = 0
            const val USER = 1
            const val LECTURER = 2
        }
    }

    /**
     * Written by the fetch in checkUpdate and read by the local branch, so values persist between
     * checks.
     */
    var androidCheck:VersionModel?=null
    var androidCheckLec:VersionModel?=null

    companion object {
        /**
         * Created eagerly; manager and getManager() return this same object, and the JvmName keeps
         * the property getter from clashing with getManager() on the JVM.
         */
        private val instance = VersionManager()
        @get:JvmName("managerProperty")
        val manager get() = instance

        fun getManager() = instance
    }

    /**
     * Progress callbacks are received but ignored.
     */
    private val listenerAdapter: OnDownloadListenerAdapter = object : OnDownloadListenerAdapter() {
        override fun downloading(max: Int, progress: Int) {
        }
    }

    fun checkUpdate(
        @UpdateFlags flag: Int = UpdateFlags.ALL,
        auto: Boolean = true,
        request: Boolean = false
    ) {
        if (request) {
            ApiRetrofit.getInstance().getApiServer().getVersionConf(HttpParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<BaseDataModel<String>?>(null, false) {

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        ToastUtil.showToast("版本检查错误：[$errorCode]$errorMsg")
                    }

                    override fun onError(msg: String) {
                        ToastUtil.showToast("版本检查错误：$msg")
                    }

                    override fun onSuccess(bean: BaseDataModel<String>?) {
                        bean?.data?.let {
                            try {
                                // A parse failure is swallowed, keeping any earlier values, and
                                // the local check below still runs.
                                val versionConf= Gson().fromJson(it,Data::class.java)
                                manager.androidCheck = versionConf.androidCheck
                                manager.androidCheckLec = versionConf.androidCheckLec
                            }catch (e:Exception){}
                        }
                        // Runs only after a successful response; on either onError path no local
                        // comparison happens.
                        checkUpdate(flag,auto,false)
                    }
                })
        }else{
            val activity: Activity? = ActivityStack.currentActivity()

            val model = VersionModel()
            // UpdateFlags.ALL is the mode that picks between the two configs.
            if(flag==UpdateFlags.ALL){
                // A null entry counts as -1. Example: both mins 10, user new 15, lecturer new 12,
                // so the user entry wins; tied new codes pick the lecturer entry.
                if((androidCheck?.minVersionCode?:-1)==(androidCheckLec?.minVersionCode?:-1)){
                    if((androidCheck?.newVersionCode?:-1) > (androidCheckLec?.newVersionCode?:-1)){
                        androidCheck?.copyTo(model)
                        LogUtils.e("min= androidCheck")
                    }else{
                        androidCheckLec?.copyTo(model)
                        LogUtils.e("min= androidCheckLec")
                    }
                }else{
                    // Different mins pick the lower one, e.g. 8 against 10 picks androidCheck. A
                    // missing entry's -1 is always lower, and its null-safe copyTo does nothing,
                    // leaving the model empty.
                    if((androidCheck?.minVersionCode?:-1) < (androidCheckLec?.minVersionCode?:-1)){
                        androidCheck?.copyTo(model)
                        LogUtils.e("min< androidCheck")
                    }else if((androidCheck?.minVersionCode?:-1) > (androidCheckLec?.minVersionCode?:-1)){
                        androidCheckLec?.copyTo(model)
                        LogUtils.e("min> androidCheckLec")
                    }
                }
            }
            if(flag==UpdateFlags.USER){
                androidCheck?.copyTo(model)
            }
            if(flag==UpdateFlags.LECTURER){
                androidCheckLec?.copyTo(model)
            }

            // Installed code is read from the current activity; e.g. installed 11, new 13 shows
            // the dialog.
            val showUpdate = model.newVersionCode > ApkUtil.getVersionCode(activity)

            // With installed 11 and min 12 the dialog is forced; a min of 11 is not.
            val forceUpdate = model.minVersionCode > ApkUtil.getVersionCode(activity)

            if (showUpdate) {
                val updateConfiguration: UpdateConfiguration = UpdateConfiguration()
                    //输出错误日志
                    .setEnableLog(true)
                    //下载完成自动跳动安装页面
                    .setJumpInstallPage(true)
                    //设置按钮的颜色
                    .setDialogButtonColor(Color.parseColor("#FF503C"))
                    //设置对话框强制更新时进度条和文字的颜色
                    .setDialogProgressBarColor(Color.parseColor("#FF503C"))
                    //设置按照按钮的文字颜色
                    .setDialogButtonTextColor(Color.WHITE)
                    //设置是否显示通知栏进度
                    .setShowNotification(true)
                    //设置是否提示后台下载toast
                    .setShowBgdToast(true)
                    //设置对话框按钮的点击监听
                    .setButtonClickListener(this)
                    //设置下载过程的监听
                    .setOnDownloadListener(listenerAdapter)
                updateConfiguration.setUsePlatform(true)
                updateConfiguration.setForcedUpgrade(forceUpdate)
                // A custom download manager is set only when the external cache path exists and is
                // non-empty; otherwise the library default stays.
                activity?.externalCacheDir?.path?.let{ if (!TextUtils.isEmpty(it)) {
                    updateConfiguration.setHttpManager(OKHttpDownloadManager(it))
                }}
                // setShowNewerToast(!auto) lets only a manual check show the library's up-to-date
                // toast.
                DownloadManager.getInstance(activity)
                    .setApkName("bellevik.apk")
                    .setApkUrl(model.url)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setShowNewerToast(!auto)
                    .setConfiguration(updateConfiguration)
                    .setApkVersionCode(model.newVersionCode)
                    .setApkVersionName(model.newVersion)
                    .setApkDescription(model.desc)
                    .download()
            }else{
                // Automatic checks stay silent when no update is found.
                if(!auto){
                    ToastUtil.showToast("当前是最新版本")
                }
                // Hot-patch lookup happens only when no newer APK is offered.
                checkSophix()
            }
        }
    }
    private fun checkSophix(){
        // The preference gates the query, and a timestamp is saved right after it is issued.
        if(SharePreferenceUtil.isCheckSophix()){
            SophixManager.getInstance().queryAndLoadNewPatch()
            SharePreferenceUtil.saveCheckSophixTimeStamp()
        }
    }

    override fun onButtonClick(id: Int) {

    }

    /**
     * Gson fills these by matching JSON keys to the property names.
     */
    data class Data(var androidCheck: VersionModel?, var androidCheckLec: VersionModel?)
}
