package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

/** Temporary COS upload credential and where to put the files. */
public class CosResultBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        /** Code of the post (vlog) the uploads belong to. */
        public String vlogCode;
        public CredentialBean credential;

        public static class CredentialBean {
            public String tmpSecretId;
            public String tmpSecretKey;
            public String sessionToken;
            /** Seconds since the epoch. */
            public long startTime;
            public long expiredTime;
            public String bucket;
            public String region;
            /** Key prefix the uploads go under. */
            public String prefix;
        }
    }
}
