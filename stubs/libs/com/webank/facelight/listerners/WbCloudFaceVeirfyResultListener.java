// Stand-in for the WeBank cloud face-verification SDK (com.webank.facelight), which no registry serves: only the members the app calls.
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceVerifyResult;

public interface WbCloudFaceVeirfyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
