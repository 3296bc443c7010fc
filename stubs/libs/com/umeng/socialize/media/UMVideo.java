// Stand-in for the Umeng Share SDK (com.umeng.socialize), which no registry serves: only the members the app calls.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
