/*
 * Holds a paid subject and implements IShareParam so it can be shared: getTitle gives subjectName,
 * and the anchor name and avatar come from lecturer.
 */
package com.bellevik.live.model;

import com.bellevik.live.utils.share.IShareParam;

import java.util.List;

/** Paid subject (class) detail; shared as a course detail card. */
public class SubjectInfoBean implements IShareParam {
    public String subjectCode;
    public String subjectName;
    public String productId;
    public String postCode;
    /** In fen. */
    public int price;
    public int signUpNum;
    /**
     * Stored next to signUpNum; nothing here compares the two or limits sign-ups.
     */
    public int maxSignUpNum;
    public boolean signUp;
    public String levelDesc;
    public LecturerModel lecturer;
    public List<TimePeriod> timePeriod;

    public boolean isSignUp() {
        return signUp;
    }

    @Override
    public String getTitle() {
        return subjectName;
    }

    @Override
    public String getAnchorName() {
        // A missing lecturer gives an empty string, but a lecturer whose name is null still gives
        // null.
        return lecturer == null ? "" : lecturer.name;
    }

    @Override
    public String getAnchorAvatar() {
        return lecturer == null ? "" : lecturer.avatar;
    }

    public static class TimePeriod {
        public String timeStr;
    }
}
