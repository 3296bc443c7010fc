/*
 * Plain holder for one remark on a post: its text, the remarker's name, id and avatar, an optional
 * reply target, a reply time and a sequence number. As the sample above shows, the to-fields can
 * come back as empty strings when a remark targets no one, so callers should test for empty text
 * and not just for null.
 */
package com.bellevik.live.model;

public class PostRemarkModel {


    /**
     * content : 最近何必啦啦啦啦
     * remarkType : 1
     * toName :
     * remarkAvatar :
     * toUserId :
     */

    private String content;
    private String remarkName;
    /**
     * Int code passed through as received; the sample carries 1.
     */
    private int remarkType;
    private String remarkUserId;
    /**
     * Identifier of the reply as a string; no link to seqno is made here.
     */
    private String replyCode;
    /**
     * Name of the user being replied to; empty or null when the remark isn't a reply.
     */
    private String toName;
    private String remarkAvatar;
    private String toUserId;
    /**
     * Long timestamp value stored as received.
     */
    private long replyTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public int getRemarkType() {
        return remarkType;
    }

    public void setRemarkType(int remarkType) {
        this.remarkType = remarkType;
    }

    public String getRemarkUserId() {
        return remarkUserId;
    }

    public void setRemarkUserId(String remarkUserId) {
        this.remarkUserId = remarkUserId;
    }

    public String getReplyCode() {
        return replyCode;
    }

    public void setReplyCode(String replyCode) {
        this.replyCode = replyCode;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getRemarkAvatar() {
        return remarkAvatar;
    }

    public void setRemarkAvatar(String remarkAvatar) {
        this.remarkAvatar = remarkAvatar;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    /**
     * Declared at the end but serialized like any other field.
     */
    private int seqno;

    public int getSeqno() {
        return seqno;
    }

    public void setSeqno(int seqno) {
        this.seqno = seqno;
    }
}
