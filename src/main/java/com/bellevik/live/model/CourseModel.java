package com.bellevik.live.model;

/**
 * Course card (home lists, banners, course centre, search, user home page).
 * The follow button reads {@link #isFollow()}, which follows followStatus (1 = following),
 * so that writing followStatus after a follow event updates the card.
 */
public class CourseModel {
    public String subjectCode;
    public String subjectName;
    public String title;
    /** Start time, millis since the epoch. */
    public long start;
    /** 0 = not started, 1 and 2 = live, 3 = playback. */
    public int roomStatus;
    /** Views. */
    public int pv;
    public boolean isLottery;
    public Category category;
    /** 1 = paid subject. */
    public int subjectType;
    public String roomId;
    public String coverImg;
    public String roomCoverImg;
    public String levelDesc;
    public String seqno;
    public int signUpNum;
    public boolean signUp;
    public int followStatus;
    public boolean isLiveIng;
    public boolean isPlayback;
    public int screenMode;
    public LecturerModel lecturer;
    /** Home section the card is shown in (set by the app, not sent by the server). */
    public transient int courseType;

    public boolean isSignUp() {
        return signUp;
    }

    public void setSignUp(boolean signUp) {
        this.signUp = signUp;
    }

    public boolean isFollow() {
        return followStatus == 1;
    }

    public static class Category {
        public String name;
    }
}
