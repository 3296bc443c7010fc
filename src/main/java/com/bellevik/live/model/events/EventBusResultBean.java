/*
 * Mutable holder for four string values and a success flag, each with a plain getter and setter.
 * Nothing is validated, so every string stays null and the flag false until it is set.
 */
package com.bellevik.live.model.events;

public class EventBusResultBean {
    private String weiXinCode;
    private boolean isSuccess;
    private String postCode;
    private String roomId;
    private String code;

    public String getWeiXinCode() {
        return weiXinCode;
    }

    public void setWeiXinCode(String weiXinCode) {
        this.weiXinCode = weiXinCode;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * The parameter is named success but is stored in isSuccess, so isSuccess() returns exactly
     * the last value passed here.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
