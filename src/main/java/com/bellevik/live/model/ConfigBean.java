package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;
import com.bellevik.live.modules.main.live.audience.model.RoomLevelModel;

import java.util.List;
import java.util.Set;

/** App configuration fetched at start. */
public class ConfigBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        /** Login methods offered on the login page. */
        public Set<String> auth;
        /** Fan levels of live rooms. */
        public List<RoomLevelModel> fansTag;
    }
}
