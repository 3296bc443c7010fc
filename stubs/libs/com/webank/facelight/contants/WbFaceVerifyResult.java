// Stand-in for the WeBank cloud face-verification SDK (com.webank.facelight), which no registry serves: only the members the app calls.
package com.webank.facelight.contants;

import java.io.Serializable;

/** Outcome of a verification: success with liveness/similarity scores and the face image, or an error. */
public class WbFaceVerifyResult implements Serializable {
    private final boolean success;
    private final String liveRate;
    private final String similarity;
    private final String userImageString;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, String liveRate, String similarity, String userImageString, WbFaceError error) {
        this.success = success;
        this.liveRate = liveRate;
        this.similarity = similarity;
        this.userImageString = userImageString;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getLiveRate() {
        return liveRate;
    }

    public String getSimilarity() {
        return similarity;
    }

    /** Base64 of the face image. */
    public String getUserImageString() {
        return userImageString;
    }

    public WbFaceError getError() {
        return error;
    }
}
