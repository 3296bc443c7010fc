package com.bellevik.live.model;

/** Share request sent by a web page through the JS bridge. shareMedia 1 = WeChat friends. */
public class ShareBean {
    private String title;
    private String desc;
    private String url;
    private String img;
    private int shareType;
    private int shareMedia;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public int getShareType() {
        return shareType;
    }

    public int getShareMedia() {
        return shareMedia;
    }
}
