/*
 * Deletes the licence entry cached in the app's external files directory, if there is one, then
 * passes the licence URL and key to the live SDK again.
 */
package com.bellevik.live.modules.main.live.anchor

import com.bellevik.live.app.App
import com.bellevik.live.config.Common
import com.tencent.rtmp.TXLiveBase

object FixTXLicence{
    fun reset(){
        //主动调用一次接口，强制刷新错误的TXLiveSDK.licence
        val file = App.context.getExternalFilesDir("TXLiveSDK.licence")
        if (file != null) {
            val exist = file.exists()
            if(exist){
                file.delete()
            }
        }

        TXLiveBase.getInstance().setLicence(
            App.context, Common.LICENCE_URL, Common.LICENCE_KEY
        )
    }
}
