/*
 * Holds a push URL and a set of playback URLs, one per streaming protocol, with empty strings as
 * defaults. The playback set is created on demand so readers always get an object.
 */
package com.bellevik.live.modules.main.live.audience.model;

public class PlaySafeUrlModel {
    private PlaySafeUrlMap playSafeUrlMap;
    private String pushSafeUrl = "";

    public PlaySafeUrlMap getPlaySafeUrlMap() {
        // Lazily creates an empty map, so callers get a non-null map even when none was set or it
        // was set to null.
        if(playSafeUrlMap == null) {
            playSafeUrlMap = new PlaySafeUrlMap();
        }
        return playSafeUrlMap;
    }

    public void setPlaySafeUrlMap(PlaySafeUrlMap playSafeUrlMap) {
        this.playSafeUrlMap = playSafeUrlMap;
    }

    public String getPushSafeUrl() {
        return pushSafeUrl;
    }

    public void setPushSafeUrl(String pushSafeUrl) {
        this.pushSafeUrl = pushSafeUrl;
    }

    /**
     * One URL slot per protocol (RTMP, FLV, UDP and HLS). Each starts empty and has a plain getter
     * and setter.
     */
    public static class PlaySafeUrlMap {

        private String RTMP = "";
        private String FLV = "";
        private String UDP = "";
        private String HLS = "";

        public String getRTMP() {
            return RTMP;
        }

        public void setRTMP(String RTMP) {
            this.RTMP = RTMP;
        }

        public String getFLV() {
            return FLV;
        }

        public void setFLV(String FLV) {
            this.FLV = FLV;
        }

        public String getUDP() {
            return UDP;
        }

        public void setUDP(String UDP) {
            this.UDP = UDP;
        }

        public String getHLS() {
            return HLS;
        }

        public void setHLS(String HLS) {
            this.HLS = HLS;
        }

    }

}
