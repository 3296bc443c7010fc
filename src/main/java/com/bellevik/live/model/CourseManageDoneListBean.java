/*
 * Finished lessons with a total count, each carrying its course code, room, title, view and like
 * counts and the reward amount as text.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

/** Finished lessons of a teacher, paged by seqno. */
public class CourseManageDoneListBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public int totalCount;
        public List<ResultBean> result;

        public static class ResultBean {
            /**
             * Boxed, so it can be null where an int would read as 0.
             */
            public Integer seqno;
            public String courseCode;
            public String roomId;
            public String title;
            public int roomPv;
            public int callLikeCount;
            /** In yuan. */
            public String rewardAmount;
        }
    }
}
