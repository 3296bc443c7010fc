/*
 * Holds one work entry: the moment's content and counters, its author, its tags and the viewer's
 * like and relation state. Liked, the counts and the audio playback fields are mutable and can
 * change in place. Audio.initAudio fills a missing duration from the audio URL.
 */
package com.bellevik.live.model

data class WorksModel(
    var liked: Boolean = false,
    val momentInfo: MomentInfo?,
    @UserProfileModel.Relation
    var relationType: String? = "noth",
    val seqno: String = "",
    val tagList: List<Tag>?,
    val type: String?,
    val userInfo: WorksUserModel?
) {
    /**
     * 动态详情
     */
    data class MomentInfo(
        val audio: Audio?,
        var commentCnt: Long = 0,
        val createTime: Long = 0,
        val img: List<String>?,
        var likeCnt: Long = 0,
        val momentId: String = "",
        var shareCnt: Long = 0,
        val text: String?,
        val video: Video?
    ) {
        data class Video(
            val coverImg: String = "",
            val duration: Int = 0,
            val url: String = ""
        )

        data class Audio(
            var duration: Int = 0,
            val url: String = "",
            var isPlay: Boolean = false,
            var currentPosition: Long = 0
        ) {
            fun initAudio() {
                // A positive duration is kept, so the URL is only read when duration is zero or
                // negative.
                if (duration > 0) return

                try {
                    // the file name between the last "/" and the last "." is read as the duration
                    val startIndex = url.lastIndexOf("/")
                    val endIndex = url.lastIndexOf(".")
                    if (startIndex != -1 && endIndex != -1) {
                        // For url ".../15.mp3" this gives 15; a non-numeric name, or a last "."
                        // before the last "/", throws and is caught, leaving duration unchanged.
                        duration = url.substring(startIndex + 1, endIndex).toInt()
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    data class Tag(
        val lecCode: String?,
        val referId: String?,
        val subjectCode: String?,
        val tagName: String?,
        val tagType: Int?
    )
}
