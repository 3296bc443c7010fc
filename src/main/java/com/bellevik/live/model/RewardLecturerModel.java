/*
 * Read-only holder for a rewarded lecturer's name, code, sequence, avatar and fans tag, all kept
 * as strings.
 */
package com.bellevik.live.model;

public class RewardLecturerModel {


    /**
     * lecName : CKH0000000053
     * lecCode : 315067500250816517530
     * seqno : 1
     * lecAvatar : null
     * fansTag : null
     */

    private String lecName;
    private String lecCode;
    /**
     * Kept as a String here, unlike the int seqno in other models.
     */
    private String seqno;
    /**
     * May be null, as in the sample above.
     */
    private String lecAvatar;
    private String fansTag;

    public String getFansTag() {
        return fansTag;
    }

    public String getLecName() {
        return lecName;
    }

    public String getLecAvatar() {
        return lecAvatar;
    }

    public String getLecCode() {
        return lecCode;
    }

    public String getSeqno() {
        return seqno;
    }
}
