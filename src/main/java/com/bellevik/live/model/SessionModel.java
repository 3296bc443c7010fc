package com.bellevik.live.model;

/** Login session kept by SessionManager. userType 1 = lecturer. */
public class SessionModel {
    private String sessionId;
    private String userId;
    private int userType;
    private boolean completeGuide;

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    /** Marks the new-user guide as done. */
    public void setCompleteGuide() {
        completeGuide = true;
    }
}
