package com.bellevik.live.modules.main.live.common.controller

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle

import com.bellevik.live.modules.main.live.common.mlvb.IMLVBLiveRoomListener
import com.bellevik.live.modules.main.live.common.mlvb.MLVBLiveRoom

/**
 * An anchor-side controller that forwards room creation, co-anchor, PK, kick and pusher commands
 * to the inherited mMLVBLiveRoom. Every command does nothing when that room is null. createRoom
 * turns room callbacks into ROOM_PUSHER events, or passes errors on with the API type added.
 * setWatermark places the image at one of four randomly chosen positions.
 */
class MLVBAnchorController(context: Context) : MLVBController(context) {

    fun createRoom(roomID: String?) {
        mMLVBLiveRoom?.createRoom(roomID, "", object : IMLVBLiveRoomListener.CreateRoomCallback {
            override fun onPusherSuccess(roomID: String?) {
                // Pusher success sends 2 and room success sends 1, so listeners can tell these two
                // stages apart by the value.
                dispatchEvent(RoomEvent.ROOM_PUSHER, 2)
            }

            override fun onError(apiType: Int, errCode: Int, errInfo: String?) {
                // The API type goes into a Bundle under "apiType", so the shared onError handler
                // learns which call failed along with the code and the message.
                val bundle = Bundle()
                bundle.putInt("apiType", apiType)
                onError(errCode, errInfo, bundle)
            }

            override fun onSuccess(roomID: String) {
                dispatchEvent(RoomEvent.ROOM_PUSHER, 1)
            }
        })
    }

    /**
     * 主播同意或者拒绝观众连线请求
     */
    fun responseJoinAnchor(userID: String?, agree: Boolean, reason: String?) {
        mMLVBLiveRoom?.responseJoinAnchor(userID, agree, reason)
    }

    /**
     * 双主播加入时，管理者触发同意
     */
    fun responseRoomPK(
        userID: String?,
        agree: Boolean,
        reason: String?,
        cb: IMLVBLiveRoomListener.ResponseRoomPKCallback? = null
    ) {
        mMLVBLiveRoom?.responseRoomPK(userID, agree, reason, cb)
    }

    /**
     * 双主播离开
     */
    fun quitRoomPK(cb: IMLVBLiveRoomListener.QuitRoomPKCallback?) {
        mMLVBLiveRoom?.quitRoomPK(cb)
    }

    /**
     * 踢人下麦
     */
    fun kickoutJoinAnchor(userID: String?) {
        mMLVBLiveRoom?.kickoutJoinAnchor(userID)
    }

    /**
     * 停止推画面推流
     */
    fun stopPusher() {
        mMLVBLiveRoom?.stopPusher()
    }

    /**
     * 踢人出房间
     */
    fun kickOutRoom(userID: String) {
        mMLVBLiveRoom?.kickOutRoom(userID)
    }

    /**
     * 设置水印，位置随机
     */
    fun setWatermark(image: Bitmap?) {
        // A null image does nothing; no watermark is set or cleared.
        if (image != null) {
            //随机产出数
            var x = 0.1f
            // Each axis picks index 0 or 1 on its own, so the starting values 0.1 and 0.3 are
            // always overwritten. x becomes 0.08 or 0.7 and y becomes 0.025 or 0.9, for example
            // (0.7, 0.025) when xIndex is 1 and yIndex is 0.
            val xIndex = (0..1).shuffled().take(1).first()
            if (xIndex == 0) {
                x = 0.08f
            }
            if (xIndex == 1) {
                x = 0.7f
            }
            var y = 0.3f
            val yIndex = (0..1).shuffled().take(1).first()
            if (yIndex == 0) {
                y = 0.025f
            }
            if (yIndex == 1) {
                y = 0.9f
            }
            log.d("设置水印 x:${x}-y${y}")
            // The chosen x and y are passed along with a fixed fourth argument of 0.2.
            mMLVBLiveRoom?.setWatermark(image, x, y, 0.2f)
        }

    }
}
