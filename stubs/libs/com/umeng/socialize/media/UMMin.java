// Stand-in for the Umeng Share SDK (com.umeng.socialize), which no registry serves: only the members the app calls.
package com.umeng.socialize.media;

/** A WeChat mini program card; url is the web page shown where mini programs are not supported. */
public class UMMin extends BaseMediaObject {
    private String path;
    private String userName;

    public UMMin(String url) {
        super(url);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
