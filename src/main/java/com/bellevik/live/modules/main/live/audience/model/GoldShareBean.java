/*
 * Plain string holder for an invite share whose fields stay null until set; LiveFloatingPresenter
 * hands an instance to the view only when the response actually carried one.
 */
package com.bellevik.live.modules.main.live.audience.model;

/**
 * 赚金币分享内容：shareType 为 "poster" 时 shareUrl 是海报图片地址，否则是网页链接
 */
public class GoldShareBean {
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    /**
     * generatePoster sends either "poster" or "link" as the request's shareType.
     */
    private String shareType;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
