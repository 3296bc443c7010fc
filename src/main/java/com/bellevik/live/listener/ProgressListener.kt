package com.bellevik.live.listener

/**
 * onProgress reports completed and total size. onError reports a failure with a message.
 */
interface ProgressListener {
    /**
     * Progress callback
     */
    fun onProgress(completeSize: Long, totalSize: Long)

    /**
     * Error callback
     *
     * @param errorMsg error message
     */
    fun onError(errorMsg: String)
}
