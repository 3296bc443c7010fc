/*
 * Message record that can be filled field by field or rebuilt from a Parcel, and whose content
 * string holds a JSON payload chosen by msgType. getObject parses that payload on first use into a
 * PostMsgModel or a LiveMsgModel and keeps the result in objectContent. writeToParcel and the
 * Parcel constructor must touch the same fields in the same order, since a Parcel carries no field
 * names. The nested MediaModel can fetch its text body from a stored text file through CosFileUtil
 * when no inline text is present.
 */
package com.bellevik.live.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.bellevik.live.listener.SuccessFailedCallBack;
import com.bellevik.live.utils.cos.CosFileUtil;

import java.util.List;

public class MessageModel implements Parcelable {

    /**
     * Empty-string defaults mean an object built with the no-arg constructor returns "" rather
     * than null for these fields.
     */
    private String content = "";
    private String title = "";
    private String text = "";
    private String msgId = "";
    private String userId = "";
    private String toUserId = "";
    /**
     * Gson fills avatar from either the key "avatar" or the key "userAvatar".
     */
    @SerializedName(value = "avatar", alternate = {"userAvatar"})
    private String avatar = "";

    /**
     * No default, so msgType is null until it is set or read from JSON or a Parcel.
     */
    private String msgType;
    /**
     * 1 marks the message as read (see setRead and isRead); any other value counts as unread.
     */
    private int msgStatus;
    private long createTime;
    private int seqno;
    private boolean clearable;
    private boolean ring;
    private boolean vibrate;

    /**
     * Cache for the parsed content; it is not parceled, so a copy rebuilt from a Parcel parses
     * content again on its first getObject call.
     */
    private Object objectContent;

    /**
     * Reads must mirror writeToParcel exactly: eight strings, then int, long, int, then three
     * bytes decoded as booleans (non-zero is true).
     */
    protected MessageModel(Parcel in) {
        content = in.readString();
        title = in.readString();
        text = in.readString();
        msgType = in.readString();
        msgId = in.readString();
        userId = in.readString();
        toUserId = in.readString();
        avatar = in.readString();
        msgStatus = in.readInt();
        createTime = in.readLong();
        seqno = in.readInt();
        clearable = in.readByte() != 0;
        ring = in.readByte() != 0;
        vibrate = in.readByte() != 0;
    }

    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel in) {
            return new MessageModel(in);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };

    public MessageModel() {

    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getUserId() {
        return userId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setRead() {
        msgStatus = 1;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isRead() {
        return msgStatus == 1;
    }

    public boolean isClearable() {
        return clearable;
    }

    public boolean isRing() {
        return ring;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public int getSeqno() {
        return seqno;
    }

    public void setSeqno(int seqno) {
        this.seqno = seqno;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Parses content only once per instance: for msgType "LIKE", the first call builds a
     * PostMsgModel from the JSON and later calls return that same object. Types other than the
     * three listed leave the cache null, so each later call goes through the switch again and
     * returns null.
     */
    public Object getObject() {
        if (objectContent != null) {
            return objectContent;
        }
        switch (getMsgType()) {
            case "REMARK":
            case "LIKE":
                objectContent = new Gson().fromJson(content, PostMsgModel.class);
                break;
            case "START_COURSE_NOTICE":
                objectContent = new Gson().fromJson(content, LiveMsgModel.class);
                break;
        }
        return objectContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(msgType);
        dest.writeString(msgId);
        dest.writeString(userId);
        dest.writeString(toUserId);
        dest.writeString(avatar);
        dest.writeInt(msgStatus);
        dest.writeLong(createTime);
        dest.writeInt(seqno);
        dest.writeByte((byte) (clearable ? 1 : 0));
        dest.writeByte((byte) (ring ? 1 : 0));
        dest.writeByte((byte) (vibrate ? 1 : 0));
    }

    @Override
    public String toString() {
        // objectContent appears here only after getObject has parsed it; before that it prints as
        // null.
        return "MessageModel{" +
                "objectContent=" + objectContent +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", msgType='" + msgType + '\'' +
                ", msgId='" + msgId + '\'' +
                '}';
    }

    /**
     * Shape of the content JSON for REMARK and LIKE messages.
     */
    public static class PostMsgModel {

        private String remark;
        private MediaModel mediaType;
        private String replyContent;
        private String replyCode;

        public String getReplyCode() {
            return replyCode;
        }

        public String getRemark() {
            return remark;
        }

        public MediaModel getMediaType() {
            return mediaType;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getRemarkId() {
            return remarkId;
        }

        private String remarkId;

        /**
         * Media attached to a post; the text body is either held inline in content or stored at
         * textUrl.
         */
        public static class MediaModel {
            private String contentType;
            private List<String> audioList;
            private List<String> imageList;
            private List<String> videoList;
            private String textUrl;
            private String content;


            public interface TextListener {
                void onText(String content, String url);
            }

            public String getContentType() {
                return contentType;
            }

            public String getTextUrl() {
                return textUrl;
            }

            /**
             * When inline content is empty, the text is read from textUrl and cached in content,
             * so later calls answer directly. The listener is called on success and on failure
             * alike, always with textUrl; after a failure the text it gets is the old empty or
             * null value, and the callback may come after this method returns.
             */
            public void getContent(TextListener listener) {
                if (TextUtils.isEmpty(content)) {
                    CosFileUtil.INSTANCE.readTxtFile(textUrl, new SuccessFailedCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            if (o != null) {
                                // A null result leaves content unchanged, so the next call tries
                                // the read again.
                                content = o.toString();
                            }
                            listener.onText(content, textUrl);
                        }

                        @Override
                        public void onFailed(Object error) {
                            listener.onText(content, textUrl);
                        }
                    });
                } else {
                    listener.onText(content, textUrl);
                }
            }

            public List<String> getAudioList() {
                return audioList;
            }

            public List<String> getImageList() {
                return imageList;
            }

            public List<String> getVideoList() {
                return videoList;
            }
        }


    }

    /**
     * Shape of the content JSON for START_COURSE_NOTICE messages.
     */
    public static class LiveMsgModel {
        private String lecCode;
        private String roomId;
        private String courseCode;

        public String getLecCode() {
            return lecCode;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getCourseCode() {
            return courseCode;
        }
    }
}
