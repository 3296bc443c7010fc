/*
 * Mutable entry model with author, text, media, praise and mark fields, mostly plain accessors,
 * plus view state kept on the entry itself. Its int flags turn into booleans only when they equal
 * 1. getContent resolves text that may live in a remote .txt file and caches the fetched text into
 * content. getVoiceCover picks a random voice cover drawable and caches it.
 */
package com.bellevik.live.model;

import android.content.Context;

import com.bellevik.live.listener.SuccessFailedCallBack;
import com.bellevik.live.utils.MResource;
import com.bellevik.live.utils.cos.CosFileUtil;

import java.util.ArrayList;

public class DriftBottleModel {
    private AuthorBean author;
    private String code;
    private String content;
    private long duration;

    private ArrayList<String> images;
    private int lecMarked; // 老师是否点赞评论 1-已经点赞 0-还没点赞
    private int markedCount;
    private String mediaType;
    private ArrayList<String> medias;

    private String postCode;
    private String postTitle;
    private int praised; // 是否点赞 1 - 已经点赞 / 0 - 还没有点赞
    private int praisedCount; // 点赞数
    private int replyType;
    private String seqno;
    private long time;
    private String lecturerCode;

    /**
     * View state that only setVoicePlay changes; it is not derived from any data field.
     */
    private boolean isVoicePlay;
    /**
     * The value -1 means no cover has been chosen yet; getVoiceCover stores its first pick here so
     * the same entry keeps one cover.
     */
    private int voiceCoverResId = -1;

    public AuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Any value other than 1, including 0 or an unexpected code, reads as not marked.
     */
    public boolean isLecMarked() {
        return lecMarked == 1;
    }

    public int getMarkedCount() {
        return markedCount;
    }

    public void setMarkedCount(int markedCount) {
        this.markedCount = markedCount;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    /**
     * Same rule as isLecMarked: only 1 counts as praised.
     */
    public boolean isPraised() {
        return praised == 1;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public int getPraisedCount() {
        return praisedCount;
    }

    public void setPraisedCount(int praisedCount) {
        this.praisedCount = praisedCount;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public String getSeqno() {
        return seqno;
    }

    public void setSeqno(String seqno) {
        this.seqno = seqno;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public ArrayList<String> getMedias() {
        return medias;
    }

    public void setMedias(ArrayList<String> medias) {
        this.medias = medias;
    }

    public String getLecturerCode() {
        return lecturerCode;
    }

    /**
     * The author fields have getters but no setters, so no code here assigns them.
     */
    public static class AuthorBean {

        private String uid;
        private String uname;
        private String avatar;
        private int type;

        public String getAvatar() {
            return avatar;
        }

        public int getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

    }

    public void setVoicePlay(boolean voicePlay) {
        isVoicePlay = voicePlay;
    }

    public boolean isVoicePlay() {
        return isVoicePlay;
    }

    public void getContent(final TextListener listener, final int position) {

        if (content.startsWith("https://") && content.endsWith(".txt")) {
            CosFileUtil.INSTANCE.readTxtFile(content, new SuccessFailedCallBack() {
                @Override
                public void onSuccess(Object o) {
                    if (o != null)
                        setContent(o.toString());

                    listener.onText(content, position);
                }

                @Override
                public void onFailed(Object o) {
                    listener.onText(content, position);
                }
            });
        } else {
            listener.onText(content, position);
        }
    }
    /**
     * Receives the resolved text together with the position that was given to getContent.
     */
    public interface TextListener {

        void onText(String content, int position);
    }


    public int getVoiceCover(Context context) {
        if (voiceCoverResId != -1) {
            return voiceCoverResId;
        }
        // Math.random()*8+1 lies in [1, 9), so the cast gives 1 to 8; for example 0.5 gives 5 and
        // the name ic_voice_cover_5.
        voiceCoverResId = MResource.getDrawableIdByName(context, String.format("ic_voice_cover_%s", (int) (Math.random() * 8 + 1)));
        return voiceCoverResId;
    }
}
