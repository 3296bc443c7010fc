/*
 * Config holder for lists of live and replay titles plus a description and an icon; the getters
 * return the stored lists themselves.
 */
package com.bellevik.live.modules.main.live.audience.model;

import java.util.ArrayList;

public class ApolloConfigModel {

    private ArrayList<String> liveTitle;  //直播文案
    private ArrayList<String> replayTitle;//回放文案
    private String desc;
    private String icon;
    private String url;
    private Integer paytime;


    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public ArrayList<String> getLiveTitle() {
        return liveTitle;
    }

    public ArrayList<String> getReplayTitle() {
        return replayTitle;
    }
}
