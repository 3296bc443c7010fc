/*
 * Holds a room statistics response as a BaseModel envelope whose data field nests a DataBean of
 * counters and a duration. The values are filled by whatever deserializes the reply, and data
 * stays null until it is set, so callers must check getData() before reading counters.
 * LiveAnchorServer.getLiveRoomEndInfo returns this type whole.
 */
package com.bellevik.live.modules.main.live.anchor.model;

import com.bellevik.live.base.BaseModel;

public class AnchorRoomEndInfoBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each field starts at Java's zero default, so a missing value cannot be told apart from a
     * real zero.
     */
    public static class DataBean {

        /**
         * The counters are plain ints with a ceiling of 2,147,483,647, and no setter checks for
         * negative values.
         */
        private int callLikeCnt;
        private int commentUserNum;
        private int followerCnt;
        private int rewardAmount;
        private int rewardUv;
        private int viewCnt;
        /**
         * timeLength is the only long field, so its range is far wider than the int counters
         * around it.
         */
        private long timeLength;
        private int roomUv;

        public int getCallLikeCnt() {
            return callLikeCnt;
        }

        public void setCallLikeCnt(int callLikeCnt) {
            this.callLikeCnt = callLikeCnt;
        }

        public int getCommentUserNum() {
            return commentUserNum;
        }

        public void setCommentUserNum(int commentUserNum) {
            this.commentUserNum = commentUserNum;
        }

        public int getFollowerCnt() {
            return followerCnt;
        }

        public void setFollowerCnt(int followerCnt) {
            this.followerCnt = followerCnt;
        }

        public int getRewardAmount() {
            return rewardAmount;
        }

        public void setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public int getRewardUv() {
            return rewardUv;
        }

        public void setRewardUv(int rewardUv) {
            this.rewardUv = rewardUv;
        }

        public int getViewCnt() {
            return viewCnt;
        }

        public void setViewCnt(int viewCnt) {
            this.viewCnt = viewCnt;
        }

        public long getTimeLength() {
            return timeLength;
        }

        public void setTimeLength(long timeLength) {
            this.timeLength = timeLength;
        }

        public int getRoomUv() {
            return roomUv;
        }

        public void setRoomUv(int roomUv) {
            this.roomUv = roomUv;
        }
    }
}
