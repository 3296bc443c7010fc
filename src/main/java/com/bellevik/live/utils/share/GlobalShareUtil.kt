/*
 * Builds a share card for one card type and sends it through ShareUtil, either as a mini-program
 * share or as a web link to the download page. share first writes uid and channel into the
 * caller's map. It then sets the shared fields miniPath, imagePath and title from the card type
 * and normalises any room id. Next it appends every map entry as a query parameter to both the
 * mini path and the download URL. Because the fields live on the singleton, a branch that skips
 * its model block when model is null leaves imagePath and title as an earlier call set them.
 */
package com.bellevik.live.utils.share

import android.app.Activity
import com.bellevik.live.R
import com.bellevik.live.config.Common
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.Utils
import com.bellevik.live.utils.log.LogUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

object GlobalShareUtil {

    private var miniPath = ""
    private var title = ""
    /**
     * Typed Any because it holds either a drawable resource id (Int) or an image URL String, and
     * it is passed to ShareUtil unchanged.
     */
    private var imagePath: Any = ""

    /**
     * @param isShareMini 是否分享小程序，默认分享h5
     */
    fun < T : IShareParam> share(
        mAct: Activity?,
        map: MutableMap<String, String>,
        platform: SHARE_MEDIA = SHARE_MEDIA.WEIXIN,
        @ActionCardTypeEnum cardType: Int,
        model: T? = null,
        isShareMini  : Boolean = false,
        mUMShareListener: UMShareListener? = null
    ) {
        // Begins as the download URL and becomes the web share link once the loop below appends
        // the map entries.
        var sharePath : String = Common.SHARE_URL_DOWNLOAD
        val uid: String? = UserManager.getManager().userInfo.userId
        var roomId = ""

        // The caller's map is changed in place: uid (empty string when there is no user id) and
        // channel overwrite any existing values. This ensures the loop below always appends at
        // least these two parameters.
        map["uid"] = uid ?: ""
        map["channel"] = "Android"

        when (cardType) {
            ActionCardTypeEnum.TYPE_LIVE_LOOK,
            ActionCardTypeEnum.TYPE_LIVING_ATTENTION,
            ActionCardTypeEnum.TYPE_UNLIVE_HALF_SCREEN -> {
                //正在看，直播中提醒提升次数, 非直播中半屏
                miniPath = ActionMiniPathEnum.SWIPER_LIVE_LOOK
                // With a model, the cover URL is watermarked, e.g. cover.jpg becomes
                // cover.jpg?watermark/1/image/<encoded>/gravity/center, and the title is built
                // from the model's title and room page views.
                model?.let {
                    imagePath = generateMark(it.coverImg)
                    title = RandomTitleUtil.getLiveHalfScreenRandomTitle(it.title,it.roomPv)
                }
            }
            ActionCardTypeEnum.TYPE_STUDY_REPORT -> {
                miniPath = ActionMiniPathEnum.SCHEDULE
                model?.let {
                    imagePath =  R.drawable.icon_study_report
                    title = RandomTitleUtil.getStudyReportRandomTitle(it.dayTime)
                }
            }
            ActionCardTypeEnum.TYPE_UGC -> {
                miniPath = ActionMiniPathEnum.UGC
                imagePath =  R.drawable.icon_share_drift_bottle
                title = RandomTitleUtil.getDriftBottleRandomTitle()
            }
            ActionCardTypeEnum.TYPE_POST_WORK -> {
                miniPath = ActionMiniPathEnum.WORK_POST_SUCCESS
                imagePath =  R.drawable.icon_work_post_share
                title = RandomTitleUtil.getWorkDetailRandomTitle()
            }
            // These three dialog cases point to the teacher discussion group and use the anchor's
            // avatar and name.
            ActionCardTypeEnum.TYPE_LIVING_END ,
            ActionCardTypeEnum.TYPE_NO_LIVING ,
            ActionCardTypeEnum.TYPE_NO_LIVING_SCHEDULE -> {
                //对话框内，结束,提升次数
                miniPath = ActionMiniPathEnum.TEACHER_DISCUSS_GROUP
                model?.let {
                    imagePath = it.anchorAvatar
                    title = RandomTitleUtil.getLiveHalfScreenFollowTeacherRandomTitle(it.anchorName)
                }
            }
            ActionCardTypeEnum.TYPE_LIVING_PLAY_BACK -> {
                miniPath = ActionMiniPathEnum.LIVE_PLAY_BACK
                model?.let {
                    imagePath = it.coverImg
                    title = RandomTitleUtil.getLiveHalfScreenFollowTeacherRandomTitle(it.anchorName)
                }
            }
            ActionCardTypeEnum.TYPE_COURSE_MANAGE_PLAY_BACK -> {
                miniPath = ActionMiniPathEnum.LIVE_PLAY_BACK
                model?.let {
                    imagePath = it.coverImg
                    title = RandomTitleUtil.getLiveHalfScreenFollowTeacherRandomTitle(it.anchorName)
                }
            }
            ActionCardTypeEnum.TYPE_THANKS_TEACHER -> {
                miniPath = ActionMiniPathEnum.TEACHER_DISCUSS_GROUP
                model?.let {
                    imagePath = it.anchorAvatar
                    title = RandomTitleUtil.getLiveHalfScreenFollowTeacherRandomTitle(it.anchorName)
                }
            }
            ActionCardTypeEnum.TYPE_WORK_DETAIL -> {
                miniPath = ActionMiniPathEnum.WORK_DETAIL
                imagePath =  R.drawable.icon_share_work_detail
                title = RandomTitleUtil.getWorkDetailRandomTitle()
            }
            ActionCardTypeEnum.TYPE_COURSE_DETAIL -> {
                miniPath = ActionMiniPathEnum.COURSE_CENTER_DETAIL
                model?.let {
                    imagePath = it.anchorAvatar
                    title = RandomTitleUtil.getCourseDetailTitle(it.anchorName,it.title)
                }
            }
            ActionCardTypeEnum.TYPE_ANCHOR_LIVE -> {
                miniPath = ActionMiniPathEnum.SWIPER_LIVE_LOOK
                model?.let {
                    imagePath = generateMark(it.coverImg)
                    title = RandomTitleUtil.getAnchorLiveTitle()
                }
            }
            ActionCardTypeEnum.TYPE_LIVE_CHOOSE_MUSIC -> {
                miniPath = ActionMiniPathEnum.SWIPER_LIVE_LOOK
                model?.let {
                    imagePath = generateMark(it.coverImg)
                    title = it.title
                }
            }
            ActionCardTypeEnum.TYPE_LIVE_LOTTERY -> {
                miniPath = ActionMiniPathEnum.SWIPER_LIVE_LOOK
                model?.let {
                    imagePath = R.drawable.ic_live_lottery_share
                    title = it.title
                }
            }
            else -> {
                // Codes with no branch clear the title and assign no path or image.
                title = ""
            }
        }

        // Any of the three key spellings starts normalisation; without one, the map is left as it
        // is.
        if (map.keys.contains("roomId") || map.keys.contains("roomID") || map.keys.contains("roomid")) {
            // Precedence is roomID, then roomid, then roomId, so with roomID="9" and roomId="4"
            // the value used is "9".
            roomId = map["roomID"] ?: map["roomid"] ?: (map["roomId"] ?: "")
            //小程序房间id需要加room_
            if(isShareMini){
                // Mini shares need the prefix, e.g. "42" becomes "room_42".
                if(!roomId.startsWith("room_")){
                    roomId = "room_$roomId"
                }
            }else{
                if(roomId.startsWith("room_")){
                    // Web shares drop it: "room_42" splits into "" and "42", and index 1 keeps
                    // "42".
                    roomId = roomId.split("room_")[1]
                }
            }
            // After this step all three keys hold the same value, so each one is appended as its
            // own query parameter.
            map["roomId"] = roomId
            map["roomID"] = roomId
            map["roomid"] = roomId
        }

        // Entries are appended in the map's own iteration order.
        for (key in map.keys) {
            // The contains check adds '?' before the first parameter and '&' after it, e.g.
            // pages/ugc/ugc with uid=7 and channel=Android gives
            // pages/ugc/ugc?uid=7&channel=Android. It also lets a base URL that already has a
            // query continue with '&'.
            miniPath += (if (miniPath.contains("?")) "&" else "?")
            sharePath += (if (sharePath.contains("?")) "&" else "?")
            miniPath += key + "=" + map[key]
            sharePath += key + "=" + map[key]
            LogUtils.e("分享：$miniPath")
        }

        if (isShareMini) {
            // 按卡片类型选择来源标记
            val ribbonSource = when (cardType) {
                // Live, playback and teacher-dialog card types get one ribbon_source code and
                // every other type gets the second code. Both values are passed on unchanged.
                ActionCardTypeEnum.TYPE_LIVE_LOOK,
                ActionCardTypeEnum.TYPE_COURSE_MANAGE_PLAY_BACK,
                ActionCardTypeEnum.TYPE_ANCHOR_LIVE,
                ActionCardTypeEnum.TYPE_LIVING_ATTENTION,
                ActionCardTypeEnum.TYPE_LIVING_END,
                ActionCardTypeEnum.TYPE_NO_LIVING,
                ActionCardTypeEnum.TYPE_NO_LIVING_SCHEDULE,
                ActionCardTypeEnum.TYPE_LIVING_PLAY_BACK,
                ActionCardTypeEnum.TYPE_THANKS_TEACHER -> "IbABvuaa"
                else -> "A3Un6baa"
            }
            // The extra parameters start with '&' because the loop has already added '?' (the map
            // always holds uid and channel). The platform argument is not used on this path.
            ShareUtil.miniShare(mAct, imagePath, title, "$miniPath&channel=5RH0&ribbon_source=$ribbonSource", "YOUR_MINI_PROGRAM_ID", mUMShareListener)
        } else {
            LogUtils.e("h5分享：$sharePath")
            // The web path passes the caller's platform, and the fixed description text is
            // supplied inside shareAppDownload.
            shareAppDownload(mAct, sharePath, title, imagePath, platform, mUMShareListener)
        }
    }

    /**
     * 普通分享
     */
    fun shareAppDownload(activity: Activity?, sharePath: String, title: String?, imageUrl: Any?, platform: SHARE_MEDIA, mUMShareListener: UMShareListener? = null) {
        // With a null activity nothing is shared, and ShareUtil is never reached, so it cannot
        // call the listener.
        activity?.let {
            ShareUtil.shareWeb(it,sharePath, title, "学知识交朋友，2.5亿人的学习好伙伴；创造快乐、分享快乐，欢迎来体验", imageUrl, platform, mUMShareListener)
        }
    }

    /**
     * 给图片地址加上居中水印参数
     */
    private fun generateMark(imageUrl: String): String {
        // The watermark image address is Base64-encoded by Utils.getBase64String and placed
        // between fixed path segments that are appended to imageUrl exactly as given.
        return imageUrl + "?watermark/1/image/" +
                Utils.getBase64String("http://images.example/micro/audience/aAudiocenter.png") +
                "/gravity/center"
    }
}
