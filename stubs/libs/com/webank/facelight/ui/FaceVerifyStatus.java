// Stand-in for the WeBank cloud face-verification SDK (com.webank.facelight), which no registry serves: only the members the app calls.
package com.webank.facelight.ui;

public class FaceVerifyStatus {
    /** Liveness check style: light reflection or face actions. */
    public enum Mode { REFLECTION, ACT }
}
