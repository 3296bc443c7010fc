// Stand-in for the WeBank cloud face-verification SDK (com.webank.facelight), which no registry serves: only the members the app calls.
package com.webank.facelight.contants;

import java.io.Serializable;

public class WbFaceError implements Serializable {
    private final String reason;

    public WbFaceError(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
