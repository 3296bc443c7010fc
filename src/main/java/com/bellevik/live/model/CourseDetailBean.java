/*
 * Server response for one lesson, whose data also serves as a share parameter: the IShareParam
 * getters hand share code the cover, the title and the lecturer's name and avatar. The live and
 * playback figures arrive as two LiveData records of the same shape.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;
import com.bellevik.live.utils.share.IShareParam;

/** Teacher-side course (lesson) detail, with its live and playback figures. */
public class CourseDetailBean extends BaseModel {
    public DataBean data;

    /**
     * Implements IShareParam, so this lesson data can be passed straight to code that builds a
     * share card.
     */
    public static class DataBean implements IShareParam {
        public String code;
        public String title;
        public String subjectCode;
        public String subjectName;
        public String categoryName;
        public String roomId;
        public String coverImg;
        public long startDateTime;
        public int durationId;
        public String durationStr;
        /** 0 = not started yet. */
        public int liveStatus;
        public LinkMicInfo linkMicInfo;
        public LiveData livingData;
        public LiveData playBackData;
        /** The lesson's teacher, whom the lesson's share card names. */
        public LecturerModel lecturer;

        @Override
        public String getCoverImg() {
            return coverImg;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getAnchorName() {
            // A missing lecturer yields empty strings rather than null, so share code always gets
            // a name and an avatar value.
            return lecturer == null ? "" : lecturer.name;
        }

        @Override
        public String getAnchorAvatar() {
            return lecturer == null ? "" : lecturer.avatar;
        }
    }

    /** Paid link-mic product of the lesson. */
    public static class LinkMicInfo {
        public String productId;
        public String productRemark;
    }

    public static class LiveData {
        public int viewCnt;
        public int callLikeCnt;
        public int rewardUv;
        public int followerCnt;
        /** In fen. */
        public int rewardAmount;
        public int commentUserNum;
    }
}
