/*
 * Reads invite-share data from the clipboard. The first clip item is parsed as a JSON ClipBean,
 * and if it is tagged "bellevik" its content is decrypted with AESUtil and parsed as an
 * OpenInstallShareBean. dealClip reports the invite relation to the server, sends an analytics
 * event, opens the screen named by path and then clears the clipboard. trackClipEvent reports the
 * same relation under another event name, but it neither opens a screen nor clears the clipboard.
 * Exceptions are caught and printed instead of being thrown.
 */
package com.bellevik.live.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.bellevik.live.app.App
import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.ClipBean
import com.bellevik.live.model.OpenInstallShareBean
import com.bellevik.live.modules.main.course.buy.PaidCourseDetailActivity
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.log.LogUtils
import com.bellevik.live.utils.shence.SensorsUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

object ClipUtil {

    fun dealClip(mContext: Context) {
        try {
            val clipText = getClipText()
            // A clip with the HS_JG_ prefix is cleared without being parsed.
            if (clipText != null && clipText.startsWith("HS_JG_")) {
                clearClip()
                return
            }
            // Only clips marked "bellevik" with non-empty content are decrypted and routed. The
            // clipboard is cleared only after that, so other clips are left in place.
            val decrypt = shareData(clipText) ?: return
            dealData(mContext, decrypt)
            clearClip()//清除已处理的剪切板
        } catch (e: Exception) {
            // An exception from reading, parsing or decrypting lands here before clearClip runs,
            // so the clip stays in place. Failures inside dealData are caught there, so clearing
            // still happens after them.
            e.printStackTrace()
        }
    }

    /**
     * The decrypted share data of a clip that parses into a ClipBean marked "bellevik" with
     * non-empty content, or null for any other clip.
     */
    private fun shareData(clipText: String?): String? {
        val clipBean = GsonUtil.gsonToBean(clipText, ClipBean::class.java) ?: return null
        val content = clipBean.content
        if (clipBean.isFrom != "bellevik" || content.isNullOrEmpty()) {
            return null
        }
        // The decryption key is a fixed literal, so only clips encrypted with that same key
        // decode.
        return AESUtil.decrypt(content, "HSAES6TG67JHGDVB")
    }

    /**
     * The server call and analytics event run before any routing, and they run even when path is
     * empty. mContext is used only to open the paid-course screen.
     */
    private fun dealData(mContext: Context, appData: String) {
        try {
            val shareBean: OpenInstallShareBean = GsonUtil.gsonToBean(appData, OpenInstallShareBean::class.java)
            inviteRelation(shareBean.uid, shareBean.channel)
            val jsonObject = JSONObject()
            jsonObject.put("inviteUserId", shareBean.uid)
            jsonObject.put("channel", shareBean.channel)
            // Adds the logged-in user's id, so this event carries both the inviter and the current
            // user.
            jsonObject.put("userId", UserManager.manager.userInfo.userId)
            SensorsUtil.touchClickEvent("inviteLoginSuccess", jsonObject)
            // A null, empty or unlisted path opens nothing; the invite is still reported.
            if (!shareBean.path.isNullOrEmpty()) {
                when (shareBean.path) {
                    "workDetail" -> { //作品详情
                        RouterManager.toWorkPostDetailsActivity(shareBean.postCode, -1)
                    }
                    "personalCenter" -> { //个人主页 
                        RouterManager.toUserHomePageActivity(shareBean.lecCode, "open_install_share")
                    }
                    "chargeDetail" -> { //付费课程
                        PaidCourseDetailActivity.startThisActivity(mContext, shareBean.subjectCode)
                    }
                    "liveRoom" -> { 
                        RouterManager.toLiveActivity(shareBean.lecCode, shareBean.roomId, "", "openInstallShare", -1)
                    }
                }
            }
        } catch (e: Exception) {
            // Parse and routing errors are logged and swallowed, so dealClip still clears the
            // clipboard afterwards.
            LogUtils.e("异常--->${e.message}")
            e.printStackTrace()

        }
    }


    /**
     * Reports like dealClip but fires inviteEnterAPP and sends no userId. It leaves the clipboard
     * untouched, so a later dealClip still finds the clip and calls inviteRelation again.
     */
    fun trackClipEvent() {
        try {
            // getClipText returns an empty string rather than null when there is nothing to read.
            // The clipboard is read a second time on the next line.
            if (getClipText().isEmpty()) {
                return
            }
            val decrypt = shareData(getClipText()) ?: return
            val shareBean: OpenInstallShareBean = GsonUtil.gsonToBean(decrypt, OpenInstallShareBean::class.java)
            inviteRelation(shareBean.uid, shareBean.channel)
            val jsonObject = JSONObject()
            jsonObject.put("inviteUserId", shareBean.uid)
            jsonObject.put("channel", shareBean.channel)
            SensorsUtil.touchClickEvent("inviteEnterAPP", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //获取剪切板数据
    private fun getClipText(): String {
        // Only the first item of the primary clip is read. The method returns an empty string in
        // these cases: no clipboard service, no clip, zero items, empty text or any exception.
        try {
            val cm = (App.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)
            if (cm != null && cm.hasPrimaryClip() && cm.primaryClip!!.itemCount > 0) {
                val item = cm.primaryClip!!.getItemAt(0)
                val tempData = item.text.toString()
                if (tempData.isNotEmpty()) {
                    return tempData
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    //清除剪切板
    private fun clearClip() {
        try {
            val cm = (App.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)
            // With no service or no current clip, nothing changes.
            if (cm != null) {
                if (cm.primaryClip != null) {
                    // The current clip is set again and then replaced by an empty plain-text clip.
                    // After that, the old content no longer reads back as the primary clip.
                    cm.setPrimaryClip(cm.primaryClip!!)
                    val clipData: ClipData = ClipData.newPlainText("", "")
                    cm.setPrimaryClip(clipData)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the IO scheduler and delivers on the main thread. Both outcomes are ignored, so
     * callers get no signal of success. Null ids are passed to HttpParam as they are.
     */
    fun inviteRelation(invitaionId: String?, channel: String?) {
        val param = HttpParam().apply {
            put("inviteUserId", invitaionId)
            put("channel", channel)
        }
        ApiRetrofit.getInstance().apiServer.inviteRelation(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<BaseModel?>(null, false) {
                override fun onSuccess(o: BaseModel?) {
                }

                override fun onError(msg: String) {
                }
            })
    }


}
