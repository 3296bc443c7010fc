/*
 * Debug player for trying a stream URL with the Tencent TXLivePlayer. onCreate builds one player
 * bound to video_view, fixes its cache settings and prefills the URL field. The Play button then
 * validates the trimmed URL, picks a play type from its scheme and extension, and starts playback
 * on that same player. The player is also kept in a field so onDestroy can stop it and release the
 * video view.
 */
package com.bellevik.live.debug

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import com.bellevik.live.R
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.log.Log
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView

class DebugVideoActivity : AppCompatActivity() {

    private val log = Log(javaClass.simpleName)

    /**
     * Nullable so onDestroy can drop it. The click handler uses the local reference captured in
     * onCreate instead.
     */
    private var player: TXLivePlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_debug_video)

        val mTXLivePlayer = TXLivePlayer(this)
        player = mTXLivePlayer
        mTXLivePlayer.setPlayerView(findViewById(R.id.video_view))
        mTXLivePlayer.enableHardwareDecode(true)
        mTXLivePlayer.setRenderRotation(0)

        val config = TXLivePlayConfig()
        // Auto adjustment is turned off so the player keeps the fixed cache time set on the next
        // line.
        config.setAutoAdjustCacheTime(false)
        config.setCacheTime(5f)
        mTXLivePlayer.setConfig(config)

        findViewById<EditText>(R.id.url).setText("http://APP_ID.vod2.myqcloud.com/VOD_SUB_APP/FILE_ID/playlist_eof.m3u8?t=603f76a8&rlimit=5&us=4cc470ba39cc40ad&sign=SIGN_PLACEHOLDER")

        findViewById<Button>(R.id.play).setOnClickListener { view ->
            val url = findViewById<EditText>(R.id.url).text.toString()
            var playUrl: String = url.trim()
            if (TextUtils.isEmpty(playUrl) || !playUrl.startsWith("http://") && !playUrl.startsWith("https://") && !playUrl.startsWith("rtmp://") && !playUrl.startsWith("/")) {
                ToastUtil.showToast("播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式和本地播放方式!")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                // Each rejection tracks the click itself because return skips the tracking call at
                // the end of the handler.
                return@setOnClickListener
            }

            // player types as passed to TXLivePlayer.startPlay
            val playType: Int
            if (playUrl.startsWith("http://") || playUrl.startsWith("https://")) {
                if (playUrl.contains(".flv")) {
                    playType = 2
                } else if (playUrl.contains(".m3u8")) {
                    playType = 3
                } else if (playUrl.toLowerCase().contains(".mp4")) {
                    playType = 4
                } else if (playUrl.toLowerCase().contains(".mp3")) {
                    playType = 6
                } else {
                    ToastUtil.showToast("播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式和本地播放方式!")
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@setOnClickListener
                }
            } else if (playUrl.startsWith("rtmp://")) {
                playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP
            } else if (playUrl.startsWith("/")) {
                if (playUrl.contains(".mp4") || playUrl.contains(".flv")) {
                    playType = 6
                } else {
                    ToastUtil.showToast("播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式和本地播放方式!")
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@setOnClickListener
                }
            } else {
                ToastUtil.showToast("播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式和本地播放方式!")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }

            mTXLivePlayer.startPlay(playUrl, playType)

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    override fun onDestroy() {
        // Playback stops before the view is destroyed, and super.onDestroy runs last, after both
        // are released.
        player?.stopPlay(true)
        player = null
        findViewById<TXCloudVideoView>(R.id.video_view).onDestroy()
        super.onDestroy()
    }
}
