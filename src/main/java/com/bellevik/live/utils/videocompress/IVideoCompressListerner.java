/*
 * Callbacks for one compression run. QiNiuVideoCompressUtil calls startCompress, then either
 * otherError, or compressProgress(100) followed by compressSuccess.
 */
package com.bellevik.live.utils.videocompress;

/**
 * Progress and outcome of a video compression.
 */
public interface IVideoCompressListerner {
    void startCompress();

    void compressProgress(float progress);

    void compressSuccess(int compressTime, String savePath, String compressFileSize);

    void srcDstSameFilePathSame(String errMsg);

    void onNoVideoTrack(String errMsg);

    void lowMemory(String errMsg);

    void otherError(int errorCode);

    void cancleCompress();
}
