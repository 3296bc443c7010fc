package com.bellevik.live.model;

/** Face-verification request sent by a web page through the JS bridge. */
public class FaceIdentifyBean {
    private String bizType;
    private String url;
    private String idNo;
    private String name;
    private String phone;

    public String getBizType() {
        return bizType;
    }

    public String getUrl() {
        return url;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
